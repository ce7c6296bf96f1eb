/*
 * Fills every home-screen widget of the notice layout with a quote and an author taken from stored
 * notice data. For each widget id, a reads the string under dailyNoticesData and parses it with
 * NoticeFeed. It then picks one entry by time, sets the header, text views and click intent, and
 * passes the views to updateAppWidget.
 */
package se.ixlanor.the_mindfulness_app

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.net.Uri
import android.widget.RemoteViews
import se.brabero.mind.en.MainActivity
import unnamed.NoticeFeed
import unnamed.m72
import unnamed.p72

class HomeWidgetDailyNoticeProvider : p72() {

    override fun a(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, widgetData: SharedPreferences) {
        for (widgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.notice).apply {
                // A missing key gives null, which leaves noticeEntry null so that the placeholder
                // texts below are shown.
                val data = widgetData.getString("dailyNoticesData", null)
                val noticeEntry = if (data != null) {
                    val notices = NoticeFeed(data)
                    // Timestamps are compared with this value in epoch milliseconds, so stored
                    // timestamps must use the same unit.
                    val currentTime =  System.currentTimeMillis()
                    // Same rule as the meditation widget: the last entry not later than now,
                    // otherwise the first entry.
                    var entry = notices.notices?.firstOrNull() // setting a default value
                    notices.notices?.forEach {
                        if(it.timestamp <= currentTime) {
                            entry = it
                        }
                    }
                    entry

                } else null

                // The fallbacks apply both when nothing is stored and when the notice list is
                // empty or null.
                val quote = noticeEntry?.quote ?: "Quote"
                val author = noticeEntry?.author ?: "Author"

                setTextViewText(R.id.noticeHeader, "Daily Notice")
                setTextViewText(R.id.noticeQuote, quote)
                setTextViewText(R.id.noticeAuthor, author)
                // Open App on Widget Click
                val pendingIntent = m72.a(context, MainActivity::class.java)
                setOnClickPendingIntent(R.id.widgetRoot, pendingIntent)

                // Open URI on Widget Click
                val pendingIntentWithData = m72.a(context, MainActivity::class.java,
                    Uri.parse("mindfulness4://app.example/home"))
                // This call is made last on widgetRoot, so this intent with the home URI is the
                // one a tap on the widget uses.
                setOnClickPendingIntent(R.id.widgetRoot, pendingIntentWithData)
            }

            // Update notice
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }
}
