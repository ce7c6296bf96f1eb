/*
 * Plays a default meditation inside a single player fragment. onCreate reads the meditation, the
 * total duration and the bells interval from the intent. It then reuses a fragment already tagged
 * "player-fragment" or else adds a new MeditationPlayerFragment under that tag. Back presses go
 * only to that fragment, and only when it is a PlayerBackFragment.
 */
package se.ixlanor.mindfulness.activity

import android.os.Bundle
import androidx.fragment.app.Fragment
import se.brabero.mind.en.R
import se.ixlanor.domain.models.DefaultMeditation
import se.ixlanor.mindfulness.fragment.MeditationPlayerFragment
import se.ixlanor.mindfulness.fragment.PlayerBackFragment

class DefaultMeditationPlayerActivity : BaseActivity() {

    override fun onBackPressed() {
        val currentFragment = fragment

        if(currentFragment is PlayerBackFragment) {
            currentFragment.handleBackPress()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_meditation)

        // The cast throws if the extra is missing or is not a DefaultMeditation.
        val meditation = intent.getSerializableExtra("meditation-definition") as DefaultMeditation

        // Both numeric extras default to -1 when absent.
        val duration = intent.getIntExtra("total-duration", -1)

        val bellsInterval = intent.getIntExtra("bells-interval", -1)

        // After recreation the fragment manager restores the tagged fragment, so finding it here
        // avoids adding a second player.
        fragment = supportFragmentManager.findFragmentByTag("player-fragment")

        if(fragment == null) {

            val playerFragment = MeditationPlayerFragment.newInstance(meditation, duration, bellsInterval)

            val transaction = supportFragmentManager.beginTransaction()

            transaction.add(R.id.fragment_container, playerFragment, "player-fragment")

            transaction.commit()

            fragment = playerFragment
        }
    }

    private var fragment : Fragment? = null
}
