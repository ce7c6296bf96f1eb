/*
 * Covers the subscription offer screen: the yearly price, its monthly equivalent, and a verified
 * purchase that closes the screen with RESULT_OK. The BillingStore's own purchase flow ends
 * without a purchase, so storeVerifies completes one by hand. It marks the product purchased and
 * then calls onPurchaseVerified on each listener held by the app's billing data component, which
 * it reaches by reflection. The after-hook clears purchases from the shared store.
 */
package se.ixlanor.mindfulness.activity

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import h.a.a.a.BillingStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.h.ActivityComponent

@RunWith(RobolectricTestRunner::class)
class MoreInfoActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MindfulnessApp
    private val store get() = BillingStore.getInstance(app)

    @After
    fun tearDown() {
        store.clearPurchases()
    }

    /** The store reports a purchase of [productId] verified to the billing listeners, as at the end of a purchase flow. */
    private fun storeVerifies(productId: String) {
        val purchase = store.markPurchased(productId, null)
        val billing = app.repositories.dataComponent()
        // Reads the private listeners field by reflection, so this helper breaks if that field is
        // renamed or stops being a list of ActivityComponent.Listener.
        val listeners = billing.javaClass.getDeclaredField("listeners").apply { isAccessible = true }.get(billing)
        @Suppress("UNCHECKED_CAST")
        (listeners as List<ActivityComponent.Listener>).forEach { it.onPurchaseVerified(store.productDetails(productId)!!, purchase, true) }
    }

    @Test
    fun showsTheYearlyAndMonthlyPriceAndAPurchaseEndsTheScreenWithSuccess() {
        val activity = Robolectric.buildActivity(MoreInfoActivity::class.java).setup().get()
        assertEquals("SEK479.00 per year", activity.findViewById<TextView>(R.id.more_info_subscription_price).text)
        val perMonth = activity.findViewById<TextView>(R.id.more_info_subscription_price_per_month)
        assertEquals(View.VISIBLE, perMonth.visibility)
        // SEK479.00 over 12 months is 39.916…, shown rounded as SEK39.92.
        assertEquals("Only SEK39.92 a month (SEK39.92)", perMonth.text)

        val subscribe = activity.findViewById<View>(R.id.more_info_subscribe_button)
        subscribe.performClick()
        // Idling the main looper lets the store's flow run to its end before the check.
        shadowOf(Looper.getMainLooper()).idle()
        // the store's purchase flow ends unpurchased: the screen stays
        assertFalse(activity.isFinishing)

        // A second click starts the flow again, and the hand-made verification then finishes the
        // screen with a result.
        subscribe.performClick()
        storeVerifies("mindfulness.subscription.yearly")
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
