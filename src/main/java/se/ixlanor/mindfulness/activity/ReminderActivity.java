/*
 * Shows one reminder: it sets up the window, inflates the reminder layout and hosts a
 * ReminderFragment built from the intent's "reminder" string extra.
 */
package se.ixlanor.mindfulness.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.fragment.ReminderFragment;
import se.ixlanor.mindfulness.utils.WindowUtils;

public class ReminderActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.WindowHelper.setupWindow(getWindow());
        setContentView(R.layout.activity_reminder);

        final String reminder = getIntent().getStringExtra("reminder");

        // The fragment is looked up by tag first because the fragment manager restores it when the
        // activity is recreated, for example on rotation; adding a new one each time would stack
        // copies in the container.
        ReminderFragment reminderFragment = (ReminderFragment) getSupportFragmentManager().findFragmentByTag("reminder-fragment");

        if (reminderFragment == null) {
            reminderFragment = ReminderFragment.newInstance(reminder);
            final FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            fragmentTransaction.add(R.id.reminder_fragment_container, reminderFragment, "reminder-fragment");
            fragmentTransaction.commit();
        }
    }
}
