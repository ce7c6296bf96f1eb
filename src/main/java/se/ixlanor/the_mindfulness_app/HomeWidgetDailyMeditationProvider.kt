package se.ixlanor.the_mindfulness_app

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.net.Uri
import android.widget.RemoteViews
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import se.brabero.mind.en.MainActivity
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import unnamed.MeditationFeed
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.AppWidgetTarget
import com.bumptech.glide.request.transition.Transition
import unnamed.m72
import unnamed.p72

class HomeWidgetDailyMeditationProvider : p72() {

    /**
     * Each widget id gets its own RemoteViews and its own updateAppWidget call.
     */
    override fun a(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, widgetData: SharedPreferences) {
        for (widgetId in appWidgetIds) {
            val views = RemoteViews(context.packageName, R.layout.meditation).apply {
                // An absent key yields null, leaving the "Title" placeholder and an empty image
                // URL.
                val data = widgetData.getString("dailyMeditationsData", null)
                val meditationEntry = if (data != null) {
                    val meditations = MeditationFeed(data)
                    val currentTime =  System.currentTimeMillis()
                    // Timestamps are compared with epoch milliseconds. The entry is the last one
                    // that is not later than now; it stays the first one when every entry is later.
                    // For example, with timestamps 1, 2 and 3 and now at 2, the entry at 2 is
                    // chosen.
                    var entry = meditations.meditations?.firstOrNull() // setting a default value
                    meditations.meditations?.forEach {
                        if(it.timestamp <= currentTime) {
                            entry = it
                        }
                    }
                    entry

                } else null

                // This fallback text shows when there is no data or the feed is empty.
                val meditationTitle = meditationEntry?.title ?: "Title"
                val imageUrl = meditationEntry?.imageUrl ?: ""

                setTextViewText(R.id.meditationHeader, "Daily Meditation")
                setTextViewText(R.id.meditationTitle, meditationTitle)

                // Open App on Widget Click
                val pendingIntent = m72.a(context, MainActivity::class.java)
                setOnClickPendingIntent(R.id.widgetRoot, pendingIntent)
                // Load image from URL into the ImageView
                // Instantiate AppWidgetImageTarget with views, context, and widget IDs
                val appWidgetImageTarget = AppWidgetImageTarget(
                    this,
                    context.applicationContext,
                    R.id.meditationImage,
                    appWidgetIds
                )

                // Use request options to apply multiple transformations
                val requestOptions = RequestOptions()
                    .transform(
                        MultiTransformation(
                            CenterCrop(),
                            RoundedCorners(16)
                        )
                    )

                // Load the image into the AppWidgetImageTarget
                Glide.with(context.applicationContext)
                    .asBitmap()
                    .load(imageUrl)
                    .apply(requestOptions)
                    .into(appWidgetImageTarget) // Directly use AppWidgetImageTarget here

                // Open URI on Widget Click
                val pendingIntentWithData = m72.a(context, MainActivity::class.java,
                    Uri.parse("mindfulness4://app.example/meditation/${meditationEntry?.id}?homeWidget"))
                // Set last on widgetRoot, so this deep link is the handler a click uses. With no
                // entry, the id path segment reads "null".
                setOnClickPendingIntent(R.id.widgetRoot, pendingIntentWithData)
            }

            // Update widget
            appWidgetManager.updateAppWidget(widgetId, views)
        }
    }

    /**
     * Given the whole appWidgetIds array rather than only the current widgetId.
     */
    class AppWidgetImageTarget(
        views: RemoteViews,
        context: Context,
        viewId: Int,
        appWidgetIds: IntArray
    ) : AppWidgetTarget(context, viewId, views, *appWidgetIds) {
        /**
         * Adds nothing beyond the superclass call.
         */
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
            super.onResourceReady(resource, transition)
        }
    }

}
