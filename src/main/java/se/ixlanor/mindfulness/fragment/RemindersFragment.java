/*
 * Lists reminders supplied by ReminderPresenter and routes user actions back to it or to
 * Navigator's editor. A tap opens the editor for that reminder, and the add button opens it with
 * null in place of an id. A long press keeps the reminder id in the list's tag and opens the
 * context menu, whose remove and edit actions read that tag back. Toggling a reminder's checked
 * state goes to the presenter, and on every pause and resume the fragment reruns ReminderNotifier
 * and AlarmScheduler.
 */
package se.ixlanor.mindfulness.fragment;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.util.List;

import app.data.domain.models.Reminder;
import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.Navigator;
import se.ixlanor.mindfulness.adapter.ReminderAdapter;
import se.ixlanor.mindfulness.presenter.ReminderPresenter;
import se.ixlanor.mindfulness.view.RemindersView;
import se.ixlanor.mindfulness.notification.AlarmScheduler;
import se.ixlanor.mindfulness.notification.ReminderNotifier;

public class RemindersFragment extends BaseFragment implements RemindersView, androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener {

    private RecyclerView remindersList;
    private ReminderPresenter presenter;
    private ReminderAdapter adapter;
    private FloatingActionButton addButton;

    @Override
    public void showReminders(List<Reminder> reminders) {
        adapter.setReminders(reminders);
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // The tag holds the id stored by the latest long press; every path, handled or not,
        // returns the superclass result.
        switch (item.getItemId()) {
            case R.id.action_remove_reminder:
                presenter.removeReminder((String) remindersList.getTag());
                break;
            case R.id.action_edit_reminder:
                Navigator.openEditor((String) remindersList.getTag(), getContext());
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Popup menu clicks share the context menu handling.
        return onContextItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created in onCreate, which the fragment lifecycle runs before onCreateView, so the
        // adapter callbacks set up there find the presenter already in place.
        presenter = new ReminderPresenter(getActivityContext(), this);
        attachPresenter(presenter);
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        getActivity().getMenuInflater().inflate(R.menu.menu_context_edit_reminder, menu);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reminders, container, false);
        remindersList = view.findViewById(R.id.reminders_list);
        remindersList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Registering the list lets openContextMenu on it show the menu built in
        // onCreateContextMenu.
        registerForContextMenu(remindersList);

        adapter = new ReminderAdapter();
        adapter.setOnItemClickListener(new ReminderAdapter.ItemClickListener() {
            @Override
            public void onItemClick(Reminder reminder) {
                Navigator.openEditor(reminder.getId(), getContext());
            }
        });

        adapter.setOnItemLongClickListener(
            new ReminderAdapter.ItemLongClickListener() {
            @Override
            public void onItemLongClick(Reminder reminder) {
                // The context menu gets no reference to the pressed row, so the id travels through
                // the list's tag.
                remindersList.setTag(reminder.getId());
                getActivity().openContextMenu(remindersList);
            }
        });

        adapter.setOnItemCheckedListener(new ReminderAdapter.ItemCheckedListener() {
            @Override
            public void onItemChecked(Reminder reminder, boolean checked) {
                presenter.updateReminderChecked(reminder, checked);
            }
        });

        remindersList.setAdapter(adapter);

        addButton = view.findViewById(R.id.reminders_add_fab);
        addButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes null where the other editor calls pass a reminder id.
                Navigator.openEditor(null, getContext());
            }
        });

        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Running on both pause and resume refreshes notifications and alarms when the list is
        // left and again when it returns.
        ReminderNotifier.notifyReminders(getContext());
        AlarmScheduler.scheduleAlarms(getContext());
    }

    @Override
    public void onResume() {
        super.onResume();
        ReminderNotifier.notifyReminders(getContext());
        AlarmScheduler.scheduleAlarms(getContext());
    }
}
