/*
 * Shows a GenericMessageFragment built from the launching intent, in a window prepared by
 * WindowUtils. The fragment is added only when none with the "fullscreen-fragment" tag exists, so
 * a restored fragment is kept. The up button finishes the activity.
 */
package se.ixlanor.mindfulness.activity;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentTransaction;

import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.fragment.GenericMessageFragment;
import se.ixlanor.mindfulness.utils.WindowUtils;

public class FullScreenMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.WindowHelper.setupWindow(getWindow());
        setContentView(R.layout.activity_fragment_container);

        GenericMessageFragment fragment = (GenericMessageFragment) getSupportFragmentManager().findFragmentByTag("fullscreen-fragment");

        if (fragment == null) {
            // The whole intent is passed, so the fragment reads whatever extras the caller set.
            fragment = GenericMessageFragment.newInstance(getIntent());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment, "fullscreen-fragment");
            transaction.commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes this screen rather than navigating to a parent activity.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }
}
