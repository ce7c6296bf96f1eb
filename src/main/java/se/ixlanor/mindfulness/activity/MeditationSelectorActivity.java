/*
 * Opens one of two meditation pickers, chosen by the integer "meditation-definition-intro" extra,
 * under a toolbar with an up button that finishes the activity. The same value picks both the
 * title and the fragment.
 */
package se.ixlanor.mindfulness.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.fragment.BaseFragment;
import se.ixlanor.mindfulness.fragment.MeditationPickerFragment;
import se.ixlanor.mindfulness.fragment.PersonalizedPickerFragment;
import se.ixlanor.mindfulness.utils.WindowUtils;

public class MeditationSelectorActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.WindowHelper.setupWindow(getWindow());
        setContentView(R.layout.activity_meditation_picker);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // A missing extra reads as 0, the get-started case; the keyword extra may be null.
        int intro = getIntent().getIntExtra("meditation-definition-intro", 0);
        String positionKeyword = getIntent().getStringExtra("meditation-position-keyword");

        // Values other than 0, 1 and 2 match no case here and leave the title unchanged.
        switch (intro) {
            case 0:
                setTitle(R.string.main_category_get_started_title);
                break;

            case 1:
                setTitle(R.string.main_category_meditations_title);
                break;

            case 2:
                setTitle(R.string.main_category_personalized_title);
                break;
        }

        BaseFragment fragment = null;
        // Cases 0 and 1 share the picker, which is also given intro to tell them apart; case 2
        // needs no arguments.
        switch (intro) {
            case 0:
                // Fall through
            case 1:
                fragment = MeditationPickerFragment.newInstance(positionKeyword, intro);
                break;

            case 2:
                fragment = PersonalizedPickerFragment.newInstance();
                break;
        }


        // Unlike the other activities here, there is no tag lookup, so every onCreate, including
        // after recreation, puts a new fragment in the container in place of any restored one.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fragment_container, fragment);

        transaction.commit();

        // The toolbar installed above makes the action bar non-null.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

}
