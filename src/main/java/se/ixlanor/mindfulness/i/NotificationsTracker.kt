package se.ixlanor.mindfulness.i

import android.content.Context

/** Counts the notifications the user opened, by their analytics tag, in SharedPreferences. */
class NotificationsTracker(context: Context) {

    private val preferences = context.getSharedPreferences("notifications-tracker", Context.MODE_PRIVATE)

    fun trackNotification(tag: String) {
        preferences.edit()
                .putInt("opened.$tag", getOpenedCount(tag) + 1)
                .putString("last_opened", tag)
                .apply()
    }

    fun getOpenedCount(tag: String): Int = preferences.getInt("opened.$tag", 0)
}
