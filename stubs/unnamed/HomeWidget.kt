// Stand-in for the home_widget Flutter plugin's provider base (p72) and launch intent (m72), which no registry
// serves, under the names the widget files use.
package unnamed

import android.app.Activity
import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri

/** An app widget provider whose update also gets the widget data the app saved. */
abstract class p72 : AppWidgetProvider() {
    override fun onUpdate(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray) {
        a(context, appWidgetManager, appWidgetIds, context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE))
    }

    abstract fun a(context: Context, appWidgetManager: AppWidgetManager, appWidgetIds: IntArray, widgetData: SharedPreferences)

    companion object {
        /** The SharedPreferences file that holds the widget data. */
        const val PREFERENCES = "HomeWidgetPreferences"
    }
}

/** Launch intents for a widget click. */
object m72 {
    /** Opens [activityClass], with [uri] as its data when given. */
    fun <T : Activity> a(context: Context, activityClass: Class<T>, uri: Uri? = null): PendingIntent {
        val intent = Intent(context, activityClass).setData(uri)
        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }
}
