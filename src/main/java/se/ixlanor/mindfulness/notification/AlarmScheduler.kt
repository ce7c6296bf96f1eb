/*
 * Keeps one alarm for all time-based reminders. scheduleAlarms takes the earliest next firing
 * among the enabled reminders and sets the alarm to it, or cancels the alarm when there is none.
 * days turns the weekday flags into Calendar values; no flags give an empty set, which nextTime
 * reads as every day.
 */
package se.ixlanor.mindfulness.notification

import android.content.Context
import app.data.domain.models.Reminder
import java.util.Calendar
import se.ixlanor.mindfulness.MindfulnessApp

/** Sets the alarm of the next time-based reminder, or cancels it when none is enabled. */
object AlarmScheduler {

    /** The request code that NotificationManager.cancelReminderAlarm cancels. */
    internal const val REQUEST_CODE = 1000

    @JvmStatic
    fun scheduleAlarms(context: Context) {
        val reminders = (context.applicationContext as MindfulnessApp).repositories.reminderRepository.getReminders()
        // Example: on a Tuesday at 08:00, reminders at 07:00 daily and at 20:00 on Fridays give
        // Wednesday 07:00, the smaller of the two.
        val next = reminders.filter { it.isEnabled && !it.isLocationBased }
                .map { Alarms.nextTime(it.hour, it.minute, days(it)) }
                .minOrNull()
        if (next == null) {
            Alarms.cancel(context, REQUEST_CODE, NotificationManager.REMINDER_CODE)
        } else {
            Alarms.set(context, REQUEST_CODE, NotificationManager.REMINDER_CODE, next)
        }
    }

    internal fun days(reminder: Reminder): Set<Int> {
        val days = HashSet<Int>()
        if (reminder.isMon) days.add(Calendar.MONDAY)
        if (reminder.isTue) days.add(Calendar.TUESDAY)
        if (reminder.isWed) days.add(Calendar.WEDNESDAY)
        if (reminder.isThu) days.add(Calendar.THURSDAY)
        if (reminder.isFri) days.add(Calendar.FRIDAY)
        if (reminder.isSat) days.add(Calendar.SATURDAY)
        if (reminder.isSun) days.add(Calendar.SUNDAY)
        return days
    }
}
