/*
 * Starts the about screen under Robolectric and checks what it shows: the version line, links in
 * the instructor text that respond to taps, and a read-more section. The read-more section is
 * hidden under the default locale, and it is shown with tappable links once the default locale is
 * Swedish.
 */
package se.ixlanor.mindfulness.activity

import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.TextView
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import se.brabero.mind.en.R

@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {

    /**
     * setup() drives a new instance through its start-up lifecycle, so its views are filled in
     * before they are read. Each call builds a separate activity.
     */
    private fun start() = Robolectric.buildActivity(AboutActivity::class.java).setup().get()

    @Test
    fun showsTheVersionAndTappableLinksAndTheReadMorePartOnlyInSwedish() {
        val english = start()
        assertEquals("The Mindfulness App 2.54.4", english.findViewById<TextView>(R.id.about_version_name).text)
        assertTrue(english.findViewById<TextView>(R.id.about_instructor_text).movementMethod is LinkMovementMethod)
        assertEquals(View.GONE, english.findViewById<View>(R.id.about_mindfulness_read_more_title).visibility)
        assertEquals(View.GONE, english.findViewById<View>(R.id.about_mindfulness_read_more_text).visibility)

        val previous = Locale.getDefault()
        // The Swedish locale is set before the second start because the first instance was built
        // under the earlier default. The finally block restores that default even when an
        // assertion fails, so later tests do not run in Swedish.
        Locale.setDefault(Locale("sv", "SE"))
        try {
            val swedish = start()
            assertEquals(View.VISIBLE, swedish.findViewById<View>(R.id.about_mindfulness_read_more_title).visibility)
            assertTrue(swedish.findViewById<TextView>(R.id.about_mindfulness_read_more_text).movementMethod is LinkMovementMethod)
        } finally {
            Locale.setDefault(previous)
        }
    }
}
