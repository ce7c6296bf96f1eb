/*
 * Runs the daily-notice home widget under Robolectric in the same way: a JSON feed of quotes is
 * saved under dailyNoticesData, and a widget is created so the provider updates it. The rendered
 * texts are then read back. It checks the header, quote and author, and that a click starts an
 * intent carrying the app's home deep link, which MainActivity opens without finishing. It also
 * checks which entry is chosen by timestamp, and the placeholders shown when there is no data.
 */
package se.ixlanor.the_mindfulness_app

import android.appwidget.AppWidgetManager
import android.content.Context
import android.view.View
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.brabero.mind.en.MainActivity

@RunWith(RobolectricTestRunner::class)
class HomeWidgetDailyNoticeProviderTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()
    private val day = 86_400_000L

    /** Saves [data] as the widget data (null: none) and adds a widget, which updates it. */
    private fun widget(data: String?): View {
        app.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE).edit().putString("dailyNoticesData", data).commit()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        return widgets.getViewFor(widgets.createWidget(HomeWidgetDailyNoticeProvider::class.java, R.layout.notice))
    }

    /**
     * One notice per timestamp, numbered from 0. For example, feed(t) gives Quote 0 by Author 0.
     */
    private fun feed(vararg timestamps: Long) = timestamps.withIndex().joinToString(",", "{\"notices\":[", "]}") { (i, t) ->
        """{"quote":"Quote $i","author":"Author $i","timestamp":$t}"""
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun updateShowsTheDailyNoticeAndAClickOpensTheAppHome() {
        val view = widget(feed(now - day))

        assertEquals("Daily Notice", view.text(R.id.noticeHeader))
        assertEquals("Quote 0", view.text(R.id.noticeQuote))
        assertEquals("Author 0", view.text(R.id.noticeAuthor))
        view.findViewById<View>(R.id.widgetRoot).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals("mindfulness4://app.example/home", started.dataString)
        // Building MainActivity from the started intent checks that the activity accepts the home
        // link and keeps running instead of finishing at once.
        assertFalse(Robolectric.buildActivity(MainActivity::class.java, started).setup().get().isFinishing)
    }

    @Test
    fun showsTheLatestEntryNotAfterNowTheFirstWhenAllAreLaterAndPlaceholdersWithoutData() {
        // Of two past and two future entries, the latest past one, index 1, is expected.
        assertEquals("Quote 1", widget(feed(now - 2 * day, now - day, now + day, now + 2 * day)).text(R.id.noticeQuote))
        assertEquals("Quote 0", widget(feed(now + day, now + 2 * day)).text(R.id.noticeQuote))
        val empty = widget(null)
        // With no data saved, both texts are expected to stay at their placeholder values.
        assertEquals("Quote", empty.text(R.id.noticeQuote))
        assertEquals("Author", empty.text(R.id.noticeAuthor))
    }
}
