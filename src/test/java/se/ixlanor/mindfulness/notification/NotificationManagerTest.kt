package se.ixlanor.mindfulness.notification

import android.Manifest
import android.app.AlarmManager
import android.app.Notification
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.os.Parcel
import android.os.Parcelable
import android.preference.PreferenceManager
import app.data.domain.models.Reminder
import com.google.android.gms.location.Geofence
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class NotificationManagerTest {

    private val app = RuntimeEnvironment.getApplication() as MindfulnessApp
    private val reminders get() = app.repositories.reminderRepository

    private fun send(intent: Intent) {
        app.sendBroadcast(intent)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun code(action: Int) = Intent(app, NotificationManager::class.java).putExtra("action", action)

    private fun notifications(): List<Notification> =
            shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).allNotifications

    private fun text(n: Notification) = "${n.extras.getCharSequence(Notification.EXTRA_TITLE)} | ${n.extras.getCharSequence(Notification.EXTRA_TEXT)}"

    /** The hours of the alarms set for [action]. */
    private fun alarmHours(action: Int) = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .filter { shadowOf(it.operation).savedIntent.getIntExtra("action", -1) == action }
            .map { Calendar.getInstance().apply { timeInMillis = it.triggerAtTime }.get(Calendar.HOUR_OF_DAY) }

    /** The broadcast Play services sends when the device leaves (or enters) the fence of reminder [id]. */
    private fun geofenceIntent(id: String, transition: Int): Intent {
        val fence = Geofence.Builder().setRequestId(id).setCircularRegion(59.33, 18.06, 200f)
                .setExpirationDuration(Geofence.NEVER_EXPIRE).setTransitionTypes(transition).build()
        val parcel = Parcel.obtain()
        (fence as Parcelable).writeToParcel(parcel, 0)
        val bytes = parcel.marshall()
        parcel.recycle()
        return code(2003).putExtra("reminder-id", id)
                .putExtra("com.google.android.location.intent.extra.transition", transition)
                .putExtra("com.google.android.location.intent.extra.geofence_list", arrayListOf(bytes))
    }

    private fun locationReminder(id: String, day: Int) = Reminder(id = id, latitude = 59.33, longitude = 18.06,
            isMon = day == Calendar.MONDAY, isTue = day == Calendar.TUESDAY, isWed = day == Calendar.WEDNESDAY,
            isThu = day == Calendar.THURSDAY, isFri = day == Calendar.FRIDAY, isSat = day == Calendar.SATURDAY,
            isSun = day == Calendar.SUNDAY)

    @Test
    fun bootRearmsTheNoticeAndTheReminderAlarms() {
        reminders.saveReminder(Reminder(id = "r1", hour = 6, minute = 0))
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("notice_hour", 20).apply()
        assertEquals(listOf(9), alarmHours(2001))
        assertTrue(alarmHours(2002).isEmpty())

        send(Intent(Intent.ACTION_BOOT_COMPLETED))

        assertTrue(Manifest.permission.RECEIVE_BOOT_COMPLETED in
                app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS).requestedPermissions!!)
        assertEquals(listOf(20), alarmHours(2001))
        assertEquals(listOf(6), alarmHours(2002))
    }

    @Test
    fun aNoticeIsShownOnlyWhenRemindersExistAndTheNextOneIsScheduledEitherWay() {
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("notice_hour", 20).apply()
        send(code(2001))
        assertTrue(notifications().isEmpty())
        assertEquals(listOf(20), alarmHours(2001))

        reminders.saveReminder(Reminder(id = "r1"))
        send(code(2001))
        // the notice's image loads off the main thread; the notification follows on the main thread
        for (i in 0 until 50) {
            if (notifications().isNotEmpty()) break
            Thread.sleep(100)
            shadowOf(Looper.getMainLooper()).idle()
        }
        val notice = notifications().single()
        assertEquals("Today's notice | Today", text(notice))
        assertEquals("mindfulness4://app.example/notices/notice-1",
                shadowOf(notice.contentIntent).savedIntent.dataString)
    }

    @Test
    fun theReminderAlarmShowsTheReminderRearmsAndItsTapOpensTheMainScreen() {
        reminders.saveReminder(Reminder(id = "r1", hour = 6, minute = 0))
        send(code(2002))

        val reminder = notifications().single()
        assertEquals("Mindfulness | Time for a moment of mindfulness", text(reminder))
        assertEquals(listOf(6), alarmHours(2002))

        reminder.contentIntent.send()
        shadowOf(Looper.getMainLooper()).idle()
        val main = shadowOf(app).nextStartedActivity
        assertEquals(MainActivity::class.java.name, main.component?.className)
        assertEquals(1000, main.getIntExtra("action", -1))
    }

    @Test
    fun leavingThePlaceOfALocationReminderOnItsDayShowsIt() {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        reminders.saveReminder(locationReminder("g1", today))

        send(geofenceIntent("g1", Geofence.GEOFENCE_TRANSITION_EXIT))

        assertEquals("Mindfulness | Time for a moment of mindfulness", text(notifications().single()))
    }

    @Test
    fun noLocationReminderOnAnotherDayOnEnteringOrForAnUnknownReminder() {
        val today = Calendar.getInstance().get(Calendar.DAY_OF_WEEK)
        reminders.saveReminder(locationReminder("other-day", today % 7 + 1))
        reminders.saveReminder(locationReminder("today", today))

        send(geofenceIntent("other-day", Geofence.GEOFENCE_TRANSITION_EXIT))
        send(geofenceIntent("today", Geofence.GEOFENCE_TRANSITION_ENTER))
        send(geofenceIntent("removed", Geofence.GEOFENCE_TRANSITION_EXIT))
        send(code(2003).putExtra("reminder-id", "today"))

        assertTrue(notifications().isEmpty())
    }
}
