/*
 * Starts the disclaimer screen and checks that one of its text views shows the disclaimer string
 * from resources.
 */
package se.ixlanor.mindfulness.activity

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.brabero.mind.en.R

@RunWith(RobolectricTestRunner::class)
class DisclaimerActivityTest {

    /**
     * Collects the text of every TextView under the view, depth first and whatever its visibility.
     * Other leaf views add nothing.
     */
    private fun texts(view: View): List<CharSequence> = when (view) {
        is TextView -> listOf(view.text)
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun showsTheDisclaimerText() {
        val activity = Robolectric.buildActivity(DisclaimerActivity::class.java).setup().get()
        assertTrue(texts(activity.window.decorView).any { it.toString() == activity.getString(R.string.disclaimer_text) })
    }
}
