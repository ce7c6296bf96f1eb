/*
 * Hosts a NoticeConfigurationFragment under a toolbar with an up arrow, in a window prepared by
 * WindowUtils. The tag lookup keeps a fragment restored after recreation instead of adding
 * another.
 */
package se.ixlanor.mindfulness.activity;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentTransaction;

import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.fragment.NoticeConfigurationFragment;
import se.ixlanor.mindfulness.utils.WindowUtils;

public class NoticeConfigurationActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.WindowHelper.setupWindow(getWindow());
        setContentView(R.layout.activity_notice_configuration);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // getSupportActionBar is non-null because the toolbar was set as the action bar just
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // The same tag is used when adding, so this lookup finds the fragment restored after
        // recreation.
        NoticeConfigurationFragment fragment = (NoticeConfigurationFragment) getSupportFragmentManager().findFragmentByTag("notice-config-fragment");

        if (fragment == null) {
            fragment = NoticeConfigurationFragment.newInstance();
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.notice_config_fragment_container, fragment, "notice-config-fragment");
            transaction.commit();
        }
    }
}
