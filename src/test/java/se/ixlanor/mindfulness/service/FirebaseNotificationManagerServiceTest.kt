/*
 * Feeds data payloads to FirebaseNotificationManagerService.onMessageReceived and checks the
 * outcome for each message type: saved to the "messages" preferences under "Kind/id", posted as a
 * notification, logged as an analytics event, or refreshing the saved topics. Each receive()
 * builds a fresh service and idles the main looper so any posted work finishes. The tests expect
 * every kept message to have an id, a supported version and an expiration in the future. Purchases
 * made in a test are cleared afterwards, since BillingStore outlives it.
 */
package se.ixlanor.mindfulness.service

import android.app.Notification
import android.content.Context
import android.os.Bundle
import android.os.Looper
import android.preference.PreferenceManager
import com.google.firebase.messaging.RemoteMessage
import h.a.a.a.BillingStore
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import se.ixlanor.mindfulness.activity.MainActivity

@RunWith(RobolectricTestRunner::class)
class FirebaseNotificationManagerServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * 24 * 3600 * 1000 = 86,400,000 ms ahead of now, written as decimal millis in a string.
     */
    private val tomorrow = (System.currentTimeMillis() + 24 * 3600 * 1000L).toString()

    @After
    fun tearDown() {
        BillingStore.getInstance(app).clearPurchases()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun receive(vararg data: Pair<String, String>) {
        val service = Robolectric.buildService(FirebaseNotificationManagerService::class.java).create().get()
        // The Bundle of string pairs becomes the message's data.
        service.onMessageReceived(RemoteMessage(Bundle().apply { data.forEach { putString(it.first, it.second) } }))
        idle()
    }

    /** The ids of the saved messages, by kind, e.g. "PopupMessage/p1". */
    private fun saved() = app.getSharedPreferences("messages", Context.MODE_PRIVATE).all.keys

    private fun notifications(): List<Notification> =
            shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as android.app.NotificationManager).allNotifications

    @Test
    fun aPopupMessageOfASupportedVersionIsSaved() {
        receive("id" to "p1", "version" to "1", "type" to "popup", "expiration" to tomorrow, "header" to "Breathe", "button" to "Start")
        assertEquals(setOf("PopupMessage/p1"), saved())
        assertTrue(notifications().isEmpty())
    }

    @Test
    fun eachTypeIsHandledItsOwnWay() {
        receive("id" to "d1", "version" to "1", "type" to "dashboard", "expiration" to tomorrow, "header" to "Hello", "priority" to "2")
        // Version "0" is accepted, as well as "1".
        receive("id" to "h1", "version" to "0", "type" to "homeScreen", "expiration" to tomorrow, "header" to "Home")
        receive("id" to "n1", "version" to "1", "type" to "notification", "expiration" to tomorrow,
                "header" to "New course", "description" to "Ten days of calm", "route" to "products/p1")
        receive("id" to "a1", "version" to "1", "type" to "analyticsEvent", "expiration" to tomorrow,
                "name" to "campaign", "parameters" to "a=1;b=2;c")

        // Only the dashboard and home-screen messages are saved; the notification and the
        // analytics event are not stored.
        assertEquals(setOf("DashboardMessage/d1", "HomeScreenMessage/h1"), saved())
        // The stored value is JSON that keeps the message's type.
        assertTrue("\"type\":\"homeScreen\"" in app.getSharedPreferences("messages", Context.MODE_PRIVATE).getString("HomeScreenMessage/h1", "")!!)
        val n = notifications().single()
        assertEquals("firebase_messages", n.channelId)
        assertEquals("New course", n.extras.getCharSequence(Notification.EXTRA_TITLE))
        assertEquals("Ten days of calm", n.extras.getCharSequence(Notification.EXTRA_TEXT))
        val tap = shadowOf(n.contentIntent).savedIntent
        assertEquals("mindfulness4://app.example/products/p1", tap.dataString)
        assertEquals(MainActivity::class.java.name, app.packageManager.resolveActivity(tap, 0)?.activityInfo?.name)
        // Only the start of the log line is checked, covering the name and the first two parameter
        // pairs.
        assertTrue(ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith("campaign {a=1, b=2") })
    }

    @Test
    fun aPingRefreshesTheSubscriptions() {
        // Idling first lets the startup topic sync record subscription.none before the purchase.
        idle()
        val topics = { PreferenceManager.getDefaultSharedPreferences(app).getStringSet("saved_topics", null).orEmpty() }
        assertTrue("subscription.none" in topics())
        BillingStore.getInstance(app).markPurchased("mindfulness.subscription.monthly", null)

        receive("id" to "ping1", "version" to "1", "type" to "ping", "expiration" to tomorrow)

        // After the purchase, a ping moves the saved topics to subscription.active.
        assertTrue("subscription.active" in topics())
    }

    @Test
    fun expiredUnsupportedOrMalformedMessagesAreDropped() {
        // The cases are: expiration 1000 ms after the epoch (long past), no expiration, version 2,
        // a non-numeric version, a non-numeric dashboard priority, and no id; none may be saved.
        receive("id" to "x1", "version" to "1", "type" to "popup", "expiration" to "1000", "header" to "Expired")
        receive("id" to "x2", "version" to "1", "type" to "popup", "header" to "No expiration")
        receive("id" to "x3", "version" to "2", "type" to "popup", "expiration" to tomorrow, "header" to "Too new")
        receive("id" to "x4", "version" to "one", "type" to "popup", "expiration" to tomorrow, "header" to "Bad version")
        receive("id" to "x5", "version" to "1", "type" to "dashboard", "expiration" to tomorrow, "priority" to "high")
        receive("version" to "1", "type" to "popup", "expiration" to tomorrow, "header" to "No id")

        assertTrue(saved().isEmpty())
    }
}
