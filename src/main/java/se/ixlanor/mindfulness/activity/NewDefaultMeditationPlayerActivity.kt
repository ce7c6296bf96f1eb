/*
 * Hosts one MeditationPlayerFragment, built from the intent's duration, bell interval, meditation
 * type and background. The fragment is tagged "player-fragment" so that a re-created activity
 * reuses the restored one. Back presses go to the fragment when it implements
 * OnBackPressedListener.
 */
package se.ixlanor.mindfulness.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.fragment.MeditationPlayerFragment
import se.ixlanor.mindfulness.fragment.OnBackPressedListener

class NewDefaultMeditationPlayerActivity : BaseActivity() {

    private var playerFragment: Fragment? = null

    /**
     * super.onBackPressed is not called, so back has no effect here unless the fragment implements
     * the listener.
     */
    override fun onBackPressed() {
        if (playerFragment is OnBackPressedListener) {
            (playerFragment as OnBackPressedListener).handleBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        this.setContentView(R.layout.activity_meditation)

        // A missing integer extra reads as -1 and a missing background as null. The values are
        // passed to the fragment unchanged.
        val totalDuration = intent.getIntExtra("total-duration", -1)
        val bellsInterval = intent.getIntExtra("bells-interval", -1)
        val type = intent.getIntExtra("default-meditation-type", -1)
        val background = intent.getStringExtra("default-meditation-background")
        // Reusing the restored fragment by its tag avoids adding a second player on recreation.
        // playerFragment is set in both cases.
        var fragment: Fragment? = supportFragmentManager.findFragmentByTag("player-fragment")

        if (fragment == null) {
            fragment = MeditationPlayerFragment.newInstance(type, totalDuration, background, bellsInterval)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.add(R.id.fragment_container, fragment, "player-fragment")
            transaction.commit()
        }

        this.playerFragment = fragment
    }
}
