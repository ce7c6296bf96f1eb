/*
 * Exercises the two generic message screens, which fill a header, a description and a button from
 * intent extras. The full-screen variant is checked for a button that follows its route extra to
 * another screen and then finishes. The popup is checked for its fallback button text and for a
 * click that only closes it. Each activity is built through Robolectric, and any launched screen
 * is read as the next started activity on the application's shadow.
 */
package se.ixlanor.mindfulness.activity

import android.content.Intent
import android.view.MenuItem
import android.widget.Button
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import se.brabero.mind.en.R

@RunWith(RobolectricTestRunner::class)
class MessageActivitiesTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun theFullScreenMessageShowsTheIntentsMessageAndItsButtonFollowsTheRoute() {
        // The route "categories/stress" is expected to open the category screen with "stress", the
        // segment after the slash, as its category-id extra.
        val intent = Intent(app, FullScreenMessageActivity::class.java)
                .putExtra("header", "New course").putExtra("description", "Ten days of calm")
                .putExtra("button", "Open").putExtra("route", "categories/stress")
        val activity = Robolectric.buildActivity(FullScreenMessageActivity::class.java, intent).setup().get()

        assertEquals("New course", activity.findViewById<TextView>(R.id.generic_message_header).text)
        assertEquals("Ten days of calm", activity.findViewById<TextView>(R.id.generic_message_description).text)
        val button = activity.findViewById<Button>(R.id.generic_message_button)
        assertEquals("Open", button.text)
        button.performClick()
        val next = shadowOf(app).nextStartedActivity
        assertEquals(CategoryActivity::class.java.name, next.component?.className)
        assertEquals("stress", next.getStringExtra("category-id"))
        // Following the route also finishes the message screen.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun thePopupWithoutRouteOrButtonTextClosesAndTheFullScreenHomeButtonCloses() {
        // Only a header is given. With no button text the button falls back to the message_close
        // string, and with no route the click starts nothing.
        val popup = Robolectric.buildActivity(PopupMessageActivity::class.java,
                Intent(app, PopupMessageActivity::class.java).putExtra("header", "Hello")).setup().get()
        val button = popup.findViewById<Button>(R.id.generic_message_button)
        assertEquals(app.getString(R.string.message_close), button.text)
        button.performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertTrue(popup.isFinishing)

        // Built with no intent extras at all, and the toolbar's home item still finishes it.
        val full = Robolectric.buildActivity(FullScreenMessageActivity::class.java).setup().get()
        full.onOptionsItemSelected(RoboMenuItem(android.R.id.home) as MenuItem)
        assertTrue(full.isFinishing)
    }
}
