/*
 * Checks the single-reminder editor. It loads a reminder by its id extra, or starts a new one when
 * the id is null, and saving writes the reminder to the repository, finishes the screen and arms
 * the reminder alarm. The repository belongs to the application, and tests put reminders there
 * before opening the screen. nextReminderAlarm picks out the one reminder alarm and turns its
 * trigger time into a local Calendar.
 */
package se.ixlanor.mindfulness.activity

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.CheckBox
import android.widget.TimePicker
import app.data.domain.models.Reminder
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp

@RunWith(RobolectricTestRunner::class)
class ReminderActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MindfulnessApp
    private val reminders get() = app.repositories.reminderRepository

    private fun open(id: String?) = Robolectric.buildActivity(ReminderActivity::class.java,
            Intent(app, ReminderActivity::class.java).putExtra("reminder", id)).setup().get()

    /** When the reminder alarm (action REMINDER_CODE 2002) goes off next. */
    private fun nextReminderAlarm(): Calendar {
        // single throws when there is no reminder alarm or more than one, so the test also fails
        // if saving arms duplicates.
        val alarm = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
                .single { shadowOf(it.operation).savedIntent.getIntExtra("action", -1) == 2002 }
        return Calendar.getInstance().apply { timeInMillis = alarm.triggerAtTime }
    }

    @Test
    fun editsTheTimeAndWeekdaysOfAReminderSavesItAndArmsItsAlarm() {
        // Stored at 7:30 on Mondays only, so the editor should open with those values.
        reminders.saveReminder(Reminder(id = "r1", hour = 7, minute = 30, isMon = true))
        val activity = open("r1")
        val time = activity.findViewById<TimePicker>(R.id.reminder_time)
        assertEquals(7, time.hour)
        assertEquals(30, time.minute)
        assertTrue(activity.findViewById<CheckBox>(R.id.reminder_monday).isChecked)

        time.hour = 6
        time.minute = 15
        // Ticking Friday adds a day, Monday stays ticked and Tuesday stays off.
        activity.findViewById<View>(R.id.reminder_friday).performClick()
        activity.findViewById<View>(R.id.reminder_save_button).performClick()

        val saved = reminders.getReminder("r1")!!
        // A count of 1 shows the edit replaced r1 rather than adding a second reminder.
        assertEquals(listOf(6, 15, 1), listOf(saved.hour, saved.minute, reminders.getCount()))
        assertTrue(saved.isMon && saved.isFri && !saved.isTue)
        assertTrue(activity.isFinishing)
        val alarm = nextReminderAlarm()
        assertEquals(listOf(6, 15), listOf(alarm.get(Calendar.HOUR_OF_DAY), alarm.get(Calendar.MINUTE)))
        // The next firing is at 6:15 on whichever of Monday or Friday comes first.
        assertTrue(alarm.get(Calendar.DAY_OF_WEEK) in setOf(Calendar.MONDAY, Calendar.FRIDAY))
    }

    @Test
    fun aNewReminderWithNoWeekdayIsSavedAndRingsWithinADay() {
        // A null id opens an empty editor, and saving gives the reminder a non-empty generated id
        // and turns it on.
        val activity = open(null)
        assertFalse(activity.findViewById<CheckBox>(R.id.reminder_sunday).isChecked)
        activity.findViewById<View>(R.id.reminder_save_button).performClick()

        val saved = reminders.getReminders().single()
        assertTrue(saved.id.isNotEmpty() && saved.isEnabled)
        val wait = nextReminderAlarm().timeInMillis - System.currentTimeMillis()
        // With no weekday ticked the next alarm must be between 1 ms and 24 hours (86,400,000 ms)
        // ahead.
        assertTrue(wait in 1..24 * 3600 * 1000L)
    }
}
