/*
 * Hosts a LibraryMeditationPlayerFragment built from three intent extras: product id, audio file
 * id and "group-id", passed on as the course id. The fragment is looked up by tag first, so a
 * restored one is kept and not recreated. Back presses go to the fragment when it implements
 * PlayerBackFragment.
 */
package se.ixlanor.mindfulness.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import se.brabero.mind.en.R;
import se.ixlanor.mindfulness.fragment.LibraryMeditationPlayerFragment;
import se.ixlanor.mindfulness.fragment.PlayerBackFragment;
import se.ixlanor.mindfulness.utils.WindowUtils;

public class LibraryMeditationPlayerActivity extends BaseActivity {

    /**
     * Held so that onBackPressed can reach the same fragment that onCreate found or added.
     */
    private Fragment currentFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WindowUtils.WindowHelper.setupWindow(getWindow());
        setContentView(R.layout.activity_meditation);

        String productId = getIntent().getStringExtra("product-id");
        String audioFileId = getIntent().getStringExtra("audio-file-id");
        String courseId = getIntent().getStringExtra("group-id");
        // Any extra may be missing and is then passed on as null.
        currentFragment = getSupportFragmentManager().findFragmentByTag("player-fragment");

        if (currentFragment == null) {
            currentFragment = LibraryMeditationPlayerFragment.newInstance(productId, audioFileId, courseId);
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.fragment_container, currentFragment, "player-fragment");
            transaction.commit();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so back only does what the fragment's
        // handleBackPress does; if the fragment is not a PlayerBackFragment, back does nothing.
        if (currentFragment instanceof PlayerBackFragment) {
            ((PlayerBackFragment) currentFragment).handleBackPress();
        }
    }
}
