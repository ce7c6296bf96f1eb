package se.ixlanor.mindfulness.notification

import android.content.Context
import android.preference.PreferenceManager

/**
 * Sets the alarm of the next daily notice, at the time in the preferences "notice_hour" and
 * "notice_minute" (9:00 by default); "notices_enabled" false cancels it.
 */
object NoticeScheduler {

    /** The request code that NotificationManager.cancelSecondaryAlarm cancels. */
    private const val REQUEST_CODE = 1001

    @JvmStatic
    fun scheduleNotices(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (!preferences.getBoolean("notices_enabled", true)) {
            Alarms.cancel(context, REQUEST_CODE, Alarms.NOTICE_CODE)
            return
        }
        val time = Alarms.nextTime(preferences.getInt("notice_hour", 9), preferences.getInt("notice_minute", 0), emptySet())
        Alarms.set(context, REQUEST_CODE, Alarms.NOTICE_CODE, time)
    }
}
