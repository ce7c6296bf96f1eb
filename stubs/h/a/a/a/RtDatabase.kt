// Stand-in for the realtime database the server fills with the store's purchase notifications
// (package h.a.a.a): it keeps them in memory. The server side (or a test) adds them with put().
package h.a.a.a

import android.os.Handler
import android.os.Looper

class RtDatabase private constructor() {

    private val notifications = LinkedHashMap<String, f0>()
    private val handled = HashSet<String>()
    private val handler = Handler(Looper.getMainLooper())

    /** Connects; [onConnected] runs on the main thread once the connection is up. */
    fun connect(onConnected: () -> Unit) {
        handler.post(onConnected)
    }

    /** Registers purchase tokens whose notifications the server is to send here: the server (put) sends them all. */
    fun registerTokens(list: List<String>) {}

    /** The notifications for [purchaseTokens] that are not handled yet. */
    fun unhandled(purchaseTokens: List<String>): List<f0> = synchronized(this) {
        notifications.values.filter { it.purchaseToken in purchaseTokens && it.id !in handled }
    }

    /** Stores the notification back, with what the app added, as handled. */
    fun markHandled(notification: f0) {
        synchronized(this) {
            notifications[notification.id] = notification
            handled.add(notification.id)
        }
    }

    /** What the server does when the store notifies it. */
    fun put(notification: f0) {
        synchronized(this) { notifications[notification.id] = notification }
    }

    /** Empties the database (the server starting over, or a test). */
    fun clear() {
        synchronized(this) {
            notifications.clear()
            handled.clear()
        }
    }

    companion object {
        @JvmStatic
        val instance: RtDatabase by lazy { RtDatabase() }
    }
}
