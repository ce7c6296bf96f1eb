/*
 * Checks that the daily notice screen keeps the scheduled notice alarm in step with its time
 * picker and its on/off switch. Each change to the picker or the switch is expected to reschedule
 * or cancel the alarm at once, so the test reads the alarm manager's shadow after each step
 * without idling. noticeHour turns the one matching alarm into its local hour of day.
 */
package se.ixlanor.mindfulness.activity

import android.app.AlarmManager
import android.content.Context
import android.widget.CompoundButton
import android.widget.TimePicker
import java.util.Calendar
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
import se.brabero.mind.en.R

@RunWith(RobolectricTestRunner::class)
class NoticeConfigurationActivityTest {

    private val app = RuntimeEnvironment.getApplication()

    /** The hour of the notice alarm (action NOTICE_CODE 2001), or null when none is set. */
    private fun noticeHour(): Int? = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .singleOrNull { shadowOf(it.operation).savedIntent.getIntExtra("action", -1) == 2001 }
            ?.let { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }.get(Calendar.HOUR_OF_DAY) }

    @Test
    fun theNoticeScheduleFollowsTheTimeAndTheSwitch() {
        val activity = Robolectric.buildActivity(NoticeConfigurationActivity::class.java).setup().get()
        val enabled = activity.findViewById<CompoundButton>(R.id.notice_configuration_enabled)
        val time = activity.findViewById<TimePicker>(R.id.notice_configuration_time)
        assertTrue(enabled.isChecked)
        // Default state after setup: switched on, set to 9, with the alarm already scheduled for
        // 9.
        assertEquals(9, time.hour)
        assertEquals(9, noticeHour())

        time.hour = 18
        assertEquals(18, noticeHour())

        // Switching off cancels the alarm and disables the picker. Switching back on restores the
        // last chosen hour, 18, not the default.
        enabled.performClick()
        assertNull(noticeHour())
        assertFalse(time.isEnabled)
        enabled.performClick()
        assertEquals(18, noticeHour())
    }
}
