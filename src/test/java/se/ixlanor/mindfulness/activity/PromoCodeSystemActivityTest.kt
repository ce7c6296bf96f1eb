/*
 * Tests the company promo-code screen. Its title and description come from the company extra, a
 * code from the extra prefills the field, and the code is redeemed from the button or from the
 * keyboard's done action. A refused code shows a toast and leaves the screen open without flagging
 * a settings reload. For the purchase flow the screen can start, a completed result sets
 * pendingReload while a cancelled one closes the screen. BackendRule is a JUnit rule, so it wraps
 * each test.
 */
package se.ixlanor.mindfulness.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp

@RunWith(RobolectricTestRunner::class)
class PromoCodeSystemActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MindfulnessApp
    @get:Rule
    val backend = BackendRule()

    /**
     * A null code leaves the field empty.
     */
    private fun open(code: String?) = Robolectric.buildActivity(PromoCodeSystemActivity::class.java,
            Intent(app, PromoCodeSystemActivity::class.java).putExtra("company", "northwind").putExtra("code", code)).setup().get()

    @Test
    fun showsTheCompanyAndAWrongCodeIsRefused() {
        val activity = open("WRONG-42")
        assertEquals("northwind", activity.title)
        assertEquals("Northwind Health gives its staff access to all meditations and courses.",
                activity.findViewById<TextView>(R.id.company_description).text)
        assertEquals("WRONG-42", activity.findViewById<EditText>(R.id.promo_code_text_field).text.toString())

        activity.findViewById<View>(R.id.accept_promocode_button).performClick()
        // The redemption answers asynchronously, so the test polls: up to 50 rounds of a 100 ms
        // sleep plus a looper idle, about five seconds in all, stopping as soon as a toast
        // appears.
        for (i in 0 until 50) {
            if (ShadowToast.getTextOfLatestToast() != null) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("The code could not be redeemed.", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // A refused code must not flag the settings for a reload.
        assertFalse(app.repositories.settings().pendingReload)
    }

    @Test
    fun theKeyboardsDoneRedeemsAndThePurchaseFlowsResultIsHandled() {
        val activity = open(null)
        val field = activity.findViewById<EditText>(R.id.promo_code_text_field)
        // IME_ACTION_NEXT does not submit, so no toast appears.
        field.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertNull(ShadowToast.getTextOfLatestToast())
        // an empty code is refused without asking the backend
        field.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("The code could not be redeemed.", ShadowToast.getTextOfLatestToast())

        // Starts the purchase flow, which is the more-info screen opened for a result.
        activity.startPurchaseForResult()
        val flow = shadowOf(activity).nextStartedActivityForResult
        assertEquals(MoreInfoActivity::class.java.name, flow.intent.component?.className)
        // Feeds RESULT_OK back as that screen's result. The promo screen then sets pendingReload
        // and stays open.
        shadowOf(activity).receiveResult(flow.intent, Activity.RESULT_OK, null)
        assertTrue(app.repositories.settings().pendingReload)
        assertFalse(activity.isFinishing)

        activity.startPurchaseForResult()
        // A cancelled flow closes the promo screen.
        shadowOf(activity).receiveResult(shadowOf(activity).nextStartedActivityForResult.intent, Activity.RESULT_CANCELED, null)
        assertTrue(activity.isFinishing)
    }
}
