package se.ixlanor.mindfulness.notification

import android.content.Context
import android.preference.PreferenceManager

/**
 * Sets the alarm of the next daily notice, at the time in the preferences "notice_hour" and
 * "notice_minute" (9:00 by default); "notices_enabled" false cancels it.
 */
object NoticeScheduler {

    /** The request code that NotificationManager.cancelNoticeAlarm cancels. */
    internal const val REQUEST_CODE = 1001

    // the settings, which NoticeConfigurationFragment writes
    const val NOTICES_ENABLED = "notices_enabled"
    const val NOTICE_HOUR = "notice_hour"
    const val NOTICE_MINUTE = "notice_minute"
    const val DEFAULT_HOUR = 9

    @JvmStatic
    fun scheduleNotices(context: Context) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        if (!preferences.getBoolean(NOTICES_ENABLED, true)) {
            Alarms.cancel(context, REQUEST_CODE, NotificationManager.NOTICE_CODE)
            return
        }
        val time = Alarms.nextTime(preferences.getInt(NOTICE_HOUR, DEFAULT_HOUR), preferences.getInt(NOTICE_MINUTE, 0), emptySet())
        Alarms.set(context, REQUEST_CODE, NotificationManager.NOTICE_CODE, time)
    }
}
