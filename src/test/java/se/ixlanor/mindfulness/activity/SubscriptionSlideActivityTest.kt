/*
 * Builds SubscriptionSlideActivity and checks its single ActionSlideFragment, found by tag: action
 * id 0, a solid ColorDrawable on background_image, the first button starting SubscribeActivity and
 * the second closing the screen.
 */
package se.ixlanor.mindfulness.activity

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.ViewIds
import se.ixlanor.mindfulness.fragment.ActionSlideFragment

@RunWith(RobolectricTestRunner::class)
class SubscriptionSlideActivityTest {

    @Test
    fun showsTheActionSlideWithActionZeroOverTheBalloonBackground() {
        val activity = Robolectric.buildActivity(SubscriptionSlideActivity::class.java).setup().get()
        // The cast fails if the tag holds some other kind of fragment.
        val slide = activity.supportFragmentManager.findFragmentByTag("subscription-slide-fragment") as ActionSlideFragment
        assertEquals(0, slide.actionId)
        // The background must be a ColorDrawable; any other drawable fails the cast before the
        // color is compared.
        assertEquals(Color.parseColor("#12ACFD"), (activity.findViewById<View>(ViewIds.background_image).background as ColorDrawable).color)

        slide.requireView().findViewById<View>(R.id.slide_button).performClick()
        // nextStartedActivity returns the latest recorded start intent, so only the first button's
        // start is seen here.
        assertEquals(SubscribeActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        slide.requireView().findViewById<View>(R.id.slide_second_button).performClick()
        assertTrue(activity.isFinishing)
    }
}
