/*
 * Opens SubscribeActivity with intent extras naming the screen and, optionally, a subscription id,
 * and checks which offer it shows and what its link and home button do. open() sets the intent's
 * component, so Robolectric builds that activity with exactly the given extras.
 */
package se.ixlanor.mindfulness.activity

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.fragment.SubscribeLinkFragment

@RunWith(RobolectricTestRunner::class)
class SubscribeActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    private fun open(intent: Intent) = Robolectric.buildActivity(SubscribeActivity::class.java,
            intent.setClass(app, SubscribeActivity::class.java)).setup().get()

    @Test
    fun offersTheSubscriptionStartsThePurchaseFlowAndHomeCloses() {
        // Only the "screen" extra is passed, so the offer shown is the screen's default one.
        val activity = open(Intent().putExtra("screen", "main"))
        // the config's subscribe-screen variant is "d": one offer, as a link
        assertTrue(activity.supportFragmentManager.findFragmentByTag("subscribe-fragment") is SubscribeLinkFragment)
        val link = activity.findViewById<TextView>(R.id.subscribe_link)
        // The link text joins a fixed prefix with the currency code and the price.
        assertEquals("Subscribe for SEK479.00", link.text)

        link.performClick()
        // Runs the work the purchase flow posts, so its toast exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // the store's purchase flow ends unpurchased
        assertEquals("The purchase was not completed.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)

        // The toolbar's home item closes the screen.
        shadowOf(activity).clickMenuItem(android.R.id.home)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSubscriptionAskedForIsTheOneOffered() {
        // Naming the monthly subscription replaces the default offer with its own price.
        val activity = open(Intent().putExtra("screen", "guest_pass").putExtra("subscription-id", "mindfulness.subscription.monthly"))
        assertEquals("Subscribe for SEK79.00", activity.findViewById<TextView>(R.id.subscribe_link).text)
    }
}
