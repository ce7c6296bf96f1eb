/*
 * Tests the reminder list screen: its rows, opening the editor for a row or for a new reminder,
 * the long-press context menu, and the switch on each row. The lazy controller saves two reminders
 * and then builds the activity, so the repository is filled before the screen first reads it, and
 * one activity serves a whole test. RecyclerView creates no rows until it is measured and laid
 * out, so layOut runs after start and again after a row is removed. Alarms are read from the alarm
 * manager's shadow.
 */
package se.ixlanor.mindfulness.activity

import android.app.AlarmManager
import android.content.Context
import android.view.View
import android.view.Window
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.domain.models.Reminder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp

@RunWith(RobolectricTestRunner::class)
class RemindersActivityTest {

    private val app = RuntimeEnvironment.getApplication() as MindfulnessApp
    private val reminders get() = app.repositories.reminderRepository

    /**
     * Lazy, so start() and a later pause() in the same test share one controller and one seeding
     * of the repository.
     */
    private val controller by lazy {
        reminders.saveReminder(Reminder(id = "r1", hour = 7, minute = 30, isMon = true, isWed = true))
        // r2 has no weekday set, and the list shows it as Every day.
        reminders.saveReminder(Reminder(id = "r2", hour = 21, minute = 0))
        Robolectric.buildActivity(RemindersActivity::class.java).setup()
    }

    private fun start(): Pair<RemindersActivity, RecyclerView> {
        val activity = controller.get()
        val list = activity.findViewById<RecyclerView>(R.id.reminders_list)
        layOut(list)
        return activity to list
    }

    private fun layOut(list: RecyclerView) {
        // The 1000 values go in as raw measure specs, whose mode bits are zero, that is,
        // unspecified.
        list.measure(1000, 1000)
        list.layout(0, 0, 1000, 1000)
    }

    private fun row(list: RecyclerView, i: Int, id: Int) = list.getChildAt(i).findViewById<TextView>(id)

    /** The alarm times of time-based reminders (action REMINDER_CODE 2002). */
    private fun reminderAlarms() = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.getIntExtra("action", -1) == 2002 }

    @Test
    fun listsTheRemindersAndOpensTheEditorOfOneOrOfANewOne() {
        val (activity, list) = start()

        assertEquals(2, list.childCount)
        // Times are shown as zero-padded 24-hour clock values, and weekdays by short name in week
        // order.
        assertEquals("07:30", row(list, 0, R.id.reminder_item_time).text)
        assertEquals("Mon Wed", row(list, 0, R.id.reminder_item_days).text)
        assertEquals("21:00", row(list, 1, R.id.reminder_item_time).text)
        assertEquals("Every day", row(list, 1, R.id.reminder_item_days).text)

        list.getChildAt(1).performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(ReminderActivity::class.java.name, edit.component?.className)
        assertEquals("r2", edit.getStringExtra("reminder"))

        activity.findViewById<View>(R.id.reminders_add_fab).performClick()
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(ReminderActivity::class.java.name, add.component?.className)
        assertNull(add.getStringExtra("reminder"))
    }

    @Test
    fun contextMenuActsOnTheLongPressedOneAndTheSwitchTurnsOneOffAndItsAlarmWithIt() {
        val (activity, list) = start()
        // Two enabled reminders yield a single scheduled reminder alarm, not one each.
        assertEquals(1, reminderAlarms().size)

        // The long press selects the row that the next context-menu action applies to, and edit
        // then opens the editor for r2.
        list.getChildAt(1).performLongClick()
        activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, RoboMenuItem(R.id.action_edit_reminder))
        assertEquals("r2", shadowOf(activity).nextStartedActivity.getStringExtra("reminder"))

        list.getChildAt(1).performLongClick()
        // Remove deletes r2 from the repository, but the row count drops to one only after the
        // list is laid out again.
        activity.onMenuItemSelected(Window.FEATURE_CONTEXT_MENU, RoboMenuItem(R.id.action_remove_reminder))
        assertEquals(listOf("r1"), reminders.getReminders().map { it.id })
        layOut(list)
        assertEquals(1, list.childCount)

        // The switch writes isEnabled to the repository right away.
        list.getChildAt(0).findViewById<CompoundButton>(R.id.reminder_item_enabled).performClick()
        assertFalse(reminders.getReminder("r1")!!.isEnabled)
        // leaving the screen rebuilds the alarms: none is left for a reminder that is off
        controller.pause()
        assertTrue(reminderAlarms().isEmpty())
    }
}
