/*
 * Opens the guest-pass redeem screen with sender, key and code extras against the backend from
 * BackendRule, then checks its error, subscribe and enabled states. A pass the backend refuses, or
 * one without a key, shows the generic error and disables redeeming. If the pass product is bought
 * while the screen is paused, the subscribe layout shows on resume. A subscriber gets a specific
 * error title. Purchases are cleared after each test.
 */
package se.ixlanor.mindfulness.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import h.a.a.a.BillingStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.brabero.mind.en.R

@RunWith(RobolectricTestRunner::class)
class GuestPassRedeemActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use asks BillingStore for the instance tied to the current application.
     */
    private val store get() = BillingStore.getInstance(app)
    @get:Rule
    val backend = BackendRule()

    @After
    fun tearDown() {
        store.clearPurchases()
    }

    /**
     * Returns the controller rather than the activity, so a test can pause and resume the screen
     * later. A null key goes in as a null string extra.
     */
    private fun open(key: String?) = Robolectric.buildActivity(GuestPassRedeemActivity::class.java,
            Intent(app, GuestPassRedeemActivity::class.java).putExtra("senderId", "friend-1").putExtra("key", key).putExtra("code", "C0DE"))
            .setup()

    private fun visible(activity: GuestPassRedeemActivity, id: Int) = activity.findViewById<View>(id).visibility == View.VISIBLE

    private fun errorTitle(activity: GuestPassRedeemActivity) = activity.findViewById<TextView>(R.id.guest_pass_redeem_error_title).text

    @Test
    fun aPassTheBackendDoesNotHoldIsRefused() {
        val activity = open("k1").get()
        // Polls up to 50 times, about five seconds, because the backend answers asynchronously. It
        // stops as soon as the error layout shows.
        for (i in 0 until 50) {
            if (visible(activity, R.id.guest_pass_redeem_error_layout)) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertTrue(visible(activity, R.id.guest_pass_redeem_error_layout))
        assertEquals("Something went wrong", errorTitle(activity))
        assertFalse(activity.findViewById<View>(R.id.guest_pass_redeem_button).isEnabled)

        activity.findViewById<View>(R.id.guest_pass_cancel_button).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aPassWithoutKeyIsRefusedASubscriberIsToldSoAndABoughtPassShowsOnReturn() {
        // With no key, the error shows right after setup without waiting for the backend.
        val controller = open(null)
        val activity = controller.get()
        assertEquals("Something went wrong", errorTitle(activity))
        assertFalse(activity.findViewById<View>(R.id.guest_pass_redeem_button).isEnabled)

        // the pass's product bought in the subscribe screen the pass opened
        store.markPurchased("mindfulness.guest_pass.30_days", null)
        // Pausing and resuming runs the screen's resume step, which picks up the purchase made
        // meanwhile.
        controller.pause().resume()
        assertTrue(visible(activity, R.id.guest_pass_redeem_subscribe_layout))
        assertFalse(visible(activity, R.id.guest_pass_redeem_error_layout))

        // Clearing first makes the yearly subscription the only purchase before the new screen
        // opens.
        store.clearPurchases()
        store.markPurchased("mindfulness.subscription.yearly", null)
        assertEquals("You are already a subscriber", errorTitle(open("k1").get()))
    }
}
