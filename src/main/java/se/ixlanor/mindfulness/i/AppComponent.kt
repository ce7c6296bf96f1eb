/*
 * Keeps a list of registered module objects and resolves each accessor by type. The last
 * registered instance of a class wins, and a missing one throws IllegalStateException when it is
 * accessed, not at registration. Most repositories come from AppModule, billing from
 * BillingComponent, preferences and profile from their own modules, and start-up helpers from
 * AppStartup. All of these must be registered before their accessors run. Subscription state comes
 * from BillingComponent through a lazily built PurchaseRepository.
 */
package se.ixlanor.mindfulness.i

import java.util.concurrent.CopyOnWriteArrayList
import se.ixlanor.domain.repositories.ContentRepository
import se.ixlanor.mindfulness.h.ActivityComponent
import se.ixlanor.mindfulness.h.BillingComponent
import se.ixlanor.mindfulness.i.q.AppStartup
import se.ixlanor.mindfulness.i.q.SessionTracker
import se.ixlanor.mindfulness.i.q.TopicSync
import se.ixlanor.mindfulness.j.AppModule

/**
 * The app-wide registry: modules are registered at start-up (MindfulnessApp.onCreate) and the
 * accessors below hand out what they hold.
 */
class AppComponent {

    /**
     * Copy-on-write, so registration and lookups can run on different threads.
     */
    private val modules = CopyOnWriteArrayList<Any>()

    /**
     * Built on first use and then kept, so it binds to the BillingComponent registered at that
     * moment; later registrations do not replace it.
     */
    private val purchases by lazy { PurchaseRepository(dataComponent(), getConfigRepository()) }

    fun register(module: Any) {
        modules.add(module)
    }

    /** The module of [type] registered last, or null. */
    fun <T> find(type: Class<T>): T? = modules.lastOrNull { type.isInstance(it) }?.let { type.cast(it) }

    /**
     * For example, with no BillingComponent registered, getActivityComponent throws
     * "BillingComponent is not registered".
     */
    private inline fun <reified T> module(): T =
            find(T::class.java) ?: throw IllegalStateException("${T::class.java.simpleName} is not registered")

    private val app: AppModule
        get() = module()

    fun reminders(): ReminderRepository = app.reminderRepository

    val reminderRepository: ReminderRepository
        get() = app.reminderRepository

    val noticeRepository: NoticeRepository
        get() = app.noticeRepository

    val statusRepository: StatusRepository
        get() = app.statusRepository

    val messageRepository: MessageRepository
        get() = app.messageRepository

    val notifications: NotificationsTracker
        get() = app.notifications

    fun settings(): Settings = app.settings

    fun getSessionStore(): SessionStore = app.sessionStore

    fun getConfigRepository(): ConfigRepository = app.configRepository

    /** The catalog: categories, products, audio files, teachers, challenges. */
    fun getContentRepository(): ContentRepository = ContentRepository(app.context)

    /** The realtime purchase-notification source; it also tells its observers when a session starts. */
    fun rtNotifications(): SessionRepository = app.sessionRepository

    /**
     * PreferencesModule creates Preferences once, with the AppModule's context, and returns the
     * same instance afterwards.
     */
    fun getPreferences(): Preferences = module<PreferencesModule>().preferences(app.context)

    fun userInfo(): UserInfo = module<ProfileModule>().userInfo

    fun dataComponent(): BillingComponent = module()

    /**
     * The same object as dataComponent(), typed as the narrower interface the screens use.
     */
    fun getActivityComponent(): ActivityComponent = module<BillingComponent>()

    fun subscriptions(): PurchaseRepository = purchases

    fun getPurchaseRepository(): PurchaseRepository = purchases

    /**
     * A guest pass counts as subscribed: only NONE gives false.
     */
    fun isSubscribed(): Boolean = subscriptionState() != SubscriptionState.NONE

    /**
     * Recomputed from the store's current purchases on each call.
     */
    fun subscriptionState(): SubscriptionState = purchases.subscriptionState()

    fun sessionSource(): SessionTracker = module<AppStartup>().sessionTracker

    fun topicSync(): TopicSync = module<AppStartup>().topicSync
}
