/*
 * Exercises the intro StartUpActivity: stepping its ViewPager of slides with the next button, the
 * health-app slide's permission flow, and how the config and a purchased guest pass change the
 * slide count and the navigation. Tests find views through ViewIds and fragments through
 * supportFragmentManager, and they idle the main looper after paging so the new page's fragment is
 * attached. BillingStore purchases are shared through the app and would leak into later tests, so
 * they are cleared after each one. The config test edits the ConfigRepository's private JSON by
 * reflection before the activity is built.
 */
package se.ixlanor.mindfulness.activity

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import h.a.a.a.BillingStore
import org.json.JSONObject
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
import org.robolectric.shadows.ShadowLog
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.ViewIds
import se.ixlanor.mindfulness.data.ActivityRequests
import se.ixlanor.mindfulness.fragment.ActionSlideFragment
import se.ixlanor.mindfulness.fragment.HealthAppFragment
import se.ixlanor.mindfulness.i.ConfigRepository
import se.ixlanor.mindfulness.manager.GoogleFitManager

@RunWith(RobolectricTestRunner::class)
class StartUpActivityTest {

    /**
     * A getter, so every access fetches the current test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MindfulnessApp

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun pager(activity: StartUpActivity) = activity.findViewById<ViewPager>(ViewIds.start_up_view_pager)

    /** The views drawn over the pager: those after it, or after one of its ancestors, in their parent. */
    private fun drawnOverPager(activity: StartUpActivity): List<View> {
        val above = ArrayList<View>()
        var view: View = pager(activity)
        while (true) {
            // Stops at the view whose parent is not a ViewGroup, i.e. the top of the tree. For
            // example, if the pager is child 0 of a FrameLayout holding [pager, closeButton],
            // closeButton is added, and then any siblings after that FrameLayout in its own
            // parent.
            val parent = view.parent as? ViewGroup ?: return above
            // Only later children are collected, because a ViewGroup draws its children in index
            // order, so these are drawn on top.
            for (i in parent.indexOfChild(view) + 1 until parent.childCount) above += parent.getChildAt(i)
            view = parent
        }
    }

    @After
    fun clearPurchases() = BillingStore.getInstance(app).clearPurchases()

    @Test
    fun theNextButtonWalksTheSlidesCrossFadingTheirImagesAndClosesOnTheLast() {
        val controller = Robolectric.buildActivity(StartUpActivity::class.java).setup()
        val activity = controller.get()
        val next = activity.findViewById<View>(ViewIds.start_up_next_button)
        // Five slides in the default setup, against four in the guest-pass setup further down.
        assertEquals(5, activity.slideCount)
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.startup_up_close_button).visibility)
        // In next-button mode the close button is gone and the page indicator is kept invisible.
        assertEquals(View.INVISIBLE, activity.findViewById<View>(ViewIds.start_up_view_pager_indicator_container).visibility)

        next.performClick()
        idle()
        assertEquals(1, pager(activity).currentItem)
        // the incoming image is raised among the images only: the slide stays over it
        assertTrue(drawnOverPager(activity).none {
            it.findViewById<View>(ViewIds.start_up_fading_image_0) != null || it.findViewById<View>(ViewIds.start_up_fading_image_1) != null
        })
        // The tag under intro_slides_image_view_being_loaded holds the drawable id being loaded
        // into image 1, here the image for slide 1.
        assertEquals(R.drawable.blue_intro_get_started,
                activity.findViewById<View>(ViewIds.start_up_fading_image_1).getTag(R.id.intro_slides_image_view_being_loaded))
        // Three more clicks bring the pager from index 1 to index 4, the last of the five slides.
        repeat(3) { next.performClick() }
        idle()
        // The last slide is an ActionSlideFragment with actionId -1.
        assertEquals(-1, ((pager(activity).adapter as androidx.fragment.app.FragmentPagerAdapter).getItem(4) as ActionSlideFragment).actionId)
        assertFalse(activity.isFinishing)
        next.performClick()
        assertTrue(activity.isFinishing)

        // The analytics entry with last=true is checked only after destroy, so the test expects it
        // to be written by then.
        controller.destroy()
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("intro_slide_reached") && "last=true" in it.msg })
    }

    @Test
    fun theHealthAppSlideIsConnectedOnlyWhenThePermissionIsGranted() {
        val activity = Robolectric.buildActivity(StartUpActivity::class.java).setup().get()
        // Page 2 holds the HealthAppFragment; idling attaches it so its view can be read.
        pager(activity).currentItem = 2
        idle()
        // single() fails if no such fragment, or more than one, is attached.
        val button = activity.supportFragmentManager.fragments.filterIsInstance<HealthAppFragment>().single()
                .requireView().findViewById<Button>(R.id.slide_button)

        button.performClick()
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(ActivityRequests.requestCode, asked.requestCode)
        // A denial leaves the button offering to connect; the same request code is then answered
        // with a grant.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        assertEquals("Connect", button.text)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("Connected", button.text)
        assertFalse(button.isEnabled)
        // After the grant the button is disabled, and GoogleFitManager reports the permission as
        // held.
        assertTrue(GoogleFitManager.defaultManager().hasPermission(activity))
    }

    @Test
    fun afterARecreationTheHealthAppSlideShownIsTheOneConnected() {
        val controller = Robolectric.buildActivity(StartUpActivity::class.java).setup()
        pager(controller.get()).currentItem = 2
        idle()
        // recreate() replaces the activity and its fragments, so the lookup below must find the
        // new slide and not the one that existed before.
        controller.recreate()
        idle()
        val activity = controller.get()
        val slide = activity.supportFragmentManager.fragments.filterIsInstance<HealthAppFragment>().single()
        // The result is delivered with no request made by this instance, and it must still reach
        // the slide now on screen.
        activity.onRequestPermissionsResult(ActivityRequests.requestCode, arrayOf(Manifest.permission.ACTIVITY_RECOGNITION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals("Connected", slide.requireView().findViewById<Button>(R.id.slide_button).text)
    }

    @Test
    fun theConfigAndAGuestPassShapeTheIntro() {
        // The guest pass product id comes from the config repository, so the purchase matches
        // whatever id the intro checks.
        BillingStore.getInstance(app).markPurchased(app.repositories.getConfigRepository().getGuestPassProductId(), null)
        val config = ConfigRepository::class.java.getDeclaredField("config").apply { isAccessible = true }
                .get(app.repositories.getConfigRepository()) as JSONObject
        // JSONObject.put returns the same object, so both keys are set in one chain on the live
        // config.
        config.put("intro_navigation", "swipe").put("intro_variant", "calm")

        val activity = Robolectric.buildActivity(StartUpActivity::class.java).setup().get()
        // With swipe navigation the next button is gone, and the indicator's count matches the
        // four slides.
        assertEquals(4, activity.slideCount)
        assertEquals(View.GONE, activity.findViewById<View>(ViewIds.start_up_next_button).visibility)
        assertEquals(4, activity.findViewById<PageIndicatorView>(ViewIds.start_up_view_pager_indicator).getCount())
        pager(activity).currentItem = 1
        idle()
        // After paging to 1 and idling, the indicator follows the pager.
        assertEquals(1, activity.findViewById<PageIndicatorView>(ViewIds.start_up_view_pager_indicator).getSelection())
        val welcome = activity.supportFragmentManager.fragments.first().requireView().findViewById<TextView>(R.id.slide_message)
        // With a guest pass the first slide shows the guest-pass welcome text.
        assertEquals(activity.getString(R.string.initial_intro_slide_1_message_guest_pass), welcome.text)

        val close = activity.findViewById<View>(ViewIds.startup_up_close_button)
        // In this setup the close button is visible, and clicking it finishes the intro.
        assertEquals(View.VISIBLE, close.visibility)
        close.performClick()
        assertTrue(activity.isFinishing)
    }
}
