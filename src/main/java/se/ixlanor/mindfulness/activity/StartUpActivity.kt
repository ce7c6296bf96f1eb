/*
 * Shows an intro made of slide fragments in a ViewPager, with two background ImageViews
 * crossfading behind it. buildIntroSlides fills introSlides during onCreate, and slideCount is
 * fixed from that list; the adapter and the page callbacks both read them. The config picks the
 * navigation mode: "button" shows a Next button that finishes the activity after the last slide,
 * while any other value shows a worm-style page indicator. While the user scrolls, the slide
 * images alternate between the two views by slide parity. The next image fades in with the scroll
 * offset. Reaching the last slide is reported to Analytics when the activity is destroyed.
 */
package se.ixlanor.mindfulness.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.rd.PageIndicatorView
import com.rd.animation.type.AnimationType
import org.jetbrains.anko.backgroundColor
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.ViewIds
import se.ixlanor.mindfulness.analytics.Analytics
import se.ixlanor.mindfulness.custom.FontButton
import se.ixlanor.mindfulness.custom.IntroSlidesViewPager
import se.ixlanor.mindfulness.data.ActivityRequests
import se.ixlanor.mindfulness.fragment.ActionSlideFragment
import se.ixlanor.mindfulness.fragment.BaseSlideFragment
import se.ixlanor.mindfulness.fragment.HealthAppFragment
import se.ixlanor.mindfulness.fragment.TextSlideFragment
import se.ixlanor.mindfulness.fragment.WaterFragment
import se.ixlanor.mindfulness.utils.ImageLoader
import se.ixlanor.mindfulness.utils.WindowUtils

class StartUpActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    private var pagerAdapter: IntroSlidesAdapter? = null
    /**
     * The order in this list sets each slide's pager position and its background drawable.
     */
    private val introSlides = ArrayList<IntroSlide>()
    /**
     * Readable from outside but written only in onCreate; the adapter's getCount returns it, not
     * introSlides.size.
     */
    var slideCount = 0
        private set
    /**
     * Set in onPageSelected and sent to Analytics in onDestroy.
     */
    private var lastSlideReached = false

    /**
     * Assigned in createHealthAppSlide and replaced in instantiateItem, so onActivityResult
     * reaches the fragment the pager really shows.
     */
    private var healthAppFragment: HealthAppFragment? = null
    /**
     * Holds the intent's "action" extra, or -1 when the extra is missing.
     */
    private var actionId: Int = 0

    /**
     * Pairs a slide fragment with the drawable shown behind it.
     */
    inner class IntroSlide(val fragment: BaseSlideFragment, val
                           imageResId: Int)

    inner class IntroSlidesAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {
        override fun getItem(position: Int): Fragment {
            // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for
            // the position yet.
            return introSlides[position].fragment
        }

        override fun getCount(): Int {
            return slideCount
        }

        // After a recreation the pager shows the fragment it restored, not the new one in introSlides.
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            return super.instantiateItem(container, position).also { if (it is HealthAppFragment) healthAppFragment = it }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WindowUtils.setupWindow(window)
        setContentView(R.layout.activity_start_up)
        // Must run before slideCount and the adapter are set, because both depend on the filled
        // list.
        buildIntroSlides()

        slideCount = introSlides.size
        pagerAdapter = IntroSlidesAdapter(supportFragmentManager)
        findViewById<IntroSlidesViewPager>(ViewIds.start_up_view_pager).adapter = pagerAdapter
        findViewById<IntroSlidesViewPager>(ViewIds.start_up_view_pager).addOnPageChangeListener(this)

        if (getRepositories().getConfigRepository().getIntroNavigation() == "button") {
            setupButtonMode()
        } else {
            setupSwipeMode()
        }
        checkSlides()
        // Color.parseColor throws an IllegalArgumentException if the configured colour string is
        // not valid.
        val buttonColor = Color.parseColor(getRepositories().getConfigRepository().getIntroButtonColor())
        findViewById<FontButton>(ViewIds.start_up_next_button).backgroundColor = buttonColor

        // The close button appears only in the "calm" intro variant.
        val showClose = getRepositories().getConfigRepository().getIntroVariant() == "calm"
        findViewById<ImageButton>(ViewIds.startup_up_close_button).visibility = if (showClose) View.VISIBLE else View.GONE

        findViewById<ImageButton>(ViewIds.startup_up_close_button).setOnClickListener {
            finish()
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // Runs on every destroy, including recreation, and reports whether the last slide was ever
        // selected.
        Analytics.trackSlideReached(lastSlideReached)
    }

    private fun checkSlides() {
        for (slide in introSlides) {
        }
    }

    private fun setupButtonMode() {
        // INVISIBLE hides the indicator but keeps its layout space, unlike the GONE used for the
        // button in swipe mode.
        findViewById<FrameLayout>(ViewIds.start_up_view_pager_indicator_container).visibility = View.INVISIBLE
        findViewById<FontButton>(ViewIds.start_up_next_button).visibility = View.VISIBLE
        findViewById<IntroSlidesViewPager>(ViewIds.start_up_view_pager).setPagingEnabled(false)
        findViewById<FontButton>(ViewIds.start_up_next_button).setOnClickListener {
            goToNextSlide()
        }
    }

    private fun setupSwipeMode() {
        findViewById<FontButton>(ViewIds.start_up_next_button).visibility = View.GONE
        findViewById<FrameLayout>(ViewIds.start_up_view_pager_indicator_container).visibility = View.VISIBLE

        with(findViewById<PageIndicatorView>(ViewIds.start_up_view_pager_indicator)) {
            setRadius(4)
            setAnimationType(AnimationType.WORM)
            setInteractiveAnimation(true)
            setViewPager(this@StartUpActivity.findViewById(ViewIds.start_up_view_pager))
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        // The veil over the images is hidden from the first scroll callback onward.
        findViewById<View>(ViewIds.start_up_image_veil).visibility = View.INVISIBLE
        // nextIndex is null on the last slide, so only the current image is loaded there. For
        // example, with five slides, position 4 has no next slide.
        val nextIndex = if (position < introSlides.size - 1) position + 1 else null
        val currentSlide = introSlides[position]
        val nextSlide = if (nextIndex == null) null else introSlides[position + 1]
        // Adjacent slides always differ in parity, so they use different views. For example,
        // position 2 maps to image_0 and slide 3 to image_1.
        val currentImage = getFadingImage(position % 2)
        val nextImage = if (nextIndex == null) null else getFadingImage(nextIndex % 2)

        loadSlideImage(currentSlide.imageResId, currentImage, false)
        // The incoming image is brought to the front so that its rising alpha covers the current
        // one.
        loadSlideImage(nextSlide?.imageResId, nextImage, true)

        currentImage.imageAlpha = 255
        // The alpha follows the scroll offset. For example, an offset of 0.5 gives (0.5 ×
        // 255).toInt() = 127.
        nextImage?.imageAlpha = (positionOffset * 255).toInt()
    }

    private fun loadSlideImage(resId: Int?, imageView: ImageView?, bringToFront: Boolean) {
        if (resId != null && imageView != null) {
            // The tag records which drawable a view already holds, so the many scroll callbacks
            // per frame do not reload the same image.
            if(imageView.getTag(R.id.intro_slides_image_view_being_loaded) != resId) {
                val imageLoader = ImageLoader.with(this)
                imageLoader.load(resId)
                imageLoader.into(imageView)
                imageView.setTag(R.id.intro_slides_image_view_being_loaded, resId)
            }
        }

        // Runs even when the load was skipped, so the next image still stays on top on every
        // frame.
        if (bringToFront)
            imageView?.bringToFront()
    }

    override fun onPageSelected(position: Int) {
        if (getRepositories().getConfigRepository().getIntroNavigation() == "button") {
            findViewById<FrameLayout>(ViewIds.start_up_view_pager_indicator_container).visibility = View.INVISIBLE
            // Both branches make the Next button visible.
            if (position == slideCount - 1) {
                findViewById<FontButton>(ViewIds.start_up_next_button).visibility = View.VISIBLE
            } else {
                findViewById<FontButton>(ViewIds.start_up_next_button).visibility = View.VISIBLE
            }
        }
        // Once set, the flag is never cleared, so returning to an earlier slide does not undo it.
        if (position == slideCount - 1) {
            lastSlideReached = true
        }
    }

    private fun goToNextSlide() {
        val viewPager = findViewById<ViewPager>(ViewIds.start_up_view_pager)
        val currentIndex = viewPager.currentItem
        // On the last slide the Next button closes the intro instead of advancing.
        if (currentIndex < slideCount - 1) {
            viewPager.currentItem = currentIndex + 1
        } else {
            finish()
        }
    }

    private fun getFadingImage(parity: Int): ImageView {
        // Parity 0 maps to image_0, and any other value maps to image_1.
        return when (parity) {
            0 -> findViewById(ViewIds.start_up_fading_image_0)
            else -> findViewById(ViewIds.start_up_fading_image_1)
        }
    }


    private fun createWelcomeSlide() : IntroSlide {
        val title = getString(R.string.initial_intro_slide_1_title)
        // Guest-pass users get a different welcome message.
        val message = if(isGuestPass()) getString(R.string.initial_intro_slide_1_message_guest_pass) else getString(R.string.initial_intro_slide_1_message)
        val fragment = TextSlideFragment.newInstance(title, message)
        return IntroSlide(fragment, R.drawable.blue_intro_welcome)
    }

    private fun isGuestPass(): Boolean {
        // If there is no active purchase, the left side is null.
        return getRepositories().getPurchaseRepository().getActivePurchase()?.productIdentifier == getRepositories().getConfigRepository().getGuestPassProductId()
    }

    private fun createFeaturesSlide() : IntroSlide {
        val title = getString(R.string.initial_intro_slide_2_title)
        // One slide combines the second slide's title with the second and third messages,
        // separated by a blank line.
        val message = getString(R.string.initial_intro_slide_2_message) + "\n\n" + getString(R.string.initial_intro_slide_3_message)
        val textSlideFragment = TextSlideFragment.newInstance(title, message)
        return IntroSlide(textSlideFragment, R.drawable.blue_intro_get_started)
    }

    private fun createHealthAppSlide() : IntroSlide {
        // Kept in the field so that onActivityResult can mark the health app as connected.
        healthAppFragment = HealthAppFragment()
        return IntroSlide(healthAppFragment!!, R.drawable.blue_intro_healthapp)
    }

    private fun createWaterSlide() : IntroSlide {
        return IntroSlide(WaterFragment(), R.drawable.background_water)
    }

    private fun createActionSlide() : IntroSlide {
        actionId = intent.getIntExtra("action", -1)
        return IntroSlide(ActionSlideFragment.newInstance(actionId), R.drawable.blue_intro_balloon)
    }

    private fun buildIntroSlides() {
        // Clearing first means a rebuild does not add the slides twice.
        introSlides.clear()
        introSlides += createWelcomeSlide()
        introSlides += createFeaturesSlide()

        introSlides += createHealthAppSlide()
        introSlides += createWaterSlide()

        // The action slide is added as a fifth slide only for the intro variant compared here;
        // otherwise the intro has four slides.
        if (getRepositories().getConfigRepository().getIntroVariant() == "") {
            introSlides += createActionSlide()
        }
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result for this request code updates the health-app slide.
        if (requestCode == ActivityRequests.requestCode && resultCode == Activity.RESULT_OK) {
            healthAppFragment?.setHealthAppConnected(true)
        }
    }

}
