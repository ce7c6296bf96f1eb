/*
 * Hosts a subscribe screen as a single fragment, with an up arrow that closes the activity. The
 * config's subscribe-screen variant chooses the fragment type: "d" and "e" get the link version
 * and every other value gets the standard one. The intent's "screen" extra is passed to the
 * fragment in both cases.
 */
package se.ixlanor.mindfulness.activity

import android.os.Bundle
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.fragment.SubscribeFragment
import se.ixlanor.mindfulness.fragment.SubscribeLinkFragment
import se.ixlanor.mindfulness.utils.WindowUtils

class SubscribeActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setupWindow(window)
        setContentView(R.layout.activity_subscribe)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        val screen = intent.getStringExtra("screen")
        // After recreation, the FragmentManager has already restored the tagged fragment, so
        // checking the tag stops a second copy from being added.
        val fragment = supportFragmentManager.findFragmentByTag("subscribe-fragment")
        if (fragment == null) {
            val screenType = getRepositories().getConfigRepository().getSubscribeScreenVariant()
            val subscribeFragment = if (screenType == "d" || screenType == "e")
                SubscribeLinkFragment.newInstance(screen) else SubscribeFragment.newInstance(screen)

            supportFragmentManager.beginTransaction().apply {
                add(R.id.subscribe_fragment_container, subscribeFragment,
                        "subscribe-fragment")
                commit()
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The toolbar's up arrow finishes the activity rather than navigating to a parent
            // screen.
            android.R.id.home -> {
                finish()
                return true
            }
        }
        // Every other menu item goes to the default handling.
        return super.onOptionsItemSelected(item)
    }

}
