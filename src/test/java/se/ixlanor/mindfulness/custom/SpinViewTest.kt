/*
 * Verifies that cancelling SpinView's animations reports their end to the listener exactly once
 * for each started animation, for the pre and the post animation alike.
 */
package se.ixlanor.mindfulness.custom

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class SpinViewTest {

    @Test
    fun aCancelledAnimationReportsItsEndOnce() {
        val view = SpinView(RuntimeEnvironment.getApplication())
        var finished = 0
        val listener = SpinView.AnimationEndListener { finished++ }

        view.startPreAnimation(listener)
        view.cancelAnimations()
        // One cancel after the pre animation gives exactly one call.
        assertEquals(1, finished)
        view.startPostAnimation(listener)
        view.cancelAnimations()
        // The count is cumulative, so 2 means the post animation added just one more call.
        assertEquals(2, finished)
    }
}
