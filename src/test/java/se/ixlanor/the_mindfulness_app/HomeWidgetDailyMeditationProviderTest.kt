/*
 * Runs the daily-meditation home widget under Robolectric. Each case writes a JSON feed into the
 * HomeWidgetPreferences store, adds a widget through the shadow AppWidgetManager so the provider
 * updates it, and reads the rendered views back. The first case checks the header, the title, the
 * image Glide loads and the deep link a click starts. The second checks which feed entry is chosen
 * by timestamp, and the placeholder title when no data is saved.
 */
package se.ixlanor.the_mindfulness_app

import android.appwidget.AppWidgetManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.brabero.mind.en.MainActivity
import java.io.File

@RunWith(RobolectricTestRunner::class)
class HomeWidgetDailyMeditationProviderTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val now = System.currentTimeMillis()

    /**
     * Glide keeps a process-wide singleton, so tearing it down after each test keeps its threads
     * and caches from carrying into the next test.
     */
    @After
    fun tearDown() = Glide.tearDown()

    /** Saves [data] as the widget data (null: none) and adds a widget, which updates it. */
    private fun widget(data: String?): View {
        // commit() writes synchronously, so the data is in place before createWidget triggers the
        // update; putString with null removes the key.
        app.getSharedPreferences("HomeWidgetPreferences", Context.MODE_PRIVATE).edit().putString("dailyMeditationsData", data).commit()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        return widgets.getViewFor(widgets.createWidget(HomeWidgetDailyMeditationProvider::class.java, R.layout.meditation))
    }

    /**
     * Builds one meditation per timestamp, numbered from 0, and all of them share imageUrl. For
     * example, feed(5, 9) gives ids m0 and m1, titled Meditation 0 and Meditation 1.
     */
    private fun feed(vararg timestamps: Long, imageUrl: String = "") = timestamps.withIndex().joinToString(",", "{\"meditations\":[", "]}") { (i, t) ->
        """{"id":"m$i","title":"Meditation $i","imageUrl":"$imageUrl","timestamp":$t}"""
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()

    @Test
    fun updateShowsTheDailyMeditationWithItsImageAndAClickOpensItsDeepLink() {
        val image = File.createTempFile("meditation", ".png")
        // A 40x30 PNG on disk gives the widget a file URI to load, and its width of 40 is what the
        // later assertion checks.
        image.outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        val view = widget(feed(now - 60_000, imageUrl = image.toURI().toString()))

        assertEquals("Daily Meditation", view.text(R.id.meditationHeader))
        assertEquals("Meditation 0", view.text(R.id.meditationTitle))
        // Glide loads the image on its own threads and hands it to the main thread
        val imageView = view.findViewById<ImageView>(R.id.meditationImage)
        // Polls for up to ten seconds, draining the paused main looper on each turn so that
        // Glide's posted result reaches the ImageView.
        val deadline = System.currentTimeMillis() + 10_000
        while (imageView.drawable == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(40, (imageView.drawable as BitmapDrawable).bitmap.width)

        view.findViewById<View>(R.id.widgetRoot).performClick()
        val started = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
        // The expected link is built from the chosen meditation's id, m0, followed by a homeWidget
        // query flag.
        assertEquals("mindfulness4://app.example/meditation/m0?homeWidget", started.dataString)
    }

    @Test
    fun showsTheLatestEntryNotAfterNowTheFirstWhenAllAreLaterAndThePlaceholderWithoutData() {
        val day = 86_400_000L
        // With entries two days and one day in the past and two in the future, the latest one not
        // after now is index 1, from one day ago.
        assertEquals("Meditation 1", widget(feed(now - 2 * day, now - day, now + day, now + 2 * day)).text(R.id.meditationTitle))
        // When every entry lies in the future, the first one is expected instead.
        assertEquals("Meditation 0", widget(feed(now + day, now + 2 * day)).text(R.id.meditationTitle))
        assertEquals("Title", widget(null).text(R.id.meditationTitle))
    }
}
