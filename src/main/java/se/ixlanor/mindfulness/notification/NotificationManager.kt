/*
 * A broadcast receiver turns boot, alarm and geofence broadcasts into notifications, and its
 * companion holds helpers to create channels, build and post notifications, and cancel alarms.
 * onReceive chooses a branch by the integer action extra, and the boot broadcast is handled before
 * that choice. A notice alarm posts the next notice, with an icon loaded on a background thread,
 * and then re-arms the notice schedule. Tapping a location notification broadcasts SCHEDULE_CODE
 * back to this same receiver, which opens the screen named by the go-to extra. The cancel helpers
 * only work while their request codes match those used by NoticeScheduler and AlarmScheduler.
 */
package se.ixlanor.mindfulness.notification

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.util.Log
import android.util.Patterns
import androidx.core.app.NotificationCompat
import app.data.domain.models.Reminder
import com.crashlytics.android.Crashlytics
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.GeofencingEvent
import java.util.Calendar
import java.util.GregorianCalendar
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.doAsync
import org.jetbrains.anko.uiThread
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.utils.ImageLoader

class NotificationManager : BroadcastReceiver(), AnkoLogger {


    override fun onReceive(context: Context, intent: Intent) {
        // Logs -1 when the intent carries no action extra, as the boot broadcast does.
        Log.d(TAG, "onReceive: ${intent.getIntExtra(ACTION_EXTRA, -1)}")
        // The cast requires the application object to be MindfulnessApp; any other application
        // class throws here.
        val repositories = (context.applicationContext as MindfulnessApp).repositories

        // Alarms set with AlarmManager are cleared when the device reboots. Boot therefore re-arms
        // the notices first, then the reminder notifications and alarms, and skips the action
        // dispatch.
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            NoticeScheduler.scheduleNotices(context)
            reschedule(context)
            return
        }

        // A missing extra gives -1, which matches no branch, so such an intent is ignored.
        val action = intent.getIntExtra(ACTION_EXTRA, -1)


        when (action) {
            GEOFENCE_CODE -> {
                // The reminder is looked up by the id stored in the geofence intent. If that
                // reminder or the event is null, nothing is shown.
                val reminderId = intent.getStringExtra(REMINDER_ID_EXTRA)
                val reminder = repositories.reminderRepository.getReminder(reminderId)
                val event = GeofencingEvent.fromIntent(intent)

                if (reminder != null && event != null)
                    showLocationReminder(event, reminder, context)
            }
            NOTICE_CODE ->
                showAndScheduleNotice(context)

            REMINDER_CODE ->
                showLocationReminderAndReschedule(context)

            SCHEDULE_CODE -> {
                // 1000 is the fallback and also the value createLocationNotification sends on
                // every tap.
                val goTo = intent.getIntExtra(GO_TO_EXTRA, 1000)
                Navigator.show(context, goTo)
            }
        }
    }

    private fun showLocationReminder(geofencingEvent: GeofencingEvent, reminder: Reminder, context: Context) {
        Log.d(TAG, "showLocationReminder: ${geofencingEvent.geofenceTransition}")
        // Only exit transitions can notify. Enter and dwell transitions are dropped without a
        // message.
        when (geofencingEvent.geofenceTransition) {
            Geofence.GEOFENCE_TRANSITION_EXIT -> {
                val calendar = GregorianCalendar()
                // The weekday check uses the current date and time when the broadcast arrives.
                if (isScheduledOn(reminder, calendar)) {
                    val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                    // The fixed notification id makes each new location notification replace the
                    // one already shown.
                    val notification = createLocationNotification(context.getString(R.string.notifications_location_reminder_text), context, 1000, REMINDERS_CHANNEL_ID)
                    notificationManager.notify(LOCATION_NOTIFICATION_ID, notification)
                }
            }
        }
    }

    /**
     * Unlike the geofence path, this path skips the weekday check and always shows the
     * notification before re-arming.
     */
    private fun showLocationReminderAndReschedule(context: Context) {
        val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
        val notification = createLocationNotification(context.getString(R.string.notifications_location_reminder_text), context, 1000, REMINDERS_CHANNEL_ID)
        notificationManager.notify(LOCATION_NOTIFICATION_ID, notification)
        reschedule(context)
    }

    /**
     * Rebuilds the reminder notifications and re-arms their alarms.
     */
    private fun reschedule(context: Context) {
        ReminderNotifier.notifyReminders(context)
        AlarmScheduler.scheduleAlarms(context)
    }

    /**
     * A notice is shown only while at least one reminder exists, but the notice schedule is
     * re-armed in every case.
     */
    private fun showAndScheduleNotice(context: Context) {
        if (Log.isLoggable(loggerTag, Log.INFO))
            Log.i(loggerTag, "showAndScheduleNotice")

        val hasReminder = (context.applicationContext as MindfulnessApp).repositories.reminderRepository.getCount() > 0
        if (hasReminder) {

            // The icon is a circle one tenth of the screen width on each side. For example, a
            // screen 1080 px wide gives a 108 × 108 icon.
            val displayMetrics = context.resources.displayMetrics
            val screenWidth = displayMetrics.widthPixels

            val notice = (context.applicationContext as MindfulnessApp).repositories.noticeRepository.getNextNotice()

            if (Log.isLoggable(loggerTag, Log.INFO))
                Log.i(loggerTag, "Notices: ${(context.applicationContext as MindfulnessApp).repositories.statusRepository.getStatus()}")

            if (notice != null) {
                // The bitmap loads off the main thread, so onReceive returns before the notice is
                // posted. The post happens later on the UI thread.
                doAsync() {
                    val icon = ImageLoader.loadBitmap(notice.image, screenWidth / 10, screenWidth / 10, ImageLoader.ImageShape.circle, context)

                    if (Log.isLoggable(loggerTag, Log.INFO))
                        Log.i(loggerTag, "showAndScheduleNotice = $notice")

                    uiThread {
                        // The shared notice text is the title and the notice's own title is the
                        // body, with an empty string when it is null. The route notices/<id>
                        // becomes a deep link in showNotification.
                        showNotification(context.getString(R.string.notifications_notice_text),
                                notice.title?: "",
                                "notices/" + notice.id,
                                bitmap = icon,
                                notificationId = NotificationManager.NOTICE_NOTIFICATION_ID,
                                channelId = NotificationManager.REMINDERS_CHANNEL_ID,
                                context = context.applicationContext
                        )
                    }
                }
            }
        }

        // Runs even when no notice was shown, so the chain of notice alarms continues.
        NoticeScheduler.scheduleNotices(context)
    }

    companion object {
        private val TAG = "NotificationManager"
        /**
         * Values for ACTION_EXTRA that onReceive dispatches on. SCHEDULE_CODE is the one sent back
         * when a location notification is tapped.
         */
        val ACTION_EXTRA = "action"
        val REMINDER_ID_EXTRA = "reminder-id"
        val SCHEDULE_CODE = 2000
        val NOTICE_CODE = 2001
        val REMINDER_CODE = 2002
        val GEOFENCE_CODE = 2003
        val MESSAGES_CHANNEL_ID: String = "firebase_messages"
        private const val PLAYER_CHANNEL_ID: String = "player"
        val NOTICES_CHANNEL_ID: String = "notices"
        val REMINDERS_CHANNEL_ID: String = "reminders"
        val GO_TO_EXTRA: String = "go-to"

        /**
         * Fixed ids mean at most one notice and one location notification are visible at a time; a
         * newer one replaces the older.
         */
        private val NOTICE_NOTIFICATION_ID = 3000
        private val LOCATION_NOTIFICATION_ID = 3001

        /**
         * The request code must match the one used when the alarm was set (NoticeScheduler's), or
         * cancel finds nothing. PendingIntent matching ignores extras, so a bare intent is enough.
         */
        fun cancelNoticeAlarm(context: Context?) {
            // Without a context the null result is cast to a non-null AlarmManager, which throws
            // before the try block.
            val alarmManager = context?.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = PendingIntent.getBroadcast(context, NoticeScheduler.REQUEST_CODE, Intent(context, NotificationManager::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
            try {
                alarmManager.cancel(pendingIntent)
            } catch (e: Exception) {
                Log.e(TAG, "AlarmManager update was not canceled. " + e.toString())
            }
        }

        /**
         * This mirrors cancelNoticeAlarm but uses AlarmScheduler's request code.
         */
        fun cancelReminderAlarm(context: Context) {
            val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
            val pendingIntent = PendingIntent.getBroadcast(context, AlarmScheduler.REQUEST_CODE, Intent(context, NotificationManager::class.java), PendingIntent.FLAG_UPDATE_CURRENT)
            try {
                alarmManager.cancel(pendingIntent)
            } catch (e: Exception) {
                Log.e(TAG, "AlarmManager update was not canceled. " + e.toString())
            }
        }

        /**
         * The first three channels use the defaults of high importance with badge, lights and
         * vibration, while the player channel is low importance with all three off. Recreating an
         * existing channel keeps the user's importance choice and only updates its name and
         * description.
         */
        fun createNotificationChannels(context: Context) {
            createChannel(MESSAGES_CHANNEL_ID, R.string.notifications_channel_message_title, R.string.notifications_channel_message_description,
                    context = context)

            createChannel(NOTICES_CHANNEL_ID, R.string.notifications_channel_notice_title, R.string.notifications_channel_notice_description,
                    context = context)

            createChannel(REMINDERS_CHANNEL_ID, R.string.notifications_channel_reminder_title, R.string.notifications_channel_reminder_description,
                    context = context)

            createChannel(PLAYER_CHANNEL_ID, R.string.notifications_channel_player_title, R.string.notifications_channel_player_description, android.app.NotificationManager.IMPORTANCE_LOW,
                    false, false, false,
                    context = context)
        }

        private fun createChannel(channelId: String, titleId: Int, descriptionId: Int,
                                  importance: Int = android.app.NotificationManager.IMPORTANCE_HIGH,
                                  showBadge: Boolean = true,
                                  enableLights: Boolean = true,
                                  enableVibration: Boolean = true,
                                  context: Context) {

            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
            val name = context.getString(titleId)
            val descriptionText = context.getString(descriptionId)

            // Create the NotificationChannel
            val channel = NotificationChannel(channelId, name, importance)

            channel.description = descriptionText
            channel.enableLights(enableLights)
            channel.setShowBadge(showBadge)
            // This is the same colour used as the accent on posted notifications.
            channel.lightColor = Color.parseColor("#12ACFD")
            channel.enableVibration(enableVibration)

            notificationManager.createNotificationChannel(channel)
        }

        /**
         * The notification is posted directly; any exception is logged to Crashlytics and nothing
         * is shown.
         */
        fun showNotification(title: String,
                             text: String,
                             route: String,
                             bigImage: Bitmap? = null,
                             bitmap: Bitmap? = null,
                             notificationId: Int,
                             analyticsTag: String? = null,
                             notificationOrigin: String = "-",
                             channelId: String,
                             context: Context

        ) {

            try {
                // Routes that are not web URLs become deep links into the app
                val uri = if (Patterns.WEB_URL.matcher(route).matches()) route else "mindfulness4://app.example/" + route
                val builder = NotificationCompat.Builder(context, channelId)
                builder.setContentTitle(title)
                builder.setContentText(text)
                builder.setSmallIcon(R.drawable.notification_icon)


                if (bitmap != null) builder.setLargeIcon(bitmap)

                // NotificationCompat is used, so this check only limits the accent colour.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    builder.color = Color.parseColor("#12ACFD")
                }


                // With no big image, BigTextStyle lets the expanded notification show the full
                // content text.
                if (bigImage != null) {
                    val bigPictureStyle = NotificationCompat.BigPictureStyle()
                    bigPictureStyle.bigPicture( bigImage )
                    builder.setStyle(bigPictureStyle)
                } else {
                    builder.setStyle(NotificationCompat.BigTextStyle())
                }

                // FLAG_AUTO_CANCEL is added after build(), which overrides this false, so a tap
                // dismisses the notification.
                builder.setAutoCancel(false)
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(uri))
                intent.data = Uri.parse(uri)
                // These extras reach the activity that handles the URI. analyticsTag may be null.
                intent.putExtra("origin", notificationOrigin)
                intent.putExtra("analyticsTag", analyticsTag)

                // PendingIntent matching ignores extras but compares the data URI. Different
                // routes therefore get separate PendingIntents, while a repeated route has its
                // extras replaced by the latest.
                val pendingIntent = PendingIntent.getActivity(context, 32123, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                builder.setContentIntent(pendingIntent)

                val notification = builder.build()
                notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
                val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager
                notificationManager.notify(notificationId, notification)
            } catch (e: Exception) {
                e.printStackTrace()
                Crashlytics.logException(e)
            }

        }

        /**
         * Builds but does not post the notification. Its tap sends a broadcast to this receiver
         * instead of opening an activity directly.
         */
        private fun createLocationNotification(text: String, context: Context, goTo: Int, channelId: String): Notification {
            val builder = NotificationCompat.Builder(context, channelId)
            builder.setContentTitle(context.getString(R.string.notifications_title))
            builder.setContentText(text)
            builder.setSmallIcon(R.drawable.notification_icon)
            builder.color = Color.parseColor("#12ACFD")
            builder.setAutoCancel(false)
            val intent = Intent(context, NotificationManager::class.java)
            intent.putExtra(ACTION_EXTRA, SCHEDULE_CODE)
            intent.putExtra(GO_TO_EXTRA, goTo)
            // Every location notification uses the same request code and component, so they share
            // one PendingIntent whose go-to extra is updated to the latest value.
            val pendingIntent = PendingIntent.getBroadcast(context, 32123, intent, PendingIntent.FLAG_UPDATE_CURRENT)

            builder.setContentIntent(pendingIntent)
            val notification = builder.build()
            notification.flags = notification.flags or Notification.FLAG_AUTO_CANCEL
            return notification
        }

        // True when no weekday is selected or today is one of the selected weekdays
        private fun isScheduledOn(reminder: Reminder, calendar: Calendar): Boolean {
            // A reminder with no weekday selected counts as scheduled every day.
            val selectedDays = reminder.isMon || reminder.isTue || reminder.isWed || reminder.isThu || reminder.isFri
                    || reminder.isSat || reminder.isSun

            if (!selectedDays) return true

            // `not` is true when no selected weekday equals today. For example, with Monday and
            // Wednesday selected and today Wednesday, the Wednesday clause is false, so `not` is
            // false and the method returns true. On a Tuesday every clause is true, so it returns
            // false.
            val not = (!reminder.isMon || calendar.get(Calendar.DAY_OF_WEEK) != Calendar.MONDAY)
                    && (!reminder.isTue || calendar.get(Calendar.DAY_OF_WEEK) != Calendar.TUESDAY)
                    && (!reminder.isWed || calendar.get(Calendar.DAY_OF_WEEK) != Calendar.WEDNESDAY)
                    && (!reminder.isThu || calendar.get(Calendar.DAY_OF_WEEK) != Calendar.THURSDAY)
                    && (!reminder.isFri || calendar.get(Calendar.DAY_OF_WEEK) != Calendar.FRIDAY)
                    && (!reminder.isSat || calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY)
                    && (!reminder.isSun || calendar.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY)

            return !not

        }
    }
}
