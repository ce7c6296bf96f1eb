/*
 * Exercises the main screen: home fragments and the bottom bar, start-up dialogs, one-shot intent
 * actions, deep links, the bottom start page with its back handling, and the restart result.
 * Activities are built through a controller, and the main looper is drained after each start.
 * started() drains every screen the application has started since its last call. Tests call it to
 * discard earlier starts before checking the next ones. Preferences and notification counts are
 * reached through the app's repositories, and purchases are cleared after each test.
 */
package se.ixlanor.mindfulness.activity

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import android.widget.ViewAnimator
import androidx.fragment.app.DialogFragment
import h.a.a.a.BillingStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /**
     * Cast so tests can reach repositories. A getter, so it reads the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MindfulnessApp

    /**
     * Returns the controller so tests can recreate the activity. The default intent carries no
     * data or extras.
     */
    private fun start(intent: Intent = Intent(app, MainActivity::class.java)) =
            Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** The screens started since the last call, in order, with their extras. */
    private fun started(): List<Intent> = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed()

    /**
     * Keeps only the simple class name of each target, or null for an intent without a component.
     */
    private fun List<Intent>.classes() = map { it.component?.shortClassName?.substringAfterLast('.') }

    @After
    fun clearPurchases() = BillingStore.getInstance(app).clearPurchases()

    @Test
    fun homeShowsTheCategoriesAndTheBottomBarAndTheMenuOpensSearch() {
        val activity = start().get()
        // Drops the start-up screens opened by this first start, so only the taps' starts are
        // checked below.
        started()

        val fragments = activity.supportFragmentManager
        // The first row of the top fragment's home list is a TextView holding the first category's
        // title.
        assertEquals("Stress", fragments.findFragmentByTag("fragment-top")!!.requireView()
                .findViewById<android.view.ViewGroup>(R.id.home_list_rows).let { (it.getChildAt(0) as TextView).text })
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.bottom_fragment).visibility)
        fragments.findFragmentByTag("fragment-bottom")!!.requireView().findViewById<View>(R.id.bottom_about).performClick()
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_search))
        assertEquals(listOf("AboutActivity", "SearchActivity"), started().classes())
    }

    @Test
    fun startupDialogsRunOnceARunAndOnboardOnlyCalmNonSubscribers() {
        val controller = start()
        // first start: the intro (for a result), then the start-up animation on top
        assertEquals(listOf("StartUpActivity", "SpinAnimationActivity"), started().classes())
        // Screens started for a result are read separately. The intro must be among them, with
        // MainActivity's intro request code.
        val forResult = generateSequence { shadowOf(controller.get()).nextStartedActivityForResult }
        assertEquals(MainActivity.introRequestCode, forResult.single { it.intent.component?.className == StartUpActivity::class.java.name }.requestCode)

        // Recreating within the same run starts nothing again, so the start-up dialogs run once
        // per run.
        controller.recreate()
        idle()
        assertEquals(emptyList<Intent>(), started())

        val activity = controller.get()
        // With the calm theme and no subscription, the subscription slides replace the intro and
        // are still followed by the animation. After a yearly purchase only the animation remains.
        app.repositories.getPreferences().setMeditationTheme("calm")
        activity.handleStartupDialogs()
        assertEquals(listOf("SubscriptionSlideActivity", "SpinAnimationActivity"), started().classes())

        BillingStore.getInstance(app).markPurchased("mindfulness.subscription.yearly", null)
        activity.handleStartupDialogs()
        assertEquals(listOf("SpinAnimationActivity"), started().classes())
    }

    @Test
    fun intentActionsRunOncePerTimestamp() {
        // Action 1001 with timestamp 42 shows a notice dialog the first time. A second start with
        // the same timestamp shows none, so the timestamp is remembered across instances.
        fun notice() = Intent(app, MainActivity::class.java).putExtra("action", 1001).putExtra("timestamp", 42L)
        assertTrue(start(notice()).get().supportFragmentManager.findFragmentByTag("notice") is DialogFragment)
        assertNull(start(notice()).get().supportFragmentManager.findFragmentByTag("notice"))
        started()

        // Action 1002 finishes the main screen and starts the intro, which gets its action extra
        // set to -1. Reading with a default of 0 makes a missing extra fail.
        val activity = start(Intent(app, MainActivity::class.java).putExtra("action", 1002)).get()
        assertTrue(activity.isFinishing)
        val intro = started().single()
        assertEquals("StartUpActivity", listOf(intro).classes().single())
        assertEquals(-1, intro.getIntExtra("action", 0))
    }

    @Test
    fun deepLinksOpenTheirScreenAndANotificationTagIsTracked() {
        // A meditation deep link opens the library screen for the id in its path. The notification
        // origin with an analytics tag adds one to that tag's opened count.
        start(Intent(app, MainActivity::class.java)
                .setData(Uri.parse("mindfulness4://app.example/meditation/body-scan?homeWidget"))
                .putExtra("origin", "firebase-notification").putExtra("analyticsTag", "daily"))
        val product = started().single { it.component?.className == MeditationLibraryActivity::class.java.name }
        assertEquals("body-scan", product.getStringExtra("product-id"))
        assertEquals(1, app.repositories.notifications.getOpenedCount("daily"))

        // a dynamic link carries the deep link in its link parameter
        val notice = start(Intent(app, MainActivity::class.java)
                .setData(Uri.parse("https://example.page.link/?link=mindfulness4://app.example/notices/notice-2")))
                .get().supportFragmentManager.findFragmentByTag("notice") as DialogFragment
        // The notice's message is read through the platform's standard dialog message id.
        val message = notice.requireDialog().findViewById<TextView>(android.R.id.message).text
        assertTrue(message.startsWith("When you wait"))

        // A home link starts nothing and shows no notice.
        val home = start(Intent(app, MainActivity::class.java).setData(Uri.parse("mindfulness4://app.example/home")))
        assertEquals(emptyList<Intent>(), started())
        assertNull(home.get().supportFragmentManager.findFragmentByTag("notice"))
    }

    @Test
    fun theBottomStartPageShowsThePlayerAndBackLeavesThePlayerViewFirst() {
        // The start page is set before the activity starts, so it adds the new top player fragment
        // and hides the bottom bar.
        app.repositories.getPreferences().setStartPage("bottom")
        val activity = start().get()
        assertTrue(activity.supportFragmentManager.findFragmentByTag("player-top-new") != null)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.bottom_fragment).visibility)

        // After the player view is shown, the first back returns the switcher to child 0 and keeps
        // the activity. Only the second back finishes it.
        activity.showPlayerView()
        activity.onBackPressed()
        assertEquals(0, activity.findViewById<ViewAnimator>(R.id.view_switcher).displayedChild)
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aRestartResultRelaunchesTheApp() {
        val activity = start().get()
        started()
        activity.supportFragmentManager.findFragmentByTag("fragment-bottom")!!.requireView()
                .findViewById<View>(R.id.bottom_settings).performClick()
        // Settings is opened for a result, and its intent is kept so the result can be delivered
        // back against it.
        val settings = shadowOf(activity).nextStartedActivityForResult.intent
        started()

        // Delivering MainActivity.restartCode as the result code finishes this activity and starts
        // a new MainActivity.
        shadowOf(activity).receiveResult(settings, MainActivity.restartCode, null)
        assertTrue(activity.isFinishing)
        assertEquals(listOf("MainActivity"), started().classes())
    }
}
