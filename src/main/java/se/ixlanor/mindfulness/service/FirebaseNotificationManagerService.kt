/*
 * Receives Firebase Cloud Messaging pushes and turns their string data map into app actions.
 * onMessageReceived first admits only messages that have an id, a version of 0 or 1 and an
 * expiration still in the future, then dispatches on the "type" field. The handlers build
 * dashboard, home-screen or popup message models and save them to the message repository, show a
 * system notification, send an analytics event or refresh subscriptions. After any message,
 * including rejected ones, a one-shot timer asks the app to run its check after a random delay.
 * The two RemoteMessage extensions at the end parse numeric fields and fall back to a default.
 */
package se.ixlanor.mindfulness.service

import android.os.Bundle
import android.util.Log

import app.message.data.model.DashboardMessage
import app.message.data.model.HomeScreenMessage
import app.message.data.model.NotificationMessage
import app.message.data.model.PopupMessage

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import java.util.Timer
import java.util.TimerTask

import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.runOnUiThread

import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.analytics.Analytics
import se.ixlanor.mindfulness.notification.NotificationManager
import se.ixlanor.mindfulness.utils.ImageLoader

class FirebaseNotificationManagerService : FirebaseMessagingService(), AnkoLogger
{

    companion object
    {
        // Exactly 23 characters, which fits the log-tag length limit that older Android versions
        // enforce.
        private val TAG = "FirebaseNotificationMan"
    }

    // Values of the "type" data field that select a handler; any other value, or a missing type,
    // matches no branch and is ignored.
    private val dashboardType = "dashboard"
    private val notificationType = "notification"
    private val popupType = "popup"
    private val homeScreenType = "homeScreen"
    private val analyticsEventType = "analyticsEvent"
    private val pingType = "ping"

    override fun onMessageReceived(remoteMessage: RemoteMessage)
    {
        try
        {

            Log.d(TAG, "From: " + remoteMessage.from)

            // Check if message contains a data payload.
            if (remoteMessage.data.isNotEmpty())
            {
                Log.d(TAG, "Message data payload: " + remoteMessage.data)
            }



            val bundle = Bundle()

            for (entry in remoteMessage.data.entries)
            {
                bundle.putString(entry.key, entry.value)
            }


            val id = remoteMessage.data["id"]
            // Integer.parseInt throws on a non-numeric version. The outer catch then ends
            // handling, so neither dispatch nor the delayed timer runs.
            val version = remoteMessage.data["version"]?.let { Integer.parseInt(it) } ?: 0
            val type = remoteMessage.data["type"]
            // A missing or unparsable expiration becomes 0. Because currentTimeMillis is always
            // above 0, such messages fail the check below and are dropped.
            val expiration = remoteMessage.getLongValue("expiration", 0)


            // Only handle messages of a supported version that have not expired yet
            if (id != null && version >= 0 && 1 >= version && System.currentTimeMillis() < expiration)
            {

                // Each handler reads the data map again itself. The id and version parsed above
                // only act as the gate.
                when (type)
                {
                    dashboardType -> handleDashboardMessage(remoteMessage)
                    notificationType -> showNotification(remoteMessage)
                    popupType -> handlePopupMessage(remoteMessage)
                    homeScreenType -> handleHomeScreenMessage(remoteMessage)
                    analyticsEventType -> trackAnalyticsEvent(remoteMessage)
                    pingType -> handlePingMessage()
                }

            }


            // Check if message contains a notification payload.
            if (remoteMessage.notification != null)
            {

                Log.d(TAG, "Message Notification Body: " + remoteMessage.notification?.body)
            }


            // Run the follow-up work after a random delay of up to 20 seconds
            val delay = 20000 * Math.random()
            // A new Timer is created for every message. Math.random is in [0,1), so the delay is
            // from 0 up to just under 20000 ms, for example 0.35 gives 7000 ms.
            val timer = Timer()
            timer.schedule(object : TimerTask()
            {
                override fun run()
                {
                    (application as MindfulnessApp).scheduleRtCheck()
                    // Cancelling from inside run ends this timer's thread after its single task,
                    // so the thread does not stay alive.
                    timer.cancel()
                }
            }, delay.toLong())

        } catch (e: Exception)
        {
            // Any failure in parsing or in a handler ends processing of this message silently,
            // apart from the stack trace.
            e.printStackTrace()
        }
    }

    // Sent for the "ping" type. It reads no fields beyond those already checked by the gate.
    private fun handlePingMessage()
    {
        (application as MindfulnessApp).refreshSubscriptions()
    }

    // Does nothing when id is null. Missing route or header become empty strings, while
    // description and analyticsTag may stay null.
    private fun handleHomeScreenMessage(remoteMessage: RemoteMessage)
    {

        val id = remoteMessage.data["id"]

        val actionData = id?.let {
            val actionType = homeScreenType
            val route = remoteMessage.data["route"] ?: ""
            val header = remoteMessage.data["header"] ?: ""
            val actionExpiration = remoteMessage.getLongValue("expiration", 0)
            val description = remoteMessage.data["description"]
            // Unlike the gate in onMessageReceived, getIntValue turns a bad version into 0 instead
            // of throwing.
            val version = remoteMessage.getIntValue("version", 0)
            val analyticsTag = remoteMessage.data["analyticsTag"]

            HomeScreenMessage(
                    id,
                    actionType,
                    route,
                    actionExpiration,
                    version,
                    analyticsTag,
                    header,
                    description)
        }


        actionData?.let {
            // FirebaseMessagingService calls onMessageReceived off the main thread, so the
            // repository write is posted to the UI thread.
            runOnUiThread {
                (application as MindfulnessApp).repositories.messageRepository.saveMessage(it)
            }
        }

    }

    // The whole event is built and sent on the UI thread. A missing "name" produces an event with
    // an empty name.
    private fun trackAnalyticsEvent(message: RemoteMessage)
    {
        runOnUiThread {
            val eventName = message.data["name"] ?: ""
            val builder = Analytics.event(eventName)

            // Parameters are sent as "name=value" pairs separated by ";"
            message.data["parameters"]?.let { parameters ->
                parameters.split(";")
                        .map { it.split("=") }
                        .filter { it.size == 2 }
                        .forEach { (name, value) -> builder.param(name, value) }
            }

            builder.send()
        }
    }


    private fun handleDashboardMessage(remoteMessage: RemoteMessage)
    {
        val id = remoteMessage.data["id"]

        val actionData = id?.let {
            val actionType = dashboardType
            val route = remoteMessage.data["route"] ?: ""
            val header = remoteMessage.data["header"] ?: ""
            val actionExpiration = remoteMessage.getLongValue("expiration", 0)
            val description = remoteMessage.data["description"]
            val buttonText = remoteMessage.data["button"] ?: ""
            val image = remoteMessage.data["image"] ?: ""
            val version = remoteMessage.getIntValue("version", 0)
            val analyticsTag = remoteMessage.data["analyticsTag"]
            // A non-numeric priority throws out of this handler into onMessageReceived's catch, so
            // the message is neither recorded nor saved.
            val priority: Int = remoteMessage.data["priority"]?.let { Integer.parseInt(it) } ?: 0

            DashboardMessage(
                    id,
                    actionType,
                    route,
                    actionExpiration,
                    version,
                    analyticsTag,
                    header,
                    description,
                    buttonText,
                    image,
                    priority)
        }


        actionData?.let {
            // Recorded before the save is posted, with "-" standing in for a null tag.
            Analytics.dashboardMessageReceived(it.analyticsTag ?: "-")

            runOnUiThread {
                (application as MindfulnessApp).repositories.messageRepository.saveMessage(it)
            }
        }
    }

    // Loads the images on the calling thread before the notification is shown. Does nothing when
    // id is null.
    private fun showNotification(remoteMessage: RemoteMessage)
    {

        val id = remoteMessage.data["id"]

        id?.let {
            val type = notificationType
            val route = remoteMessage.data["route"] ?: ""
            val expiration = remoteMessage.getLongValue("expiration", 0)
            val header = remoteMessage.data["header"] ?: ""
            val description = remoteMessage.data["description"]
            val smallImage = remoteMessage.data["smallImage"]
            val version = remoteMessage.getIntValue("version", 0)
            val bigImage = remoteMessage.data["bigImage"]
            val analyticsTag = remoteMessage.data["analyticsTag"]

            val message = NotificationMessage(
                    id,
                    type,
                    route,
                    expiration,
                    version,
                    analyticsTag,
                    header,
                    description,
                    smallImage,
                    bigImage)

            val screenWidth = applicationContext.resources.displayMetrics.widthPixels
            // Sizes follow the screen width. At 1080 px the big image is requested at 1080x540 and
            // the circular icon at 108x108.
            val bigHeight = screenWidth / 2


            val bigImageBitmap = ImageLoader.loadBitmap(message.bigImage, screenWidth, bigHeight, context = this)

            val smallImageSize = screenWidth / 10
            val largeNotificationIcon = ImageLoader.loadBitmap(message.smallImage, smallImageSize, smallImageSize, ImageLoader.ImageShape.circle, this)


            val text = message.description ?: ""

            NotificationManager.showNotification(
                    message.header,
                    text,
                    message.route,
                    bigImageBitmap,
                    largeNotificationIcon,
                    id.hashCode(),
                    analyticsTag,
                    "firebase-notification",
                    NotificationManager.MESSAGES_CHANNEL_ID,
                    this)

            // Recorded after showNotification returns, with "-" for a missing tag.
            Analytics.notificationShown(analyticsTag ?: "-")

        }

    }


    // Builds the popup model inline from the data map. Missing strings default to "" and bad
    // numbers to their defaults.
    private fun handlePopupMessage(remoteMessage: RemoteMessage)
    {
        val id = remoteMessage.data["id"]

        id?.let {

            val popupMessage = PopupMessage(
                    id,
                    popupType,
                    remoteMessage.data["route"] ?: "",
                    remoteMessage.getLongValue("expiration", 0),
                    remoteMessage.getIntValue("version", 0),
                    remoteMessage.data["analyticsTag"],
                    remoteMessage.data["header"] ?: "",
                    remoteMessage.data["description"],
                    remoteMessage.data["button"] ?: ""
            )

            Analytics.popupMessageReceived(popupMessage.analyticsTag ?: "-")

            runOnUiThread {
                (application as MindfulnessApp).repositories.messageRepository.saveMessage(popupMessage)
            }

        }

    }


    // Returns default both when the key is absent and when its value is not an integer, for
    // example "abc" or "1.5".
    fun RemoteMessage.getIntValue(name: String, default: Int): Int
    {
        return try
        {
            data[name]?.let { Integer.parseInt(it) } ?: default
        } catch (e: Exception)
        {
            default
        }
    }

    // Long counterpart of getIntValue. It is used for expiration, which the gate compares with
    // epoch milliseconds.
    fun RemoteMessage.getLongValue(name: String, default: Long): Long
    {
        return try
        {
            data[name]?.let { java.lang.Long.parseLong(it) } ?: default
        } catch (e: Exception)
        {
            default
        }
    }

}
