/*
 * Checks the guest-pass screen against the backend that BackendRule provides for each test. With
 * no passes, the used and left counters stay invisible and the support link starts a mail intent
 * to the support address. When showPasses is called directly, sharing is enabled only while the
 * counter is below the maximum.
 */
package se.ixlanor.mindfulness.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import backend.api.client.model.GuestPass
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
class GuestPassHostActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    @get:Rule
    val backend = BackendRule()

    @Test
    fun withoutPassesFromTheBackendNoCountersShowAndSupportCanBeMailed() {
        val activity = Robolectric.buildActivity(GuestPassHostActivity::class.java,
                Intent(app, GuestPassHostActivity::class.java).putExtra("screen", "profile")).setup().get()
        // the backend answers; it holds no passes for a signed-out user
        for (i in 0 until 10) {
            // The backend's answer arrives asynchronously. Sleeping and then draining the main
            // looper ten times gives it about a second to be shown.
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.guest_pass_used).visibility)
        assertEquals(View.INVISIBLE, activity.findViewById<View>(R.id.guest_pass_left).visibility)

        activity.findViewById<View>(R.id.guest_pass_more_info_support).performClick()
        val mail = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto:" + app.getString(R.string.support_email), mail.dataString)
    }

    @Test
    fun thePassesCanBeSharedWhileAnyAreLeft() {
        val activity = Robolectric.buildActivity(GuestPassHostActivity::class.java).setup().get()
        // A counter of 3 against a max of 5 leaves passes, so the share button is enabled. At 5 of
        // 5 none are left and the button is disabled.
        activity.showPasses(GuestPass(counter = 3, max = 5), null, "profile")
        assertTrue(activity.findViewById<View>(R.id.guest_pass_sms).isEnabled)
        activity.showPasses(GuestPass(counter = 5, max = 5), null, "profile")
        assertFalse(activity.findViewById<View>(R.id.guest_pass_sms).isEnabled)
    }
}
