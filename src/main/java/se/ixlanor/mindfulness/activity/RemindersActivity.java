/*
 * Hosts the reminders screen: it sets up the window, inflates the reminders layout and installs
 * its toolbar as the action bar with the up arrow shown.
 */
package se.ixlanor.mindfulness.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.utils.WindowUtils;

public class RemindersActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.WindowHelper.setupWindow(getWindow());
        setContentView(R.layout.activity_reminders);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

    }
}
