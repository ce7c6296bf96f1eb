/*
 * Sets up app-wide services when the process starts. onCreate fills the AppComponent registry with
 * modules, starts notification scheduling and messaging topics, and runs a recurring timer that
 * polls realtime notifications. Each polled notification passes through a product-details lookup
 * and a purchase lookup into handlePurchase, which prices the notification and reports analytics
 * from inside the repository's handle callback. syncTopics reconciles Firebase Messaging topic
 * subscriptions against a set stored in default shared preferences. Session starts and verified
 * purchases re-run billing setup, topic sync and delayed notification checks, all through the
 * repositories registry.
 */
package se.ixlanor.mindfulness

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.preference.PreferenceManager
import android.telephony.TelephonyManager
import com.facebook.FacebookSdk
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.karumi.dexter.Dexter
import h.a.a.a.b0
import h.a.a.a.f0
import h.a.a.a.j
import h.a.a.a.w
import java.util.Date
import java.util.Locale
import java.util.Timer
import kotlin.concurrent.timer
import kotlin.concurrent.timerTask
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.info
import se.ixlanor.mindfulness.db.firebaseHosting.FirebaseHostingService
import se.ixlanor.mindfulness.db.firebaseHosting.FirebaseHostingServiceCreator
import se.ixlanor.mindfulness.analytics.Analytics
import se.ixlanor.mindfulness.g.Trackers
import se.ixlanor.mindfulness.h.ActivityComponent
import se.ixlanor.mindfulness.h.BillingComponent
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.i.ConnectivityWatcher
import se.ixlanor.mindfulness.i.PreferencesModule
import se.ixlanor.mindfulness.i.ProfileModule
import se.ixlanor.mindfulness.i.SessionRepository
import se.ixlanor.mindfulness.i.TrialManager
import se.ixlanor.mindfulness.i.q.AppStartup
import se.ixlanor.mindfulness.i.q.RtWatcher
import se.ixlanor.mindfulness.i.q.SessionTracker
import se.ixlanor.mindfulness.i.q.StartupTasks
import se.ixlanor.mindfulness.i.q.TopicSync
import se.ixlanor.mindfulness.i.q.TrialCheck
import se.ixlanor.mindfulness.j.AppModule
import se.ixlanor.mindfulness.notification.AlarmScheduler
import se.ixlanor.mindfulness.notification.NoticeScheduler
import se.ixlanor.mindfulness.notification.NotificationManager
import se.ixlanor.mindfulness.notification.ReminderNotifier
import se.ixlanor.mindfulness.utils.AppInfo
import se.ixlanor.mindfulness.utils.PriceFormatter
import se.ixlanor.mindfulness.utils.SupportUtils
import se.ixlanor.mindfulness.utils.Translations

class MindfulnessApp : androidx.multidex.MultiDexApplication(), SessionRepository.SessionObserver, AnkoLogger {

  /**
   * Created in onCreate and released in onTerminate; stays null before onCreate runs.
   */
  private var billingTracker: Trackers.BillingTracker? = null
  /**
   * Assigned in onCreate; every timer, listener and public method reads it, so any use before
   * onCreate assigns it throws UninitializedPropertyAccessException.
   */
  lateinit var repositories: AppComponent
  /**
   * Stays true until an auth callback reports a user with a non-null uid, and is never set back to
   * true.
   */
  var firstLaunch = true
  /**
   * Holds an empty string rather than null while no user is signed in.
   */
  var userEmail: String = ""

  override fun onCreate() {
    super.onCreate()
    billingTracker = Trackers.BillingTracker(this)
    SupportUtils.setUp(this)

    repositories = AppComponent()
    repositories.register(AppModule(this))

    val hostingService = FirebaseHostingServiceCreator.create(FirebaseHostingService::class.java)
    repositories.register(hostingService)

    Translations.init(this)
    c.f.a.c_2.a(applicationContext, Translations.getLanguageCodes().map { Locale(it) })
    FacebookSdk.sdkInitialize(applicationContext)
    AppInfo.setup(applicationContext, this)
    Analytics.init(this)

    Dexter.initialize(this)

    repositories.register(ProfileModule(this))

    val billingComponent = BillingComponent(this)
    billingComponent.addListener(PurchaseListener())
    repositories.register(billingComponent)
    repositories.register(PreferencesModule())
    repositories.register(ConnectivityWatcher(applicationContext))

    // Uses the mobile network's ISO code when it is non-empty, otherwise the default locale's
    // country.
    val country = detectCountry()
    val startup = StartupTasks(repositories.reminders(), this)
    val rtWatcher = RtWatcher(billingComponent, this)
    // billingComponent and rtWatcher are shared between this tracker and AppStartup, and the
    // tracker itself is also handed to TopicSync.
    val sessionTracker =
        SessionTracker(country,
            repositories.settings(),
            billingComponent,
            rtWatcher,
            repositories.subscriptions())
    val topicSync = TopicSync(repositories.reminders(), sessionTracker)
    val trialCheck = TrialCheck()

    val appStartup = AppStartup(sessionTracker, startup, topicSync, trialCheck, rtWatcher, this)

    repositories.register(appStartup)
    // Registers this application, a SessionRepository.SessionObserver, as a listener on the
    // realtime notification repository.
    repositories.rtNotifications().addListener(this)
    NoticeScheduler.scheduleNotices(applicationContext)

    ReminderNotifier.notifyReminders(applicationContext)
    AlarmScheduler.scheduleAlarms(applicationContext)

    FirebaseMessaging.getInstance().subscribeToTopic("dashboard_messages")

    // start runs only while the repository reports not ready, so it is not started a second time.
    if (!repositories.rtNotifications().isReady) {
      repositories.rtNotifications().start()
    }

    // Notification channels exist only from API 26 (Android O) onward, so older versions skip
    // channel creation.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      NotificationManager.createNotificationChannels(this)
    }

    // Runs on a non-daemon timer thread, not the main thread: first check after 10,000 ms, then
    // every 300,000 ms (5 minutes).
    timer("rtNotificationChecker", false, 10 * 1000L, 5 * 60 * 1000L) {
      checkRtNotifications()
    }
    // Runs on every auth state change; when signed out, the email becomes empty and both user
    // tokens are set to null.
    FirebaseAuth.getInstance().addAuthStateListener {
      userEmail = it.currentUser?.email ?: ""
      AppInfo.setUserToken(it.currentUser?.uid)
      // Profile parameters are cleared on an auth change only after an earlier callback saw a user
      // whose uid was non-null.
      if (!firstLaunch) {
        applicationContext.getSharedPreferences(
            "profile-parameters_2", Context.MODE_PRIVATE).edit().clear().apply()
      }
      if (it.currentUser?.uid != null) {
        firstLaunch = false
      }
      SupportUtils.setUserToken(it.currentUser?.uid)
    }
  }

  override fun onConfigurationChanged(configuration: Configuration) {
    super.onConfigurationChanged(configuration)
    c.f.a.c_2.a()
  }

  private fun setupBilling() {
    TrialManager.instance().initialize(repositories.rtNotifications(), repositories.reminders(),
        Analytics.defaultSource())
  }

  /**
   * Each session start re-initialises the trial manager, reschedules notices, reconciles topics
   * and refreshes purchases.
   */
  override fun onSessionStart() {
    setupBilling()
    NoticeScheduler.scheduleNotices(this)

    syncTopics()
    repositories.subscriptions().refreshPurchases()
  }

  override fun onTerminate() {
    super.onTerminate()
    billingTracker?.release()
  }

  private fun checkRtNotifications() {
    info { "checkRtNotifications" }
    // The callback runs once per notification. Details are fetched through a callback and the
    // purchase by a direct nullable return, and handlePurchase runs only when both are non-null.
    repositories.rtNotifications().checkNotifications(repositories.dataComponent().rtSource()) { rtNotification ->
      val subscriptionId = rtNotification.subscriptionId
      repositories.dataComponent().queryProductDetails(subscriptionId, true) { w ->
        if (w != null) {
          repositories.dataComponent().queryPurchase(subscriptionId, true)?.also { t ->
            handlePurchase(w, t, rtNotification)
          }
        }
      }
    }
  }

  private fun handlePurchase(details: w,
                             purchase: b0,
                             notification: f0) {
    info { details }
    // Types 1 and 2 use the full price. Type 4 uses the introductory price if there is one, 0.0 if
    // there is only a trial, and otherwise the full price. Any other type gives 0.0, so a type 4
    // product with a trial and no introductory period records 0.0.
    val priceValue = when (notification.notificationType) {
      1 -> {
        details.priceValue
      }
      2 -> {
        details.priceValue
      }
      4 -> {
        when {
          details.haveIntroductoryPeriod -> details.introductoryPriceValue
          details.haveTrialPeriod -> 0.0
          else -> details.priceValue
        }
      }
      else -> {
        0.0
      }
    }
    // These fields are written onto the notification before it is passed to handle.
    notification.currency = details.currency
    notification.price = priceValue
    notification.payload = purchase.payload
    val payloadData = j(purchase.payload)

    repositories.rtNotifications().handle(notification) {
      // The absolute value makes the 604,800,000 ms window apply to event times both before and
      // after now.
      val timeDiff = Math.abs(
          notification.eventTimeMillis - System.currentTimeMillis())
      // only events from the last seven days are reported
      if (timeDiff < 7 * 24 * 3600 * 1000L) {
        // Type 1 reports revenue plus recovery, 2 reports revenue, 3 reports a renewal and 4 a
        // subscription start; other types report nothing.
        when (notification.notificationType) {
          1 -> {
            Analytics.trackRevenue(priceValue, details.currency, details.productIdentifier,
                payloadData.view)
            Analytics.trackRevenueRecovered()
          }
          2 -> {
            Analytics.trackRevenue(priceValue, details.currency, details.productIdentifier,
                payloadData.view)
          }
          3 -> {
            Analytics.trackRenewal(details.productIdentifier, payloadData.view)
          }
          4 -> {
            repositories.dataComponent().observeTrial {
              Analytics.trackPurchaseStart(details.productIdentifier, payloadData.view,
                  repositories.userInfo().countryCode())
              val start = Date(purchase.purchaseTime)
              // The end date is the purchase time plus the free-trial period when the trial flag
              // is true, otherwise plus the regular period. The price label always uses the
              // regular period.
              val period =
                  if (it == true) details.subscriptionFreeTrialPeriod else details.subscriptionPeriod
              val nd = Date(PriceFormatter.addPeriod(purchase.purchaseTime, period))
              val price = PriceFormatter.formatPeriod(details.productIdentifier,
                  details.subscriptionPeriod)
              Analytics.trackSubscription(details.productIdentifier, it, payloadData.view,
                  repositories.userInfo().countryCode(), price, start, nd)
              TrialManager.instance().setTrialState(it)
            }
          }
        }
      }
    }
  }

  fun refreshSubscriptions() {
    repositories.dataComponent().refresh()
    syncTopics()
  }

  /**
   * Points TrialManager at the session, topic, country and purchase sources, then sends tokens and
   * reconciles the topic subscriptions.
   */
  fun syncTopics() {
    TrialManager.instance().observeSession(repositories.sessionSource())
    TrialManager.instance().trackTopics(repositories.rtNotifications().topicsSource())
    TrialManager.instance().trackCountry(repositories.dataComponent().countrySource())
    TrialManager.instance().trackPurchases(repositories.subscriptions().purchases())

    repositories.dataComponent().observeTrial {
      TrialManager.instance().setTrialState(it)
    }

    repositories.rtNotifications().sendTokens(repositories.dataComponent().rtSource())

    // Read once per call, before the trial callback runs, so the callback compares against this
    // snapshot.
    val savedTopics = PreferenceManager.getDefaultSharedPreferences(this).getStringSet(
        "saved_topics",
        emptySet()
    )

    // Subscribes every current topic and unsubscribes every saved topic that is no longer current,
    // then saves the union. With saved trial.true and a current trial of false, trial.true is
    // unsubscribed and trial.false subscribed, and both stay saved.
    repositories.dataComponent().observeTrial { trial ->
      val allTopics = setOf("language.${Locale.getDefault().language}",
          "language.all",
          "country.${detectCountry().lowercase()}",
          "subscription.${repositories.subscriptionState()}", "trial.$trial",
          "platform.android")
      val topics = hashSetOf<String>()
      info("allTopics $allTopics")
      topics.addAll(savedTopics)
      topics.addAll(allTopics)
      topics.forEach {
        if (allTopics.contains(it)) {
          FirebaseMessaging.getInstance().subscribeToTopic(it)
        }
        else {
          FirebaseMessaging.getInstance().unsubscribeFromTopic(it)
        }
      }
      PreferenceManager.getDefaultSharedPreferences(this).edit()
          .putStringSet("saved_topics", topics).apply()
    }
  }

  /**
   * Can return an empty string when the network gives no code and the locale has no country;
   * syncTopics lowercases the result into a country topic.
   */
  private fun detectCountry(): String {
    val manager: TelephonyManager? = getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager
    return manager?.networkCountryIso?.takeIf { it.isNotEmpty() } ?: Locale.getDefault().country
  }

  fun scheduleRtCheck() {
    val timer = Timer()
    // A one-shot check after a random 0–2000 ms delay (0.4 gives 800 ms). The task then cancels
    // its own timer so the thread ends.
    timer.schedule(timerTask { checkRtNotifications(); timer.cancel() }, (Math.random() * 2000L).toLong())
  }

  /**
   * After a verified purchase, checks notifications 5,000 ms later and, when a purchase is
   * present, sends its token 15,000 ms later; topics are synced at once.
   */
  private inner class PurchaseListener : ActivityComponent.Listener {
    override fun onPurchaseVerified(details: w,
                                    purchase: b0?,
                                    start: Boolean) {
      Timer().schedule(timerTask { checkRtNotifications() }, 5 * 1000L)
      purchase?.also { p ->
        Timer().schedule(timerTask { repositories.rtNotifications().sendTokens(listOf(p.token)) }, 15 * 1000L)
      }
      syncTopics()
    }
  }
}
