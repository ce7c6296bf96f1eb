/*
 * Drives the catalogue screens under Robolectric and checks what a user sees and which screen each
 * tap starts. Those screens are categories, courses, challenges, teachers, the library, the
 * default-meditation picker and favourites. Each test starts an activity with string or int extras
 * and lets the main looper run. It then reads visible texts, view visibility, toolbar menu titles
 * and tab labels, and taps views by their text or id. Started screens are taken from the shadow's
 * record of started intents. Subscriber state is set through BillingStore before a screen starts
 * and is cleared after each test; favourite, offline and ongoing state go through LocalStore.
 */
package se.ixlanor.mindfulness.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import h.a.a.a.BillingStore
import java.time.Duration
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import se.brabero.mind.en.R
import se.ixlanor.domain.models.DefaultMeditation
import se.ixlanor.mindfulness.ViewIds
import se.ixlanor.mindfulness.storage.LocalStore

@RunWith(RobolectricTestRunner::class)
class ContentScreensTest {

    /**
     * A getter, so each use fetches the application of the test that is running now.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Every media player reports a length of 180000 ms with no preparation delay. This lets
        // previews start and pause without real audio.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
    }

    @After
    fun tearDown() {
        // Purchases marked in one test are cleared here so they are not left for the next test.
        BillingStore.getInstance(app).clearPurchases()
    }

    /**
     * Advances the paused main looper by 100 ms, so posted work and short delays run before the
     * assertions.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /**
     * Builds the intent from the extras, takes the activity to resumed, then idles so that work it
     * posted has run before the caller reads its views.
     */
    private fun <T : Activity> start(cls: Class<T>, vararg extras: Pair<String, Any?>): T {
        val intent = Intent(app, cls)
        // Only Int and String values are handled. An Int goes in as an int extra, and anything
        // else is cast to String?, so null goes in as a null string and any other type throws
        // ClassCastException.
        for ((key, value) in extras) when (value) {
            is Int -> intent.putExtra(key, value)
            else -> intent.putExtra(key, value as String?)
        }
        return Robolectric.buildActivity(cls, intent).setup().get().also { idle() }
    }

    /** The texts a person sees on the screen. */
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        // A view that is not VISIBLE hides its whole subtree, so nothing under it is collected.
        // INVISIBLE counts as hidden here, the same as GONE.
        if (view.visibility != View.VISIBLE) return out
        // Blank texts are skipped. A repeated text is added once per view that holds it, in tree
        // order.
        if (view is TextView && !view.text.isNullOrBlank()) out += view.text.toString()
        // Children are walked depth first in index order, and all of them append to the same list.
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun Activity.texts() = texts(window.decorView)

    /**
     * Taps the first visible view whose text matches exactly, then idles so the tap's effects and
     * any started screen are in place.
     */
    private fun Activity.click(text: String) {
        // Depth-first search that skips hidden subtrees and returns the first TextView whose text
        // equals the argument.
        fun find(v: View): View? = if (v.visibility != View.VISIBLE) null
        else if (v is TextView && v.text.toString() == text) v
        else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The failure message lists the visible texts, to show what was on screen instead.
        var view = find(window.decorView) ?: throw AssertionError("no '$text' on screen: ${texts()}")
        // Starts at the matched text itself and climbs parents until one has a click listener. A
        // row's listener often sits on its container rather than on the label.
        while (!view.hasOnClickListeners()) view = view.parent as View
        view.performClick()
        idle()
    }

    /**
     * Clicks by id without checking visibility, then idles so the result of the click is on
     * screen.
     */
    private fun Activity.clickId(id: Int) {
        findViewById<View>(id).performClick()
        idle()
    }

    /**
     * Removes and returns the most recent start not yet taken, or null when none is left. Later
     * starts come off first.
     */
    private fun Activity.next(): Intent? = shadowOf(this).nextStartedActivity

    /**
     * Only VISIBLE counts; both GONE and INVISIBLE read as not shown.
     */
    private fun Activity.shown(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

    /**
     * Titles of the toolbar menu items, in menu order.
     */
    private fun Activity.menu(): List<String> = findViewById<Toolbar>(R.id.toolbar).menu.let { m ->
        (0 until m.size()).map { m.getItem(it).title.toString() }
    }

    /**
     * Tab labels in tab order. The !! assumes every index below tabCount holds a tab.
     */
    private fun Activity.tabs(id: Int): List<String> = findViewById<TabLayout>(id).let { t ->
        (0 until t.tabCount).map { t.getTabAt(it)!!.text.toString() }
    }

    @Test
    fun categoryShowsItsTitleAndTabsAndTheSearchButtonOpensSearch() {
        // The category is chosen by the category-id string extra, and its title becomes the action
        // bar title.
        val activity = start(CategoryActivity::class.java, "category-id" to "stress")

        assertEquals("Stress", activity.supportActionBar!!.title)
        assertEquals(listOf("Meditations", "Courses"), activity.tabs(R.id.tabs))
        assertTrue(activity.texts().containsAll(listOf("Breathing Space", "Less Stress")))
        activity.click("Breathing Space")
        // click() has already idled, so the screen the tap started is waiting to be taken by
        // next().
        assertEquals(MeditationLibraryActivity::class.java.name, activity.next()!!.component!!.className)

        activity.clickId(R.id.category_search_fab)
        assertEquals(SearchActivity::class.java.name, activity.next()!!.component!!.className)
    }

    @Test
    fun aCategoryWithoutMeditationsShowsItsCoursesOnly() {
        // An id the catalogue lacks leaves out the meditations tab and shows the empty-category
        // message.
        val activity = start(CategoryActivity::class.java, "category-id" to "no-such-category")

        assertEquals(listOf("Courses"), activity.tabs(R.id.tabs))
        assertTrue(activity.texts().contains(app.getString(R.string.category_empty)))
    }

    @Test
    fun aSubscriberPlaysACourseFavouritesItKeepsItOfflineAndSharesIt() {
        // The monthly subscription is marked as bought before the screen starts, so the course
        // opens unlocked.
        BillingStore.getInstance(app).markPurchased("mindfulness.subscription.monthly", null)
        val activity = start(CourseActivity::class.java, "product-id" to "mindfulness-basics")
        val store = LocalStore(app)

        // The subtitle joins the teacher name and the session count with a middle dot.
        assertTrue(activity.texts().containsAll(listOf("Mindfulness Basics", "Erik Berg · 3 sessions")))
        assertTrue(activity.shown(ViewIds.course_play_container))
        assertFalse(activity.shown(ViewIds.meditation_library_buy_layout))

        // Play opens the player at the course's first session, basics-1.
        activity.clickId(ViewIds.course_play_container)
        val play = activity.next()!!
        assertEquals(LibraryMeditationPlayerActivity::class.java.name, play.component!!.className)
        assertEquals("basics-1", play.getStringExtra("audio-file-id"))

        // A fresh LocalStore on the same application reads the toggles back, so the screen must
        // have written them through the store.
        activity.clickId(ViewIds.meditation_library_add_to_favorites_layout)
        assertTrue(store.isFavorite("mindfulness-basics"))
        assertTrue(activity.texts().contains(app.getString(R.string.messages_add_favorite_title)))

        activity.clickId(ViewIds.meditation_library_offline_layout)
        assertTrue(store.isOffline("mindfulness-basics"))
        // The first menu item follows the offline state: it offers to disable offline while the
        // course is offline and to enable it otherwise. A second click on the offline row turns
        // offline back off.
        assertEquals(listOf(app.getString(R.string.action_disable_offline), "Share"), activity.menu())
        activity.clickId(ViewIds.meditation_library_offline_layout)
        assertFalse(store.isOffline("mindfulness-basics"))
        assertEquals(listOf(app.getString(R.string.action_enable_offline), "Share"), activity.menu())

        // Share goes through a chooser intent rather than straight to one app.
        shadowOf(activity).clickMenuItem(R.id.action_share)
        assertEquals(Intent.ACTION_CHOOSER, activity.next()!!.action)
    }

    @Test
    fun aPremiumCourseStaysLockedUntilSubscribed() {
        // With no purchase marked this premium course opens locked: there is no play row, a buy
        // row shows with the free-trial text, and Share is the only menu item.
        val locked = start(CourseActivity::class.java, "product-id" to "less-stress")
        assertFalse(locked.shown(ViewIds.course_play_container))
        assertTrue(locked.shown(ViewIds.meditation_library_buy_layout))
        assertTrue(locked.texts().contains(app.getString(R.string.subscription_free_trial)))
        assertEquals(listOf("Share"), locked.menu())
        // the offline row is greyed out and a click on it keeps nothing offline
        locked.clickId(ViewIds.meditation_library_offline_layout)
        assertFalse(LocalStore(app).isOffline("less-stress"))
        // play leads to the purchase
        locked.clickId(ViewIds.course_play_container)
        assertEquals(SubscribeActivity::class.java.name, locked.next()!!.component!!.className)
        // the preview plays and pauses
        val icon = locked.findViewById<android.widget.ImageView>(ViewIds.meditation_library_preview_icon)
        locked.clickId(ViewIds.meditation_library_preview_layout)
        assertEquals(R.drawable.ic_pause_circle_filled_black_24dp, shadowOf(icon.drawable).createdFromResId)
        locked.clickId(ViewIds.meditation_library_preview_layout)
        assertEquals(R.drawable.ic_play_circle_filled_black_24dp, shadowOf(icon.drawable).createdFromResId)

        // A new instance is started after the purchase to see the unlocked layout. In it the
        // preview row is gone and the enable-offline action is back in the menu.
        BillingStore.getInstance(app).markPurchased("mindfulness.subscription.monthly", null)
        val unlocked = start(CourseActivity::class.java, "product-id" to "less-stress")
        assertTrue(unlocked.shown(ViewIds.course_play_container))
        assertFalse(unlocked.shown(ViewIds.meditation_library_buy_layout))
        assertFalse(unlocked.shown(ViewIds.meditation_library_preview_layout))
        assertEquals(listOf(app.getString(R.string.action_enable_offline), "Share"), unlocked.menu())
    }

    @Test
    fun aCourseTheCatalogLacksShowsNoControls() {
        // An unknown product id shows the not-found text and hides the play, buy and favourite
        // controls.
        val activity = start(CourseActivity::class.java, "product-id" to "no-such-product")

        assertTrue(activity.texts().contains(app.getString(R.string.product_not_found)))
        assertFalse(activity.shown(ViewIds.course_play_container))
        assertFalse(activity.shown(ViewIds.meditation_library_buy_layout))
        assertFalse(activity.shown(ViewIds.meditation_library_add_to_favorites_layout))
    }

    @Test
    fun aSubscribersChallengePlaysItsSessionsAndAChosenSessionOpensInThePlayer() {
        BillingStore.getInstance(app).markPurchased("mindfulness.subscription.monthly", null)
        val activity = start(ChallengeActivity::class.java, "challenge-id" to "seven-days")
        // The subtitle lists two teacher names joined by a comma, then the session count.
        assertTrue(activity.texts().containsAll(listOf("Seven Days of Calm", "Anna Lind, Erik Berg · 5 sessions")))
        assertTrue(activity.shown(ViewIds.course_play_container))
        assertFalse(activity.shown(ViewIds.meditation_library_buy_layout))

        // Play starts the challenge's first session and also passes the challenge id as group-id.
        activity.clickId(ViewIds.course_play_container)
        val first = activity.next()!!
        assertEquals("breathing-space-1", first.getStringExtra("audio-file-id"))
        assertEquals("seven-days", first.getStringExtra("group-id"))

        // Page 1 of the pager holds the session list. Setting currentItem and idling lets that
        // page lay out before a session is tapped by its numbered title.
        activity.findViewById<ViewPager>(R.id.container).currentItem = 1
        idle()
        activity.click("2. Sitting")
        val chosen = activity.next()!!
        assertEquals(LibraryMeditationPlayerActivity::class.java.name, chosen.component!!.className)
        // A session can come from another product. Tapping it opens the player with that product's
        // id and audio file rather than the challenge's.
        assertEquals("mindfulness-basics", chosen.getStringExtra("product-id"))
        assertEquals("basics-1", chosen.getStringExtra("audio-file-id"))

        shadowOf(activity).clickMenuItem(R.id.action_share)
        assertEquals(Intent.ACTION_CHOOSER, activity.next()!!.action)
    }

    @Test
    fun aPremiumChallengeOffersBuyAndPreviewAndItsSessionsLeadToThePurchase() {
        // Without a subscription this premium challenge shows buy and preview and hides play. Both
        // play and a session tap lead to the subscribe screen.
        val activity = start(ChallengeActivity::class.java, "challenge-id" to "stress-free-week")
        assertFalse(activity.shown(ViewIds.course_play_container))
        assertTrue(activity.shown(ViewIds.meditation_library_buy_layout))
        assertTrue(activity.shown(ViewIds.meditation_library_preview_layout))

        activity.clickId(ViewIds.course_play_container)
        assertEquals(SubscribeActivity::class.java.name, activity.next()!!.component!!.className)
        activity.findViewById<ViewPager>(R.id.container).currentItem = 1
        idle()
        activity.click("2. At Work")
        assertEquals(SubscribeActivity::class.java.name, activity.next()!!.component!!.className)
    }

    @Test
    fun challengesListsTheCatalogsChallengesAndOpensOne() {
        // Starts with no extras, so the list comes from the catalogue's challenges alone.
        val activity = start(ChallengesActivity::class.java)
        assertTrue(activity.texts().containsAll(listOf("Seven Days of Calm", "A Week Without Stress")))

        activity.click("A Week Without Stress")
        // The tapped challenge is passed on by its id in the challenge-id extra.
        assertEquals("stress-free-week", activity.next()!!.getStringExtra("challenge-id"))
    }

    @Test
    fun teacherShowsTheTeacherAndTheirProducts() {
        // Only this teacher's products appear; Body Scan must be absent from the list.
        val activity = start(TeacherActivity::class.java, "teacher-id" to "anna-lind")
        assertTrue(activity.texts().containsAll(listOf("Anna Lind", "Breathing Space", "Falling Asleep", "Less Stress")))
        assertFalse(activity.texts().contains("Body Scan"))
        activity.click("Less Stress")
        assertEquals(CourseActivity::class.java.name, activity.next()!!.component!!.className)

        // An unknown teacher id shows both the not-found text and the empty-teacher text.
        val unknown = start(TeacherActivity::class.java, "teacher-id" to "nobody")
        assertTrue(unknown.texts().containsAll(listOf(app.getString(R.string.product_not_found), app.getString(R.string.teacher_empty))))
    }

    @Test
    fun theLibraryShowsAMeditationToBuyUntilSubscribedThenToPlay() {
        // The library screen for one meditation. While locked it offers buy and hides play.
        val locked = start(MeditationLibraryActivity::class.java, "product-id" to "breathing-space")
        assertTrue(locked.texts().containsAll(listOf("Breathing Space", "Anna Lind · 3 min")))
        assertFalse(locked.shown(R.id.product_view_play))
        locked.clickId(R.id.product_view_buy)
        assertEquals(SubscribeActivity::class.java.name, locked.next()!!.component!!.className)

        BillingStore.getInstance(app).markPurchased("mindfulness.subscription.monthly", null)
        val unlocked = start(MeditationLibraryActivity::class.java, "product-id" to "breathing-space")
        assertFalse(unlocked.shown(R.id.product_view_buy))
        unlocked.clickId(R.id.product_view_play)
        assertEquals("breathing-space-1", unlocked.next()!!.getStringExtra("audio-file-id"))
        // The favourite button is found by its label. After the tap, its label switches to the
        // remove text read from the same resources.
        unlocked.click(app.getString(R.string.product_view_add_favorite))
        assertTrue(LocalStore(app).isFavorite("breathing-space"))
        assertTrue(unlocked.texts().contains(app.getString(R.string.product_view_remove_favorite)))
    }

    @Test
    fun theSelectorStartsADefaultMeditationFromEachPicker() {
        // The int extra meditation-definition-intro chooses the picker: 0 gives the get-started
        // picker and 2 the personalized one, each with its own title.
        val picker = start(MeditationSelectorActivity::class.java, "meditation-definition-intro" to 0)
        assertEquals(app.getString(R.string.main_category_get_started_title), picker.title)
        picker.click("Meditation with Bells")
        val player = picker.next()!!
        assertEquals(DefaultMeditationPlayerActivity::class.java.name, player.component!!.className)
        assertEquals("bells", (player.getSerializableExtra("meditation-definition") as DefaultMeditation).id)
        // The bells meditation is started with a total of 1200 and a bell interval of 300, both as
        // int extras.
        assertEquals(1200, player.getIntExtra("total-duration", 0))
        assertEquals(300, player.getIntExtra("bells-interval", 0))

        val personalized = start(MeditationSelectorActivity::class.java, "meditation-definition-intro" to 2)
        assertEquals(app.getString(R.string.main_category_personalized_title), personalized.title)
        personalized.clickId(R.id.personalized_start)
        val own = personalized.next()!!
        assertEquals(NewDefaultMeditationPlayerActivity::class.java.name, own.component!!.className)
        // The personalized start goes to a different player with type 0, total 600 and
        // bells-interval 0. The -1 defaults make a missing extra fail these checks.
        assertEquals(0, own.getIntExtra("default-meditation-type", -1))
        assertEquals(600, own.getIntExtra("total-duration", 0))
        assertEquals(0, own.getIntExtra("bells-interval", -1))
    }

    @Test
    fun favoritesShowsWhatTheStoreHoldsWithTabsAndPagerInStep() {
        // The store is seeded before the screen starts, with one item for each tab: an ongoing
        // course session, a favourite and an offline item.
        LocalStore(app).apply {
            setOngoing("less-stress", "less-stress-2")
            setFavorite("body-scan", true)
            setOffline("mindfulness-basics", true)
        }
        val activity = start(FavoritesActivity::class.java)
        val tabs = activity.findViewById<TabLayout>(ViewIds.tab_layout)
        val pager = activity.findViewById<ViewPager>(ViewIds.viewpager)
        assertEquals(listOf("Ongoing", "Favourites", "Offline"), activity.tabs(ViewIds.tab_layout))
        // The pager keeps neighbouring pages built, so page 1's favourite is already collected
        // while page 0 shows. The offline page 2 is checked only after its tab is selected.
        assertTrue(activity.texts().containsAll(listOf("Less Stress", "At Work", "Body Scan")))

        // Checks that tabs and pager stay in step both ways: selecting tab 2 moves the pager to
        // page 2, and setting page 1 selects tab 1.
        tabs.getTabAt(2)!!.select()
        idle()
        assertEquals(2, pager.currentItem)
        assertTrue(activity.texts().contains("Mindfulness Basics"))
        pager.currentItem = 1
        idle()
        assertEquals(1, tabs.selectedTabPosition)
    }
}
