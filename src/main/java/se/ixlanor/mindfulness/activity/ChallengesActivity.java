/*
 * Hosts a ChallengesFragment under a toolbar that shows an up arrow. The fragment is added only
 * when none with its tag already exists, so a restored fragment is kept.
 */
package se.ixlanor.mindfulness.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.fragment.ChallengesFragment;
import se.ixlanor.mindfulness.utils.WindowUtils;

public class ChallengesActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window is set up before the layout is inflated.
        WindowUtils.WindowHelper.setupWindow(getWindow());
        setContentView(R.layout.activity_challenges);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null here because the toolbar was just installed as the
        // action bar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After recreation the fragment manager restores the earlier fragment under this tag, so
        // the check keeps a second copy from being added.
        ChallengesFragment fragment = (ChallengesFragment) getSupportFragmentManager().findFragmentByTag("challenges-fragment");
        if (fragment == null) {
            fragment = ChallengesFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.challenges_fragment_container, fragment, "challenges-fragment");
            transaction.commit();
        }
    }
}
