/*
 * Holds the application context and sets up the hosting service and Firebase once, when the module
 * is built. Each store is opened only when it is first read, so building the module costs no more
 * than the init step. Later reads return the same instance.
 */
package se.ixlanor.mindfulness.j

import android.content.Context
import com.google.firebase.FirebaseApp
import se.ixlanor.mindfulness.db.firebaseHosting.FirebaseHostingServiceCreator
import se.ixlanor.mindfulness.i.ConfigRepository
import se.ixlanor.mindfulness.i.MessageRepository
import se.ixlanor.mindfulness.i.NoticeRepository
import se.ixlanor.mindfulness.i.NotificationsTracker
import se.ixlanor.mindfulness.i.ReminderRepository
import se.ixlanor.mindfulness.i.SessionRepository
import se.ixlanor.mindfulness.i.SessionStore
import se.ixlanor.mindfulness.i.Settings
import se.ixlanor.mindfulness.i.StatusRepository

/** The app's own stores, each opened on first use, and the backend's address. */
class AppModule(context: Context) {

    /**
     * The application context is kept rather than the caller's, so the long-lived stores do not
     * hold on to an activity.
     */
    val context: Context = context.applicationContext

    init {
        // Runs at construction, before any lazy store can be read.
        FirebaseHostingServiceCreator.setUp(this.context)
        // FirebaseInitProvider does this before onCreate where the host installs providers; a
        // second call keeps the first app.
        FirebaseApp.initializeApp(this.context)
    }

    val settings by lazy { Settings(this.context) }
    val sessionStore by lazy { SessionStore(this.context) }
    val configRepository by lazy { ConfigRepository(this.context) }
    val reminderRepository by lazy { ReminderRepository(this.context) }
    val statusRepository by lazy { StatusRepository(this.context) }
    /**
     * Reading noticeRepository first also opens statusRepository, and both then share that one
     * instance.
     */
    val noticeRepository by lazy { NoticeRepository(this.context, statusRepository) }
    val messageRepository by lazy { MessageRepository(this.context) }
    val notifications by lazy { NotificationsTracker(this.context) }
    val sessionRepository by lazy { SessionRepository(this.context) }
}
