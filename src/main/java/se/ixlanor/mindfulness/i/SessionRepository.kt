package se.ixlanor.mindfulness.i

import android.content.Context
import android.preference.PreferenceManager
import h.a.a.a.RtDatabase
import h.a.a.a.f0
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The realtime purchase-notification source. A session starts when its connection is up: the
 * observers are told then.
 */
class SessionRepository(private val context: Context) {

    interface SessionObserver {
        fun onSessionStart()
    }

    private val database = RtDatabase.instance
    private val observers = CopyOnWriteArrayList<SessionObserver>()

    @Volatile
    var isReady = false
        private set

    fun addListener(observer: SessionObserver) {
        observers.addIfAbsent(observer)
    }

    fun removeListener(observer: SessionObserver) {
        observers.remove(observer)
    }

    fun start() {
        database.connect {
            isReady = true
            observers.forEach { it.onSessionStart() }
        }
    }

    /** Gives each unhandled notification for the purchase [tokens] to [onNotification]. */
    fun checkNotifications(tokens: List<String>, onNotification: (f0) -> Unit) {
        database.unhandled(tokens).forEach(onNotification)
    }

    /** Stores the notification as handled, then runs [onHandled]. */
    fun handle(notification: f0, onHandled: () -> Unit) {
        database.markHandled(notification)
        onHandled()
    }

    /** The FCM topics the app is subscribed to (saved by MindfulnessApp.syncTopics). */
    fun topicsSource(): Set<String> =
            PreferenceManager.getDefaultSharedPreferences(context).getStringSet("saved_topics", null).orEmpty()

    /** Registers purchase tokens so the server sends their notifications. */
    fun sendTokens(tokens: List<String>) {
        database.registerTokens(tokens)
    }
}
