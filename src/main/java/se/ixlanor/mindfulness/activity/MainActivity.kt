/*
 * Runs the app's main screen, which holds two views in a ViewAnimator: child 0 is the main view
 * and child 1 is the player view. Each onResume reads the start-page preference and picks the
 * fragment layout, either a player-only top area or the top and bottom fragments. Incoming
 * intents, from launch or onNewIntent, go through handleIntentAction and then through
 * handleDynamicLink, which passes resolved links to MainPresenter. The presenter calls back
 * through the MainView methods. Results from the first-run and intro requests also go to the
 * presenter. A restart result relaunches the app.
 */
package se.ixlanor.mindfulness.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.ViewAnimator
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.analytics.Analytics
import se.ixlanor.mindfulness.fragment.BottomFragment
import se.ixlanor.mindfulness.fragment.NoticeDialogFragment
import se.ixlanor.mindfulness.fragment.PlayerTopFragment
import se.ixlanor.mindfulness.fragment.TopFragment
import se.ixlanor.mindfulness.presenter.MainPresenter
import se.ixlanor.mindfulness.utils.DeepLinkHandler
import se.ixlanor.mindfulness.utils.WindowUtils
import se.ixlanor.mindfulness.view.MainView

@Suppress("DEPRECATION")
class MainActivity : BaseActivity(), MainView {

    /**
     * Holds 0 for the main view and 1 for the player view. onSaveInstanceState stores the index
     * under "displayed-child" and onCreate restores it.
     */
    private var viewSwitcher: ViewAnimator? = null

    /**
     * All four animations are loaded once in onCreate. showMainView uses the bottom pair and
     * showPlayerView uses the top pair.
     */
    private var slideInBottomAnim: Animation? = null
    private var slideOutBottomAnim: Animation? = null
    private var slideInTopAnim: Animation? = null
    private var slideOutTopAnim: Animation? = null

    private var presenter: MainPresenter? = null
    /**
     * Stays null until the first updateFragmentLayout call, so that call always runs. After that,
     * a call with the same value returns at once.
     */
    private var playerShown: Boolean? = null

    /**
     * The top_fragment view may not be a DrawerLayout. The type check then gives false instead of
     * failing.
     */
    private val isDrawerOpen: Boolean
        get() {
            val topView = findViewById<View>(R.id.top_fragment)
            return topView is DrawerLayout && topView.isDrawerOpen(GravityCompat.START)
        }

    private fun closeDrawer() {
        // The as? cast gives null when top_fragment is not a DrawerLayout, so closeDrawer does
        // nothing then.
        val drawerLayout = findViewById<View>(R.id.top_fragment) as? DrawerLayout
        drawerLayout?.closeDrawer(GravityCompat.START)
    }

    /**
     * Firebase Dynamic Links resolves the intent asynchronously. On success, a resolved dynamic
     * link takes priority over the intent's raw data string. Notification tracking runs only on
     * the raw-data path and only when the intent has a data string.
     */
    private fun handleDynamicLink(intent: Intent) {
        FirebaseDynamicLinks.getInstance()
                .getDynamicLink(intent)
                .addOnSuccessListener { pendingDynamicLinkData ->
                    val deepLink = intent.dataString
                    if (pendingDynamicLinkData != null) {
                        val dynamicLink = pendingDynamicLinkData.link
                        presenter?.onDeepLink(dynamicLink.toString())
                    } else if (deepLink != null) {
                        presenter?.onDeepLink(deepLink)

                        // A missing origin reads as "-", which never matches. For example, origin
                        // "firebase-notification" with no analyticsTag records the tag "-" in both
                        // Analytics and the notifications repository.
                        if (intent.extras?.getString("origin", "-") == "firebase-notification") {
                            val tag = intent.extras?.getString("analyticsTag") ?: "-"
                            Analytics.setNotificationTag(tag)
                            repositories.notifications.trackNotification(tag)
                        }
                    }
                }
    }

    /**
     * With true, this hides bottom_fragment and puts PlayerTopFragment into top_fragment. With
     * false, it puts TopFragment back and shows BottomFragment. Each tag lookup skips a fragment
     * the FragmentManager already holds, such as one restored after recreation, when playerShown
     * is null again.
     */
    private fun updateFragmentLayout(showPlayer: Boolean) {
        if (playerShown == showPlayer) {
            return
        }
        playerShown = showPlayer

        if (showPlayer) {
            val bottom = findViewById<FrameLayout>(R.id.bottom_fragment)
            bottom.visibility = View.GONE

            if (supportFragmentManager.findFragmentByTag("player-top-new") == null) {

                val fragment = PlayerTopFragment.newInstance()
                val transaction = supportFragmentManager.beginTransaction()

                transaction.replace(
                        R.id.top_fragment,
                        fragment,
                        "player-top-new"
                )
                transaction.commit()
            }
        } else {

            // Replacing top_fragment with TopFragment removes "player-top-new" from that
            // container, so the next switch to the player adds a new one.
            if (supportFragmentManager.findFragmentByTag("fragment-top") == null) {

                val fragment = TopFragment.newInstance()
                val transaction = supportFragmentManager.beginTransaction()

                transaction.replace(
                        R.id.top_fragment,
                        fragment,
                        "fragment-top"
                )
                transaction.commit()
            }

            val bottom = findViewById<FrameLayout>(R.id.bottom_fragment)
            bottom.visibility = View.VISIBLE

            if (supportFragmentManager.findFragmentByTag("fragment-bottom") == null) {

                val fragment = BottomFragment.newInstance()
                val transaction = supportFragmentManager.beginTransaction()

                transaction.replace(
                        R.id.bottom_fragment,
                        fragment,
                        "fragment-bottom"
                )
                transaction.commit()
            }
        }
    }

    /**
     * The animations are assigned before the child changes so that the switch slides in from the
     * top. If child 1 is already shown, nothing is reassigned, so no animation plays.
     */
    fun showPlayerView() {
        viewSwitcher?.setInAnimation(slideInTopAnim)
        viewSwitcher?.setOutAnimation(slideOutTopAnim)
        if (viewSwitcher?.displayedChild != 1) {
            viewSwitcher?.displayedChild = 1
        }
    }

    fun showMainView() {
        viewSwitcher?.setInAnimation(slideInBottomAnim)
        viewSwitcher?.setOutAnimation(slideOutBottomAnim)
        if (viewSwitcher?.displayedChild != 0) {
            viewSwitcher?.displayedChild = 0
        }
    }

    /**
     * OK or CANCELED results for requestCodeFirst or introRequestCode go to the presenter and
     * return. Every other case, including those codes with any other result, falls through to the
     * restartCode check. That check finishes this activity and starts the package's launch intent.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == requestCodeFirst || requestCode == introRequestCode) {
            if (resultCode == Activity.RESULT_OK) {
                presenter?.onRequestOk(requestCode)
                return
            }

            if (resultCode == Activity.RESULT_CANCELED) {
                presenter?.onRequestCanceled()
                return
            }
        }

        if (resultCode == restartCode) {
            finish()
            startActivity(baseContext.packageManager.getLaunchIntentForPackage(baseContext.packageName))
        }
    }

    /**
     * The checks run in priority order: first close the open drawer, then go from the player view
     * back to the main view, and only then use the default back handling. The closeDrawer call at
     * the end runs in every branch.
     */
    override fun onBackPressed() {
        if (isDrawerOpen) {
            closeDrawer()
        } else {
            if (viewSwitcher != null && viewSwitcher!!.displayedChild == 1) {
                showMainView()
            } else {
                super.onBackPressed()
            }
        }
        closeDrawer()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowUtils.WindowHelper.setupWindow(window)
        setContentView(R.layout.activity_main_scroll)

        // The hard cast needs activity_main_scroll to contain a ViewAnimator with the id
        // view_switcher.
        viewSwitcher = findViewById<View>(R.id.view_switcher) as ViewAnimator
        slideInBottomAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_bottom)
        slideOutBottomAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_bottom)
        slideInTopAnim = AnimationUtils.loadAnimation(this, R.anim.slide_in_top)
        slideOutTopAnim = AnimationUtils.loadAnimation(this, R.anim.slide_out_top)

        // The intent action runs only when the intent's timestamp differs from the stored one.
        // This stops a re-created activity from repeating it. A timestamp of 5 is handled once and
        // stored, and a later onCreate with the same intent sees 5 == 5 and skips. A missing extra
        // reads as -1 and is never stored. It is skipped only if the store also holds -1.
        val timestamp = intent.getLongExtra("timestamp", -1L)
        val lastTimestamp = (application as MindfulnessApp).repositories.getSessionStore().lastSessionTimestamp
        if (timestamp != lastTimestamp) {
            handleIntentAction(intent)
            if (timestamp != -1L) {
                (application as MindfulnessApp).repositories.getSessionStore().setLastSessionTimestamp(timestamp)
            }
        }

        // The presenter is built after handleIntentAction, so the intent action cannot reach it.
        // handleDynamicLink runs later, and its listener needs the presenter.
        presenter = MainPresenter((application as MindfulnessApp).repositories, this)
        attachPresenter(presenter!!)

        // No in or out animation has been assigned to the switcher yet, so this restores the
        // player view without a slide.
        if (savedInstanceState != null && savedInstanceState.getInt("displayed-child") == 1) {
            viewSwitcher?.displayedChild = 1
        }

        handleDynamicLink(intent)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Unlike onCreate, this path has no timestamp check, so every new intent's action is handled.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentAction(intent)
        handleDynamicLink(intent)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == R.id.menu_search) {
            Navigator.openSearch(this)
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }

    /**
     * The preference is read on every resume, so a start-page change made on another screen takes
     * effect when the user returns here.
     */
    public override fun onResume() {
        super.onResume()
        closeDrawer()
        val hasBottomPlayer = repositories.getPreferences().getStartPage() == "bottom"
        updateFragmentLayout(hasBottomPlayer)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // If the switcher is null, 0 is saved, so the main view is restored.
        outState.putInt("displayed-child", viewSwitcher?.displayedChild ?: 0)
    }

    override fun onSearchRequested(): Boolean {
        // Starts search with no initial query, no preselected text and an empty app-data bundle,
        // and not as a global search.
        startSearch(null, false, Bundle(), false)
        return true
    }

    override fun openSubscription() {
        Navigator.openSubscription(this)
    }

    override fun openDeepLink(deepLink: String) {
        DeepLinkHandler.handle(deepLink, "deeplink", this, "new handler")
    }

    /**
     * A missing extra defaults to ACTION_CREATE_NOTICE, which matches no branch and does nothing.
     * Removing the extra afterwards makes any later pass over the same intent take that default.
     * For the subscription intro, this activity finishes before the intro opens with -1.
     */
    private fun handleIntentAction(intent: Intent) {
        when (intent.getIntExtra("action", ACTION_CREATE_NOTICE)) {
            ACTION_MORE_INFO -> NoticeDialogFragment.newInstance("-").show(supportFragmentManager, "notice")
            ACTION_SUBSCRIPTION_INTRO -> {
                finish()
                Navigator.openSubscriptionIntro(this, -1)
            }
        }
        intent.removeExtra("action")
    }

    /**
     * The onboarding check and the intro-request check are independent, so both can fire.
     * openIntro is called on every pass.
     */
    override fun handleStartupDialogs() {

        if (repositories.getPreferences().getMeditationTheme() == "calm" && !repositories.isSubscribed()) {
            Navigator.openOnboarding(this)
        }

        if (repositories.getPreferences().shouldShowIntro()) {
            Navigator.startForResult(this, introRequestCode)
        }

        Navigator.openIntro(this)

    }

    companion object {

        /**
         * These are the values of the "action" intent extra that handleIntentAction checks.
         */
        private const val ACTION_MORE_INFO = 1001
        private const val ACTION_SUBSCRIPTION_INTRO = 1002
        private const val ACTION_CREATE_NOTICE = 1000

        /**
         * These can be read from outside but set only here. restartCode is compared with the
         * result code, not the request code.
         */
        var requestCodeFirst = 1000
            private set
        var introRequestCode = 2000
            private set
        var restartCode = 2222
            private set
    }
}
