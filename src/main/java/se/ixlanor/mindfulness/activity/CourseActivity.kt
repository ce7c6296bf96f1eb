/*
 * Shows one course screen with a toolbar, a full-screen background image, a two-tab pager for
 * overview and sessions, and a row of controls for play, buy, preview, favorite and offline.
 * onCreate reads the product and group ids from the launching intent, builds a CoursePresenter
 * from them and routes every click to that presenter. The presenter drives the screen back through
 * the CourseView methods. updateControls is the main one: it sets visibility and icons and records
 * the offline state that both the offline button's tag and the options menu depend on. onResume,
 * onPause and onDestroy are forwarded to the presenter.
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

import androidx.appcompat.widget.Toolbar
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import content.api.client.model.AudioFile
import content.api.client.model.Product

import org.jetbrains.anko.imageResource

import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.ViewIds
import se.ixlanor.mindfulness.custom.FontButton
import se.ixlanor.mindfulness.custom.FontTextView
import se.ixlanor.mindfulness.fragment.OverviewFragment
import se.ixlanor.mindfulness.fragment.SessionsFragment
import se.ixlanor.mindfulness.storage.LocalStore
import se.ixlanor.mindfulness.presenter.CoursePresenter
import se.ixlanor.mindfulness.view.CourseView
import se.ixlanor.mindfulness.utils.FontUtils
import se.ixlanor.mindfulness.utils.ImageLoader
import se.ixlanor.mindfulness.utils.MessageHelper
import se.ixlanor.mindfulness.utils.PassSharer
import se.ixlanor.mindfulness.utils.ProductUtils
import se.ixlanor.mindfulness.utils.WindowUtils

/**
 * Decides nothing about subscription, favorite or offline status itself; it only renders the
 * booleans and integer states the presenter passes in.
 */
class CourseActivity : BaseActivity(), CourseView {

    private var pagerAdapter: CoursePagerAdapter? = null
    private var viewPager: ViewPager? = null
    private var presenter: CoursePresenter? = null
    private var backgroundView: ImageView? = null
    private var buyButton: View? = null
    /**
     * May be null when the intent has no "group-id" extra; it is passed unchanged to the
     * presenter, SessionsFragment and Navigator.openAudio.
     */
    private var groupId: String? = null
    /**
     * Set from offlineState == 2 in each updateControls call. onCreateOptionsMenu reads it to
     * choose the offline-enabled menu, and its false start gives the plain subscribed menu until
     * the first update.
     */
    private var offlineEnabled = false
    /**
     * Starts empty and is set in onCreate; the pager adapter reads this field each time getItem
     * runs, not when the adapter is built.
     */
    private var productId: String = ""

    override fun showRemoveFavoriteMessage() {
        // The message is anchored on view_pager_container, and the cast requires that id to
        // resolve to a LinearLayout.
        MessageHelper.showMessage(findViewById(ViewIds.view_pager_container) as LinearLayout, R.string.messages_remove_favorite_title)
    }

    override fun showAddFavoriteMessage() {
        MessageHelper.showMessage(findViewById(ViewIds.view_pager_container) as LinearLayout, R.string.messages_add_favorite_title)
    }

    override fun showOfflineEnabledMessage() {
        // Unlike the two favorite messages, this one is shown only while the window and its decor
        // view exist.
        if (window != null && window.decorView != null) {
            MessageHelper.showMessage(findViewById(ViewIds.view_pager_container) as LinearLayout, R.string.messages_enable_offline_title)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Holds back the enter transition until startPostponedEnterTransition is called for this
        // activity.
        ActivityCompat.postponeEnterTransition(this)
        WindowUtils.setupWindow(getWindow())
        setContentView(R.layout.activity_course)

        val toolbar = findViewById(R.id.toolbar) as Toolbar

        setSupportActionBar(toolbar)
        if (null != supportActionBar) {
            // A blank title leaves the toolbar showing only the up arrow and menu over the
            // background image.
            supportActionBar?.setTitle("")
        }
        supportActionBar?.setDisplayHomeAsUpEnabled(true)

        pagerAdapter = CoursePagerAdapter(
                supportFragmentManager)
        backgroundView = findViewById(R.id.course_background) as ImageView

        viewPager = findViewById(R.id.container) as ViewPager
        viewPager?.setAdapter(pagerAdapter)
        val tabLayout = findViewById(R.id.tabs) as TabLayout

        tabLayout.setupWithViewPager(viewPager)
        // Tapping either the toolbar or the play container starts playback through the presenter.
        toolbar.setOnClickListener { presenter?.onPlayClick() }
        (findViewById(ViewIds.course_play_container) as FrameLayout).setOnClickListener { presenter?.onPlayClick() }

        // The launching intent must carry a "product-id" extra, because assigning a null platform
        // string to this non-null field throws.
        productId = intent.getStringExtra("product-id")
        groupId = intent.getStringExtra("group-id")
        val localRepository = LocalStore(applicationContext)
        val activityComponent = (application as MindfulnessApp).repositories.getActivityComponent()
        val appComponent = (application as MindfulnessApp).repositories
        // The listeners above use presenter?., so any click that fires before this assignment does
        // nothing.
        presenter = CoursePresenter(productId, groupId, localRepository, activityComponent, appComponent, this)

        FontUtils.applyFont(tabLayout, R.style.font_title_1_white, this)

        val buyButtonType = getAppConfig().getBuyButtonConfig().getTextType()
        // Any unrecognised text type gets the same string as "subscribe"; for example "trial"
        // shows product_subscribe.
        var buyText = when (buyButtonType) {
            "unlock" -> getString(R.string.subscription_unlock)
            "free_trial" -> getString(R.string.subscription_free_trial)
            "subscribe" -> getString(R.string.product_subscribe)
            else -> getString(R.string.product_subscribe)
        }

        (findViewById(ViewIds.buy_button_transparent_icon_text_view) as FontTextView?)?.setText(buyText)
        (findViewById(ViewIds.buy_button_circular_icon_text_view) as FontTextView?)?.setText(buyText)
        (findViewById(ViewIds.buy_button_circular_view) as FontTextView?)?.setText(buyText)

        (findViewById(ViewIds.buy_button_icon_text) as FontButton?)?.setText(buyText)
        (findViewById(ViewIds.buy_button_text) as FontButton?)?.setText(buyText)
        (findViewById(ViewIds.meditation_library_buy_text) as FontTextView?)?.setText(buyText)

        // All six candidate buy layouts are hidden and given the buy click here, and only the one
        // chosen by variant below is later shown by updateControls.
        val buyLayouts = arrayOf(
                findViewById(ViewIds.meditation_library_buy_layout) as View,
                findViewById(ViewIds.buy_button_circular_icon_text) as View,
                findViewById(ViewIds.buy_button_circular_text) as View,
                findViewById(ViewIds.buy_button_icon_text) as View,
                findViewById(ViewIds.buy_button_text) as View,
                findViewById(ViewIds.buy_button_transparent_icon_text) as View)

        for (buyLayout in buyLayouts) {
            buyLayout.visibility = View.GONE
            buyLayout.setOnClickListener { presenter?.onBuyClick() }
        }

        (findViewById(ViewIds.meditation_library_buy_layout) as LinearLayout).setOnClickListener { presenter?.onBuyClick() }

        val buyLayoutType = getAppConfig().getBuyButtonConfig().getVariant()
        // The variant chooses which layout becomes buyButton. For example, "d" picks
        // buy_button_icon_text, and any unknown value falls back to the same layout as "a".
        buyButton = when (buyLayoutType) {
            "a" -> findViewById(ViewIds.meditation_library_buy_layout)
            "b" -> findViewById(ViewIds.buy_button_circular_icon_text)
            "c" -> findViewById(ViewIds.buy_button_circular_text)
            "d" -> findViewById(ViewIds.buy_button_icon_text)
            "e" -> findViewById(ViewIds.buy_button_text)
            "f" -> findViewById(ViewIds.buy_button_transparent_icon_text)

            else -> findViewById(ViewIds.meditation_library_buy_layout)
        }

        buyButton?.setOnClickListener { presenter?.onBuyClick() }

        (findViewById(ViewIds.meditation_library_preview_layout) as LinearLayout?)?.setOnClickListener { presenter?.onPreviewClick() }
        (findViewById(ViewIds.meditation_library_preview_layout) as LinearLayout?)?.setVisibility(View.GONE)
        (findViewById(ViewIds.meditation_library_offline_layout) as LinearLayout?)?.setVisibility(View.GONE)
        (findViewById(ViewIds.meditation_library_add_to_favorites_layout) as LinearLayout?)?.setVisibility(View.GONE)
        (findViewById(ViewIds.meditation_library_invite_layout) as LinearLayout?)?.setVisibility(View.GONE)
        (findViewById(ViewIds.meditation_library_buy_layout) as LinearLayout?)?.setVisibility(View.GONE)

        // Only the chosen button is tinted. Color.parseColor throws IllegalArgumentException if
        // the configured colour string can't be parsed.
        buyButton?.let { button ->
            ButtonTinter.tint(button, Color.parseColor(getAppConfig().getBuyButtonConfig().getColor()))
        }

        (findViewById(ViewIds.meditation_library_add_to_favorites_layout) as LinearLayout?)?.setOnClickListener { presenter?.onFavoriteClick() }
        // The tag holds the offline state last passed to updateControls
        (findViewById(ViewIds.meditation_library_offline_layout) as LinearLayout?)?.setOnClickListener { view ->
            when (view?.getTag()) {
                // Tag 0 asks to enable offline and tag 2 asks to disable it. States 1 (button
                // disabled) and 4 (layout hidden) have no branch, so a click in those states does
                // nothing.
                0 -> presenter?.enableOffline()
                2 -> presenter?.disableOffline()
            }
        }
    }

    /**
     * Dismisses the dialog from downloadProduct on both success and failure, so it never outlives
     * the share; neither outcome shows a message.
     */
    class ProgressCallback(private val dialog: ProgressDialog) : PassSharer.ProductDownloadCallback {
        override fun onSuccess() {
            MessageHelper.dismissProgressDialog(dialog)
        }

        override fun onFailure() {
            MessageHelper.dismissProgressDialog(dialog)
        }

    }

    /**
     * Not subscribed gives menu_product_not_subscribed; subscribed gives the offline-enabled menu
     * when offlineEnabled is true and menu_product otherwise. With no presenter, nothing is
     * inflated but true is still returned.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        if (presenter != null) {
            if (presenter?.isSubscribed()!!) {
                if (offlineEnabled) {
                    menuInflater.inflate(R.menu.menu_product_offline_enabled, menu)
                } else {
                    menuInflater.inflate(R.menu.menu_product, menu)
                }
            } else {
                menuInflater.inflate(R.menu.menu_product_not_subscribed, menu)
            }
        }
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter after the base class has finished its own teardown.
        presenter?.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Only the offline and share actions are handled here; any other id, including home/up,
        // goes to the base class.
        when (item.itemId) {
            R.id.action_enable_offline -> {
                presenter?.enableOffline()
                return true
            }
            R.id.action_disable_offline -> {
                presenter?.disableOffline()
                return true
            }
            R.id.action_share -> {
                presenter?.onShareClick()
                return true
            }
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        presenter?.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.resume()
    }

    override fun loadBackground(product: Product) {
        // The image is resized to the full display in pixels, so on a 1080×1920 screen the request
        // is 1080 by 1920.
        val displayMetrics = resources.displayMetrics

        // This URL may be null, as downloadProduct's fallback shows, and it is passed to load
        // unchanged.
        val imageAddress = ProductUtils.imageUrl(product)
        backgroundView?.let {
            val request = ImageLoader.with(this)
            request.load(imageAddress)
            request.resize(displayMetrics.widthPixels, displayMetrics.heightPixels)
            request.into(it)
        }
    }

    /**
     * Called by the presenter each time state changes. offlineState 0 shows an enabled download
     * icon, 1 shows a disabled icon tinted LTGRAY, 2 shows an enabled done icon, and 4 hides the
     * offline layout. Any other value leaves the layout as it was but is still stored in the tag.
     */
    override fun updateControls(playVisible: Boolean, buyVisible: Boolean, previewState: Int, favoriteState: Int, offlineState: Int) {
        val playLayout = findViewById(ViewIds.course_play_container) as FrameLayout
        if (playVisible) {
            playLayout.visibility = View.VISIBLE
        } else {
            playLayout.visibility = View.GONE
        }

        // Only the variant-selected layout is toggled; the other buy layouts stay hidden from
        // onCreate.
        if (buyButton != null) {
            if (buyVisible) {
                buyButton?.visibility = View.VISIBLE
            } else {
                buyButton?.visibility = View.GONE
            }
        }

        updatePreviewLayout(previewState)

        updateFavoriteLayout(favoriteState)

        val buyIcon = findViewById(ViewIds.meditation_library_buy_icon) as ImageView
        if (buyIcon != null) {
            // Unknown icon types fall back to the locked icon; for example "key" shows
            // ic_lock_black_24dp.
            val buyIconId = when (getAppConfig().getBuyButtonConfig().getIconType()) {
                "unlock" -> R.drawable.ic_lock_open_black_24dp
                "star" -> R.drawable.ic_stars_black_24dp
                "diamond" -> R.drawable.ic_diamond_stone
                else -> R.drawable.ic_lock_black_24dp
            }
            buyIcon.imageResource = buyIconId
        }

        when (offlineState) {
            0 -> {
                (findViewById(ViewIds.meditation_library_offline_layout) as LinearLayout).visibility = View.VISIBLE
                val imageView = findViewById(ViewIds.meditation_library_offline_button) as ImageView
                imageView.imageResource = R.drawable.ic_cloud_download_black_24dp
                imageView.setColorFilter(Color.parseColor("#757575"))
                imageView.isEnabled = true
            }
            1 -> {
                (findViewById(ViewIds.meditation_library_offline_layout) as LinearLayout).visibility = View.VISIBLE
                val imageView = findViewById(ViewIds.meditation_library_offline_button) as ImageView
                imageView.imageResource = R.drawable.ic_cloud_download_black_24dp
                imageView.setColorFilter(Color.LTGRAY)
                imageView.isEnabled = false
            }
            2 -> {
                (findViewById(ViewIds.meditation_library_offline_layout) as LinearLayout).visibility = View.VISIBLE
                val imageView = findViewById(ViewIds.meditation_library_offline_button) as ImageView
                imageView.imageResource = R.drawable.ic_cloud_done_black_24dp
                imageView.setColorFilter(Color.parseColor("#0C9D58"))
                imageView.isEnabled = true
            }
            4 -> {
                (findViewById(ViewIds.meditation_library_offline_layout) as LinearLayout).visibility = View.GONE
            }
        }

        (findViewById(ViewIds.meditation_library_offline_layout) as LinearLayout).tag = offlineState
        // invalidateOptionsMenu rebuilds the menu from this flag, so the toolbar actions follow
        // the same state as the offline button; state 2 gives the offline-enabled menu.
        offlineEnabled = offlineState == 2
        invalidateOptionsMenu()
    }

    /**
     * State 0 hides the favorite layout. State 1 shows it with the first filter colour, and any
     * other value shows it with the second.
     */
    private fun updateFavoriteLayout(favoriteState: Int) {
        (findViewById(ViewIds.meditation_library_add_to_favorites_layout) as LinearLayout?)?.visibility =
                when (favoriteState) {
            0 -> View.GONE
            else -> View.VISIBLE
        }

        val favoriteButton = findViewById(ViewIds.meditation_library_add_to_favorites) as ImageView?
        favoriteButton?.setColorFilter(when (favoriteState) {
            1 -> Color.parseColor("#FF473A")
            else -> Color.parseColor("#757575")
        }
        )
    }

    /**
     * State 0 hides the preview layout, state 2 shows the pause icon, and any other value shows
     * the play icon.
     */
    private fun updatePreviewLayout(previewState: Int) {
        (findViewById(ViewIds.meditation_library_preview_layout) as LinearLayout?)?.visibility =
                when (previewState) {
            0 -> View.GONE
            else -> View.VISIBLE
        }

        val previewIcon = findViewById(ViewIds.meditation_library_preview_icon) as ImageView?
        previewIcon?.let {
            it.imageResource =
                    when (previewState) {
                2 -> R.drawable.ic_pause_circle_filled_black_24dp
                else -> R.drawable.ic_play_circle_filled_black_24dp
            }
        }
    }

    override fun playAudio(audioFile: AudioFile, product: Product) {
        // Only the ids are used to open the audio screen, and groupId is passed through even when
        // null.
        Navigator.openAudio(product.id, audioFile.id, groupId, this)
    }

    /**
     * The dialog opens before the share starts and is closed by ProgressCallback; a null image URL
     * is sent as an empty string.
     */
    override fun downloadProduct(product: Product) {
        val progressDialog = MessageHelper.showProgressDialog(null, R.string.messages_progress_dialog_text, this)
        val imageAddress = ProductUtils.imageUrl(product)
        val imageUrl = imageAddress ?: ""

        PassSharer.share(product, imageUrl, this, ProgressCallback(progressDialog))
    }

    override fun openPremium() {
        // The purchase screen is opened with the fixed "premium" argument.
        Navigator.openPurchase("premium", this)
    }

    /**
     * An inner class so that getItem reads the activity's current productId and groupId.
     */
    inner class CoursePagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return when (position) {
                // Position 0 is the overview and position 1 the session list; each call creates a
                // new fragment from the current ids.
                0 -> OverviewFragment.newInstance(productId)
                1 -> SessionsFragment.newInstance(productId, groupId)
                else -> throw IllegalArgumentException("no page $position")
            }
        }

        /**
         * Keeping this at 2 means the pager only asks getItem for positions 0 and 1, so the last
         * branch is not reached through it.
         */
        override fun getCount(): Int {
            return 2
        }

        /**
         * Titles match the positions used in getItem; any other position has no title.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            when (position) {
                0 -> return getString(R.string.product_overview)
                1 -> return getString(R.string.product_sessions)
            }
            return null
        }
    }
}
