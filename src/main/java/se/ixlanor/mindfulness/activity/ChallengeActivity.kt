/*
 * Hosts a challenge screen with several parts: a two-tab pager over a background image, a play
 * area, a share menu action and one buy button picked by app configuration. onCreate wires the
 * views and creates a ChallengePresenter from the intent's challenge id, the app's repositories
 * and this activity as its ChallengeView. Each click listener set here forwards to that presenter.
 * The presenter answers through the ChallengeView methods below, which set player and button
 * visibility, load the background, open audio, share or open premium. pause, resume and destroy
 * are passed on from the lifecycle, so the presenter must exist once onCreate has run.
 */
package se.ixlanor.mindfulness.activity

import android.app.ProgressDialog
import android.graphics.Color
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import se.brabero.mind.en.R
import backend.api.client.model.Teacher as Author
import content.api.client.model.AudioFile
import se.ixlanor.domain.models.Challenge
import content.api.client.model.Product
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.ViewIds
import se.ixlanor.mindfulness.custom.FontButton
import se.ixlanor.mindfulness.custom.FontTextView
import se.ixlanor.mindfulness.fragment.OverviewFragment
import se.ixlanor.mindfulness.fragment.SessionsFragment
import se.ixlanor.mindfulness.presenter.ChallengePresenter
import se.ixlanor.mindfulness.storage.LocalStore
import se.ixlanor.mindfulness.utils.FontUtils
import se.ixlanor.mindfulness.utils.ImageLoader
import se.ixlanor.mindfulness.utils.MessageHelper
import se.ixlanor.mindfulness.utils.PassSharer
import se.ixlanor.mindfulness.utils.WindowUtils
import se.ixlanor.mindfulness.view.ChallengeView

class ChallengeActivity : BaseActivity(), ChallengeView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.WindowHelper.setupWindow(window)
        setContentView(R.layout.activity_course)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar?.title = ""
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        // The adapter is an inner class, so getItem reads challengeId when a page is built, not
        // when the adapter is created.
        pagerAdapter = ChallengePagerAdapter(supportFragmentManager)
        backgroundView = findViewById(R.id.course_background)
        viewPager = findViewById(R.id.container)
        viewPager?.adapter = pagerAdapter

        val tabLayout = findViewById<TabLayout>(R.id.tabs)
        tabLayout.setupWithViewPager(viewPager)

        purchaseText?.isEnabled = false
        purchaseText?.setOnClickListener {
            presenter?.onPreviewClicked()
        }

        // Both the play container and the toolbar start playback through the same presenter call.
        findViewById<FrameLayout>(ViewIds.course_play_container)?.setOnClickListener {
            presenter?.onPlayClicked()
        }

        toolbar.setOnClickListener {
            presenter?.onPlayClicked()
        }

        // The id comes from the "challenge-id" extra and is shared by the presenter and both pager
        // pages.
        challengeId = intent.getStringExtra("challenge-id")

        presenter = ChallengePresenter(challengeId, LocalStore(applicationContext),
                (application as MindfulnessApp).repositories.getActivityComponent(),
                (application as MindfulnessApp).repositories, this)

        // The title font is applied after setupWithViewPager, once the tabs exist.
        FontUtils.applyFont(tabLayout, R.style.font_title_1_white, this)

        // Example: "free_trial" selects the free-trial text and "unlock" the unlock text. Any
        // other value, including an unknown one, falls back to the plain subscribe text.
        val subscriptionType = getAppConfig().getBuyButtonConfig().getTextType()

        val strId = when(subscriptionType) {
            "free_trial" -> R.string.subscription_free_trial
            "unlock" -> R.string.subscription_unlock
            else -> R.string.product_subscribe
        }
        val subscribeText = getString(strId)

        // The same text goes to every buy-button variant, so it is correct whichever one the
        // configuration picks below.
        findViewById<FontTextView>(ViewIds.buy_button_transparent_icon_text_view).text = subscribeText

        findViewById<FontTextView>(ViewIds.buy_button_circular_icon_text_view).text = subscribeText

        findViewById<FontTextView>(ViewIds.buy_button_circular_view).text = subscribeText

        findViewById<FontButton>(ViewIds.buy_button_icon_text).text = subscribeText

        findViewById<FontButton>(ViewIds.buy_button_text).text = subscribeText

        findViewById<FontTextView>(ViewIds.meditation_library_buy_text).text = subscribeText

        // All six candidate buy views start hidden and call onBuyClicked. Only the chosen buyView
        // is later made visible, through updatePlayerState.
        listOf<View>(
                findViewById<LinearLayout>(ViewIds.meditation_library_buy_layout),
                findViewById<LinearLayoutCompat>(ViewIds.buy_button_circular_icon_text),
                findViewById<LinearLayoutCompat>(ViewIds.buy_button_circular_text),
                findViewById<FontButton>(ViewIds.buy_button_icon_text),
                findViewById<FontButton>(ViewIds.buy_button_text),
                findViewById<LinearLayoutCompat>(ViewIds.buy_button_transparent_icon_text)

        ).forEach {
            it.visibility = View.GONE

            it.setOnClickListener {
                presenter?.onBuyClicked()
            }
        }

        findViewById<LinearLayout>(ViewIds.meditation_library_buy_layout).setOnClickListener {
            presenter?.onBuyClicked()
        }

        // The configured variant decides which buy button is used
        buyView = when(getAppConfig().getBuyButtonConfig().getVariant()) {

            "a" -> findViewById<LinearLayout>(ViewIds.meditation_library_buy_layout)
            "b" -> findViewById(ViewIds.buy_button_circular_icon_text)
            "c" -> findViewById(ViewIds.buy_button_circular_text)
            "d" -> findViewById(ViewIds.buy_button_icon_text)
            "e" -> findViewById(ViewIds.buy_button_text)
            "f" -> findViewById(ViewIds.buy_button_transparent_icon_text)

            else -> findViewById(ViewIds.meditation_library_buy_layout)
        }

        // An unknown variant string gets the same view as "a", so buyView is only null when the
        // layout lacks the chosen id.
        buyView?.setOnClickListener {
            presenter?.onBuyClicked()
        }

        findViewById<LinearLayout>(ViewIds.meditation_library_preview_layout)?.setOnClickListener {
            presenter?.onPreviewClicked()
        }

        // These library rows start hidden. updatePlayerState shows the preview row again once the
        // presenter reports a nonzero button state.
        findViewById<LinearLayout>(ViewIds.meditation_library_preview_layout).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.meditation_library_offline_layout).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.meditation_library_add_to_favorites_layout).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.meditation_library_invite_layout).visibility = View.GONE
        findViewById<LinearLayout>(ViewIds.meditation_library_buy_layout).visibility = View.GONE

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so the
        // configured color must be in a form it accepts, such as "#RRGGBB".
        buyView?.let {
            ButtonTinter.tint(it, Color.parseColor(getAppConfig().getBuyButtonConfig().getColor()))
        }
    }

    /**
     * The inflated menu provides the share action handled in onOptionsItemSelected.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_challenge, menu)
        return true
    }

    /**
     * The presenter is released only here, after the activity itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter?.destroy()
    }

    /**
     * Only action_share is handled here. Every other item, including the home-up arrow, goes to
     * the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {

            R.id.action_share -> {
                presenter?.onShareClicked()
                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter?.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.resume()
    }

    /**
     * Called by the presenter to redraw the player area. Example: a buttonState of 0 hides the
     * preview row. A value of 2 shows it with a pause icon, and 1 shows it with a play icon. The
     * buy icon is chosen from configuration on every call, and an unknown icon type gives the lock
     * icon.
     */
    override fun updatePlayerState(playerVisible: Boolean, buttonVisible: Boolean, buttonState: Int) {

        findViewById<FrameLayout>(ViewIds.course_play_container)?.visibility =
                if (playerVisible) View.VISIBLE else View.GONE

        buyView?.visibility = if (buttonVisible) View.VISIBLE else View.GONE

        findViewById<LinearLayout>(ViewIds.meditation_library_preview_layout).visibility =
                if (buttonState == 0) View.GONE else View.VISIBLE

        findViewById<ImageView>(ViewIds.meditation_library_preview_icon).setImageResource(when (buttonState) {
            2 -> R.drawable.ic_pause_circle_filled_black_24dp

            else -> R.drawable.ic_play_circle_filled_black_24dp
        })

        findViewById<ImageView>(ViewIds.meditation_library_buy_icon).setImageResource(when(getAppConfig().getBuyButtonConfig().getIconType()) {
            "diamond" -> R.drawable.ic_diamond_stone

            "star" -> R.drawable.ic_stars_black_24dp

            "unlock" -> R.drawable.ic_lock_open_black_24dp

            else -> R.drawable.ic_lock_black_24dp
        })
    }

    /**
     * Opens the player with the product, audio file and challenge ids together.
     */
    override fun onAudioSelected(product: Product, audioFile: AudioFile, challenge: Challenge) {
        Navigator.playAudio(product.id, audioFile.id, challenge.id, this)
    }

    /**
     * Nothing is loaded if the background view was not found.
     */
    override fun loadChallengeImage(challenge: Challenge) {
        backgroundView?.let {
            val imageLoader = ImageLoader.with(this)
            imageLoader.load(challenge.image)
            imageLoader.into(it)
        }
    }

    /**
     * Despite its name, this method shares the challenge. A progress dialog is shown first, and
     * the dismisser closes it when PassSharer reports either outcome.
     */
    override fun showAuthors(challenge: Challenge, authors: List<Author>) {
        val progressDialog = MessageHelper.showProgressDialog(null, R.string.messages_progress_dialog_text, this)

        PassSharer.share(challenge, authors, challenge.image, this, ProgressDismisser(progressDialog))
    }

    /**
     * Opens the premium screen with "premium" as its first argument.
     */
    override fun showPremium() {
        Navigator.openPremium("premium", this)
    }

    /**
     * Supplies two pages: the challenge overview at position 0 and its sessions at position 1.
     */
    inner class ChallengePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return 2
        }

        /**
         * Because getCount returns 2, the pager asks only for positions 0 and 1, so the last
         * branch is not reached.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {

                0 -> OverviewFragment.newInstance(challengeId)
                1 -> SessionsFragment.newInstance(challengeId)
                else -> throw IllegalArgumentException("no page $position")
            }
        }

        /**
         * The tab labels follow the same position order as getItem. Any other position gets no
         * title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {

                0 -> getString(R.string.product_overview)
                1 -> getString(R.string.product_sessions)
                else -> null
            }
        }
    }
    /**
     * The dialog is dismissed on both success and failure, so the progress indicator never
     * outlives the share attempt.
     */
    private class ProgressDismisser(private val dialog: ProgressDialog) : PassSharer.ProductDownloadCallback {

        override fun onSuccess() {
            MessageHelper.dismissProgressDialog(dialog)
        }

        override fun onFailure() {
            MessageHelper.dismissProgressDialog(dialog)
        }
    }

    /**
     * Stays empty until onCreate reads the intent extra.
     */
    private var challengeId: String = ""
    private var pagerAdapter: ChallengePagerAdapter? = null
    private var purchaseText: TextView? = null
    private var buyView: View? = null
    private var backgroundView: ImageView? = null
    private var viewPager: ViewPager? = null
    /**
     * Created in onCreate. The safe calls skip work if a callback runs before it exists.
     */
    private var presenter: ChallengePresenter? = null

}
