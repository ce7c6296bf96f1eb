/*
 * Checks that the subscription-management screen describes the active purchase in its title and
 * body, and that its button hands off to the store's subscription page. Each test marks a purchase
 * in the shared BillingStore, builds the activity so setup reads that purchase, and compares the
 * two texts with strings built in the same medium date format the screen uses. The after-hook
 * clears purchases so that one test's purchase does not carry into the next.
 */
package se.ixlanor.mindfulness.activity

import android.content.Intent
import android.view.View
import android.widget.TextView
import h.a.a.a.BillingStore
import java.text.DateFormat
import java.util.Calendar
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.brabero.mind.en.R

@RunWith(RobolectricTestRunner::class)
class ManageSubscriptionActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each access asks BillingStore for the instance belonging to the application.
     */
    private val store get() = BillingStore.getInstance(app)

    @After
    fun tearDown() {
        store.clearPurchases()
    }

    /**
     * setup() drives the activity through create, start and resume to visible, so the screen has
     * already read the store when this returns.
     */
    private fun open() = Robolectric.buildActivity(ManageSubscriptionActivity::class.java).setup().get()

    private fun texts(activity: ManageSubscriptionActivity) = listOf(R.id.manage_subscription_title, R.id.manage_subscription_body)
            .map { activity.findViewById<TextView>(it).text.toString() }

    /** Today moved by [field] [amount], as the screen writes dates. */
    private fun date(field: Int, amount: Int) =
            DateFormat.getDateInstance(DateFormat.MEDIUM).format(Calendar.getInstance().apply { add(field, amount) }.time)

    @Test
    fun showsTheTrialOfTheActivePurchaseAndOpensBilling() {
        store.markPurchased("mindfulness.subscription.yearly", null)
        val activity = open()
        // The yearly product has a trial that starts today (offset 0) and ends seven days later,
        // so a run on the 1st expects the body to name the 8th.
        assertEquals(listOf("Your free trial started on ${date(Calendar.DAY_OF_MONTH, 0)}",
                "The trial ends on ${date(Calendar.DAY_OF_MONTH, 7)}. After that the subscription costs SEK479.00."), texts(activity))

        activity.findViewById<View>(R.id.manage_subscription_button).performClick()
        // The click starts a view intent, which Robolectric records on the activity's shadow
        // instead of launching it.
        val billing = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, billing.action)
        assertEquals("https://play.google.com/store/account/subscriptions?package=se.brabero.mind.en", billing.dataString)
    }

    @Test
    fun aSubscriptionWithoutTrialShowsItsRenewalAndNoPurchaseShowsNothing() {
        store.markPurchased("mindfulness.subscription.monthly", null)
        assertEquals(listOf("Your subscription renews on ${date(Calendar.MONTH, 1)}", "The subscription costs SEK79.00."), texts(open()))

        // After clearing and reopening, both texts are empty, so the screen writes nothing when no
        // purchase is active.
        store.clearPurchases()
        assertEquals(listOf("", ""), texts(open()))
    }
}
