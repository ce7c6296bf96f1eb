/*
 * Tests MindfulnessApp's startup and background jobs through its own repositories and the
 * BillingStore and RtDatabase singletons. It reads the results from scheduled alarms, default
 * shared preferences, messages under the "Analytics" log tag, and firebase-messaging's private
 * queue of topic operations. The store's purchases and the database are shared singletons, so both
 * are cleared around every test. Work the app does on other threads is awaited by polling with
 * waitFor. Main-looper work is run with idle. A realtime check is driven by putting entries into
 * the database and then waiting until a trailing entry is no longer unhandled.
 */
package se.ixlanor.mindfulness

import android.app.AlarmManager
import android.os.Looper
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import app.data.domain.models.Reminder
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import h.a.a.a.BillingStore
import h.a.a.a.RtDatabase
import h.a.a.a.b0
import h.a.a.a.f0
import h.a.a.a.w
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import se.ixlanor.mindfulness.h.ActivityComponent
import se.ixlanor.mindfulness.i.Preferences
import se.ixlanor.mindfulness.i.SessionStore
import se.ixlanor.mindfulness.i.TrialManager
import se.ixlanor.mindfulness.notification.AlarmScheduler
import se.ixlanor.mindfulness.notification.NoticeScheduler

/** The jobs MindfulnessApp sets going, through the app's own classes. */
@RunWith(RobolectricTestRunner::class)
class MindfulnessAppTest {

    private val app get() = RuntimeEnvironment.getApplication() as MindfulnessApp
    private val repositories get() = app.repositories
    private val store get() = BillingStore.getInstance(app)
    /**
     * Read once when the test instance is built, unlike the getters above, which look their value
     * up on every access.
     */
    private val database = RtDatabase.instance
    /**
     * Null when the app has never saved the set.
     */
    private val savedTopics get() = PreferenceManager.getDefaultSharedPreferences(app).getStringSet("saved_topics", null)

    private val yearly = "mindfulness.subscription.yearly" // 479 SEK a year, 7 days free
    private val monthly = "mindfulness.subscription.monthly" // 79 SEK a month
    /**
     * Milliseconds in a day: 86_400_000.
     */
    private val day = 24 * 3600 * 1000L

    @Before
    @After
    fun reset() {
        store.clearPurchases()
        database.clear()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls every 20 ms for up to 10 s, then throws "timed out". It never runs the main looper, so
     * only work on other threads can make done true.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
        }
    }

    /** The topic operations firebase-messaging queued (kept until they reach the server: never here). */
    private fun fcmOperations(clear: Boolean = false): List<String> {
        // Reaches the library's private members by reflection: the subscriber from
        // topicsSubscriberTask, its store, and each queued operation serialized as a string. The
        // assertions read "S!topic" for a subscribe and "U!topic" for an unsubscribe.
        val task = FirebaseMessaging::class.java.getDeclaredField("topicsSubscriberTask")
                .apply { isAccessible = true }.get(FirebaseMessaging.getInstance()) as Task<*>
        waitFor { task.isComplete }
        val subscriber = task.result!!
        val topicsStore = subscriber.javaClass.getDeclaredMethod("getStore").apply { isAccessible = true }.invoke(subscriber)!!
        // With clear, the queue is emptied before it is read, so later calls show only the
        // operations queued after this one.
        if (clear) topicsStore.javaClass.getDeclaredMethod("clearTopicOperations").apply { isAccessible = true }.invoke(topicsStore)
        return (topicsStore.javaClass.getDeclaredMethod("getOperations").apply { isAccessible = true }.invoke(topicsStore) as List<*>)
                .map { op -> op!!.javaClass.getDeclaredMethod("serialize").apply { isAccessible = true }.invoke(op) as String }
    }

    /**
     * Looked up again on every access, so it reflects the alarms scheduled at that moment.
     */
    private val alarms get() = shadowOf(app.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /** The alarm that wakes the NotificationManager receiver with [action], or null. */
    private fun alarm(action: Int) = alarms.firstOrNull { shadowOf(it.operation).savedIntent.getIntExtra("action", 0) == action }

    /**
     * Keeps messages that start with the name followed by " {", e.g. a "revenue {" line that
     * contains "product=…".
     */
    private fun events(name: String) = ShadowLog.getLogsForTag("Analytics").map { it.msg }.filter { it.startsWith("$name {") }

    /**
     * Puts the realtime notifications and a last one of a type that is not reported, runs the check the app runs
     * after each FCM message, and waits until that last one is handled: the others are handled and reported then.
     */
    private fun checkRealtime(vararg notifications: f0) {
        val last = notifications.last()
        // The trailing entry has type 0 and reuses the last entry's subscriptionId and
        // purchaseToken, so the wait watches that token's unhandled list.
        val done = f0("done", last.subscriptionId, last.purchaseToken, 0, System.currentTimeMillis())
        (notifications.toList() + done).forEach { database.put(it) }
        // The check runs off the main thread, so it is awaited with waitFor and not with idle.
        app.scheduleRtCheck()
        waitFor { done !in database.unhandled(listOf(done.purchaseToken)) }
    }

    /**
     * Takes the product id and token from the purchase. The time defaults to now.
     */
    private fun notification(id: String, purchase: b0, type: Int, time: Long = System.currentTimeMillis()) =
            f0(id, purchase.productIdentifier, purchase.token, type, time)

    @Test
    fun startWiresTheModulesSetsTheSchedulesAndSubscribesDashboardMessages() {
        // The queue is emptied first, so the dashboard subscription found below was queued after
        // this point, by work that idle runs.
        fcmOperations(clear = true)
        repositories.userInfo().setCountryCode("SE") // a profile parameter
        idle()

        listOf(repositories.getConfigRepository(), repositories.getPreferences(), repositories.getSessionStore(),
                repositories.userInfo(), repositories.subscriptions(), repositories.getActivityComponent(),
                repositories.topicSync(), repositories.settings()).forEach(::assertNotNull)
        assertTrue(fcmOperations().contains("S!dashboard_messages"))
        // the daily notice at 9:00 within a day; no reminder is saved, so no reminder alarm
        val notice = Calendar.getInstance().apply { timeInMillis = alarm(2001)!!.triggerAtMs }
        assertEquals(listOf(9, 0), listOf(notice.get(Calendar.HOUR_OF_DAY), notice.get(Calendar.MINUTE)))
        // The trigger must lie within the next 24 hours: 1 to 86_400_000 ms ahead.
        assertTrue(notice.timeInMillis - System.currentTimeMillis() in 1..day)
        assertEquals(null, alarm(2002))
        // API 26+: the four channels, with their titles
        val channels = (app.getSystemService(android.app.NotificationManager::class.java)).notificationChannels
        // Only channels with a non-blank name count, and exactly four are required.
        assertEquals(4, channels.count { !it.name.isNullOrBlank() })
        // signed out: no user was seen, so the profile parameters stay
        assertEquals("SE", repositories.userInfo().countryCode())
        // the locale helper knows the app's languages: it switches to one of them
        c.f.a.c_2.a(Locale("sv"))
        assertEquals("sv", app.resources.configuration.locales[0].language)
        c.f.a.c_2.a(Locale("en"))
    }

    @Test
    fun sessionStartSetsUpTheTrialManagerSyncsTopicsAndRefreshesPurchases() {
        // The purchase is marked before idle, so the session work run by idle finds it.
        store.markPurchased(yearly, "{}")
        val verified = mutableListOf<Boolean>()
        // Records the start flag of each verification. Exactly one call, with false, is expected.
        repositories.dataComponent().addListener(object : ActivityComponent.Listener {
            override fun onPurchaseVerified(details: w, purchase: b0?, start: Boolean) {
                verified += start
            }
        })
        // Not ready until the main looper has run the session setup.
        assertFalse(repositories.rtNotifications().isReady)
        idle()

        assertTrue(repositories.rtNotifications().isReady)
        // The TrialManager singleton must hold the very instances the repositories hand out, not
        // copies.
        assertSame(repositories.rtNotifications(), TrialManager.instance().sessionRepository)
        assertSame(repositories.sessionSource(), TrialManager.instance().session)
        // no network country: the locale's
        assertTrue(savedTopics!!.containsAll(listOf("subscription.active", "country.us")))
        assertEquals(listOf(false), verified)
    }

    @Test
    fun syncTopicsSubscribesTheCurrentTopicsUnsubscribesStaleSavedOnesAndSavesTheUnion() {
        // Waits for the library's subscriber, then lets the session's own sync finish, so its
        // operations fall before the clear below.
        fcmOperations() // firebase-messaging ready, then the session's own sync runs
        idle()
        // A network country of "se" must win over the locale's us, giving country.se.
        shadowOf(app.getSystemService(TelephonyManager::class.java)).setNetworkCountryIso("se")
        store.markPurchased(yearly, "{}") // in its free week
        val stale = setOf("language.sv", "country.us", "subscription.none", "trial.false")
        PreferenceManager.getDefaultSharedPreferences(app).edit().putStringSet("saved_topics", stale).commit()
        // Empties the queue so that only syncTopics' operations remain.
        fcmOperations(clear = true)

        app.syncTopics()
        idle()

        val current = setOf("language.en", "language.all", "country.se", "subscription.active", "trial.true",
                "platform.android")
        // The saved set becomes the union of current and stale topics. The two sets are disjoint
        // here, so the union has ten topics.
        assertEquals(current + stale, savedTopics)
        // Each current topic is subscribed, and each stale one is unsubscribed.
        assertEquals(current.map { "S!$it" }.toSet() + stale.map { "U!$it" }, fcmOperations().toSet())
    }

    @Test
    fun aRealtimeNotificationOfAStartedTrialIsPricedReportedAndSetsTheTrialState() {
        // The JSON passed here comes back as the handled entry's payload.
        val purchase = store.markPurchased(yearly, """{"view":"course"}""")
        // Cleared to null, so a true afterwards can only come from the handling.
        TrialManager.instance().setTrialState(null)
        val started = notification("n1", purchase, 4)

        checkRealtime(started)

        // Handling fills price, currency and payload on the same object. Type 4 on the yearly
        // product is priced 0.0.
        assertEquals(listOf<Any?>(0.0, "SEK", """{"view":"course"}"""), listOf(started.price, started.currency, started.payload))
        assertEquals(true, TrialManager.instance().trialState)
        // The expected end is the purchase time plus seven calendar days, formatted in the default
        // time zone, e.g. a purchase on the 3rd ends on the 10th.
        val week = Calendar.getInstance().apply { timeInMillis = purchase.purchaseTime; add(Calendar.DAY_OF_MONTH, 7) }
        val end = SimpleDateFormat("yyyy-MM-dd", Locale.US).format(week.time)
        assertTrue(events("subscription").any {
            "product=$yearly" in it && "trial=true" in it && "view=course" in it && "end=$end" in it
        })
    }

    @Test
    fun realtimeNotificationsArePricedByTypeAndNeedBothProductAndPurchase() {
        // Offers a product whose last argument, 9.0, is what a type 4 entry on it is priced below.
        store.offerProduct(w("test.intro", "Intro", "SEK", 99.0, "P1M", null, 9.0))
        val m = store.markPurchased(monthly, "{}")
        val y = store.markPurchased(yearly, "{}")
        val i = store.markPurchased("test.intro", "{}")
        // Uses a product id that no purchase has.
        val noProduct = f0("x1", "test.unknown", m.token, 2, System.currentTimeMillis())
        // Pairs a product id with m's token, which belongs to a monthly purchase.
        val noPurchase = f0("x2", "mindfulness.guest_pass.30_days", m.token, 2, System.currentTimeMillis())
        // Each entry is paired with its expected price: types 1 and 4 on monthly give 79.0, type 2
        // on yearly 479.0, type 3 0.0, and type 4 on the intro product 9.0.
        val priced = listOf(notification("p1", m, 1) to 79.0, notification("p2", y, 2) to 479.0,
                notification("p3", m, 3) to 0.0, notification("p4", m, 4) to 79.0, notification("p5", i, 4) to 9.0)

        checkRealtime(noProduct, noPurchase, *priced.map { it.first }.toTypedArray())

        assertEquals(priced.map { it.second }, priced.map { it.first.price })
        // Only the two entries lacking a product or purchase stay unhandled under m's token. p1,
        // p3 and p4 are handled.
        assertEquals(listOf(noProduct, noPurchase), database.unhandled(listOf(m.token)))
        assertTrue(events("revenue").any { "product=$monthly" in it && "price=79.0" in it })
        assertTrue(events("revenue_recovered").isNotEmpty())
        assertTrue(events("renewal").any { "product=$monthly" in it })
    }

    @Test
    fun onlyEventsWithinSevenDaysEitherWayAreReported() {
        store.offerProduct(w("test.intro", "Intro", "SEK", 99.0, "P1M", null, 9.0))
        val now = System.currentTimeMillis()
        val hour = 3600 * 1000L
        // One hour inside the seven-day window on the past side.
        val recent = notification("w1", store.markPurchased(monthly, "{}"), 2, now - 7 * day + hour)
        // One hour outside it: handled but not reported.
        val old = notification("w2", store.markPurchased(yearly, "{}"), 2, now - 7 * day - hour)
        // Six days ahead, inside the window on the future side.
        val ahead = notification("w3", store.markPurchased("test.intro", "{}"), 2, now + 6 * day)

        checkRealtime(recent, old, ahead)

        // Priced 479.0 even though it is not reported, which shows it was handled.
        assertEquals(479.0, old.price, 0.0) // handled, not reported
        val reported = events("revenue")
        assertTrue(reported.any { "product=$monthly" in it })
        assertTrue(reported.any { "product=test.intro" in it })
        assertFalse(reported.any { "product=$yearly" in it })
    }

    @Test
    fun configurationChangeReappliesTheAppLanguageAndTerminateReleasesTheBillingTracker() {
        // Only the qualifiers change, so onConfigurationChanged is invoked by hand.
        RuntimeEnvironment.setQualifiers("fr-rFR") // the user switches the device to French
        app.onConfigurationChanged(app.resources.configuration)

        // The app language stays English in both the resources and the JVM default.
        assertEquals("en", app.resources.configuration.locales[0].language)
        assertEquals("en", Locale.getDefault().language)

        // Reads the private connection count, which onTerminate must lower by exactly one.
        val connections = BillingStore::class.java.getDeclaredField("connections").apply { isAccessible = true }
        val before = connections.getInt(store)
        app.onTerminate()
        assertEquals(before - 1, connections.getInt(store))
    }

    @Test
    fun configAnswersFromTheShippedFileAndPreferencesAndSessionStorePersist() {
        // Expected values come from the shipped asset, so the test follows whatever the file
        // holds.
        val file = JSONObject(app.assets.open("app_config.json").bufferedReader().readText())
        val button = file.getJSONObject("buy_button")
        val config = repositories.getConfigRepository()
        assertEquals(listOf("intro_navigation", "intro_button_color", "intro_variant", "guest_pass_product_id",
                "subscribe_screen_variant").map { file.getString(it) } +
                listOf("text_type", "variant", "color", "icon_type").map { button.getString(it) },
                listOf(config.introNavigation, config.introButtonColor, config.introVariant, config.guestPassProductId,
                        config.subscribeScreenVariant, config.buyButtonConfig.textType, config.buyButtonConfig.variant,
                        config.buyButtonConfig.color, config.buyButtonConfig.iconType))

        val preferences = repositories.getPreferences()
        // Defaults before anything is written.
        assertEquals(listOf("top", "default", "US"), listOf(preferences.startPage, preferences.meditationTheme, preferences.countryCode))
        preferences.startPage = "bottom"
        preferences.meditationTheme = "calm"
        preferences.countryCode = "NO"
        // The first instance still offers the intro. A new Preferences over the same storage reads
        // back the values written and offers it no more.
        assertTrue(preferences.shouldShowIntro())
        val reopened = Preferences(app)
        assertEquals(listOf("bottom", "calm", "NO"), listOf(reopened.startPage, reopened.meditationTheme, reopened.countryCode))
        assertFalse(reopened.shouldShowIntro())

        repositories.getSessionStore().lastSessionTimestamp = 1234L
        // A second SessionStore reads the stored timestamp.
        assertEquals(1234L, SessionStore(app).lastSessionTimestamp)
    }

    @Test
    fun alarmsFollowTheEnabledTimeRemindersAndTheNoticeSetting() {
        val reminders = repositories.reminderRepository
        // Only r1 is enabled with a weekday. r2 is disabled, and r3 carries coordinates.
        val monday = Reminder("r1", 7, 30, isMon = true)
        reminders.saveReminder(monday)
        reminders.saveReminder(Reminder("r2", 6, 0, isEnabled = false))
        reminders.saveReminder(Reminder("r3", 5, 0, latitude = 59.3, longitude = 18.0))

        AlarmScheduler.scheduleAlarms(app)
        // The 2002 alarm lands on Monday at 7:30, within a week, so neither r2 nor r3 sets it.
        val next = Calendar.getInstance().apply { timeInMillis = alarm(2002)!!.triggerAtMs }
        assertEquals(listOf(Calendar.MONDAY, 7, 30),
                listOf(next.get(Calendar.DAY_OF_WEEK), next.get(Calendar.HOUR_OF_DAY), next.get(Calendar.MINUTE)))
        assertTrue(next.timeInMillis - System.currentTimeMillis() in 1..7 * day)

        // Saving a copy under the same id replaces r1. After rescheduling, no 2002 alarm remains.
        reminders.saveReminder(monday.copy(isEnabled = false))
        AlarmScheduler.scheduleAlarms(app)
        assertEquals(null, alarm(2002))

        // commit writes synchronously, so scheduleNotices reads the disabled setting.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("notices_enabled", false).commit()
        NoticeScheduler.scheduleNotices(app)
        assertEquals(null, alarm(2001))
    }
}
