/*
 * Checks how SpinAnimationActivity leaves, using Robolectric's paused main looper as the clock.
 * runFor advances that looper, so scheduled animations and delayed posts run inside the test. The
 * first test lets the animations finish with a network present; the second removes the active
 * network to hold the screen on its no-connection view, then restores it and lets the screen go
 * on.
 */
package se.ixlanor.mindfulness.activity

import android.content.Context
import android.net.ConnectivityManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import java.time.Duration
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

@RunWith(RobolectricTestRunner::class)
class SpinAnimationActivityTest {

    private fun start() = Robolectric.buildActivity(SpinAnimationActivity::class.java).setup().get()

    private fun runFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    @Test
    fun theAnimationsRunToTheirEndAndThenTheScreenGoesOnToMain() {
        // Taken before start(), so the elapsed-time check below covers setup as well as the
        // idling.
        val begin = SystemClock.uptimeMillis()
        val activity = start()
        runFor(1)
        assertTrue(activity.isFinishing)
        // the progress (5 s) and post (2 s) animations ran before it went on
        assertTrue(SystemClock.uptimeMillis() - begin >= 7000)
        // With a network present, the no-connection view stays hidden.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.animation_spin_no_connection).visibility)
    }

    @Test
    fun withoutAConnectionItWaitsShowingSoUntilConnectedOrBack() {
        val connectivity = shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
        // The current network is kept so it can be put back later, after being cleared below.
        val network = (RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo
        connectivity.setActiveNetworkInfo(null)

        // Two instances: one is left through back while waiting, the other waits until the network
        // returns.
        val leftByBack = start()
        val waiting = start()
        // Ten seconds is more than the 7 s of animations, so a screen that is still not finishing
        // is being held by the missing connection.
        runFor(10)
        assertFalse(waiting.isFinishing)
        assertEquals(View.VISIBLE, waiting.findViewById<View>(R.id.animation_spin_no_connection).visibility)
        leftByBack.onBackPressed()
        assertTrue(leftByBack.isFinishing)

        connectivity.setActiveNetworkInfo(network)
        runFor(10)
        // After the network returns and the looper runs again, the waiting screen hides the notice
        // and finishes on its own.
        assertEquals(View.GONE, waiting.findViewById<View>(R.id.animation_spin_no_connection).visibility)
        assertTrue(waiting.isFinishing)
    }
}
