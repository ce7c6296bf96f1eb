/*
 * Shows a GenericMessageFragment built from the launching intent. It is added under the
 * "generic-fragment" tag only if none exists yet. Unlike the full-screen variant, the window is
 * not set up and there is no up-button handling.
 */
package se.ixlanor.mindfulness.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentTransaction;

import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.fragment.GenericMessageFragment;

public class PopupMessageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_fragment_container);

        GenericMessageFragment fragment = (GenericMessageFragment) getSupportFragmentManager().findFragmentByTag("generic-fragment");

        if (fragment == null) {
            fragment = GenericMessageFragment.newInstance(getIntent());

            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, fragment, "generic-fragment");
            transaction.commit();
        }
    }
}
