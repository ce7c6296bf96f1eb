package se.ixlanor.mindfulness.notification

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import java.util.Calendar

/** AlarmManager entries that wake the NotificationManager receiver, shared by the schedulers. */
internal object Alarms {

    fun receiverIntent(context: Context, action: Int): Intent =
            Intent(context, NotificationManager::class.java).putExtra(NotificationManager.ACTION_EXTRA, action)

    fun broadcast(context: Context, requestCode: Int, intent: Intent, mutable: Boolean = false): PendingIntent {
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flags = flags or if (mutable) PendingIntent.FLAG_MUTABLE else PendingIntent.FLAG_IMMUTABLE
        }
        return PendingIntent.getBroadcast(context, requestCode, intent, flags)
    }

    /** Sets the alarm [requestCode] to broadcast [action] at [time] (epoch ms), replacing the earlier one. */
    fun set(context: Context, requestCode: Int, action: Int, time: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.set(AlarmManager.RTC_WAKEUP, time, broadcast(context, requestCode, receiverIntent(context, action)))
    }

    fun cancel(context: Context, requestCode: Int, action: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(broadcast(context, requestCode, receiverIntent(context, action)))
    }

    /**
     * The next time after [now] at [hour]:[minute] on one of [days] (Calendar.DAY_OF_WEEK values);
     * no days means every day.
     */
    fun nextTime(hour: Int, minute: Int, days: Set<Int>, now: Long = System.currentTimeMillis()): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = now
        calendar.set(Calendar.HOUR_OF_DAY, hour)
        calendar.set(Calendar.MINUTE, minute)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        if (calendar.timeInMillis <= now) calendar.add(Calendar.DAY_OF_MONTH, 1)
        while (days.isNotEmpty() && calendar.get(Calendar.DAY_OF_WEEK) !in days) {
            calendar.add(Calendar.DAY_OF_MONTH, 1)
        }
        return calendar.timeInMillis
    }
}
