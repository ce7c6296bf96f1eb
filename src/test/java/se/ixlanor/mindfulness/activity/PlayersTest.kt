/*
 * Drives three meditation players through playback, pausing, locking and completion: the timed
 * default player, the typed default player and the library session player. Robolectric's main
 * looper stays paused, so the countdown and the bells run only when idle or idleFor moves the
 * clock. The media info provider counts every audio source the players open and gives each one a
 * 180-second length, which is where the library sessions' 3:00 comes from. Purchases go through
 * the shared BillingStore and are cleared after each test, and completion and ongoing state are
 * read back through LocalStore.
 */
package se.ixlanor.mindfulness.activity

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import h.a.a.a.BillingStore
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowMediaPlayer
import se.brabero.mind.en.R
import se.ixlanor.domain.models.DefaultMeditation
import se.ixlanor.mindfulness.storage.LocalStore

@RunWith(RobolectricTestRunner::class)
class PlayersTest {

    /**
     * A getter, so the application is looked up on each use rather than once when the test
     * instance is built.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** How many audio sources were opened (bells and sessions). */
    private var opened = 0

    @Before
    fun setUp() {
        // Runs once for each opened source, so opened counts bells and sessions alike. 180_000 ms
        // is the length every source reports.
        ShadowMediaPlayer.setMediaInfoProvider { opened++; ShadowMediaPlayer.MediaInfo(180_000, 0) }
    }

    @After
    fun tearDown() {
        BillingStore.getInstance(app).clearPurchases()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Advances the main looper's clock by the given seconds and runs every task that falls due in
     * that span.
     */
    private fun idleFor(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Builds the activity with an intent configured by the lambda, runs setup, and drains posted
     * tasks so playback has begun before the test looks.
     */
    private fun <T : Activity> start(cls: Class<T>, intent: Intent.() -> Unit): ActivityController<T> =
            Robolectric.buildActivity(cls, Intent(app, cls).apply(intent)).setup().also { idle() }

    /**
     * Returns null for a view that is not shown, so a hidden control compares equal to null rather
     * than to its leftover text.
     */
    private fun Activity.text(id: Int): String? =
            findViewById<TextView>(id).takeIf { it.isShown }?.text?.toString()

    /**
     * Clicks, then idles, so the work posted by the click lands before the next assertion.
     */
    private fun Activity.click(id: Int) {
        findViewById<TextView>(id).performClick()
        idle()
    }

    /**
     * Opens the library player on one session of a product, optionally from a group such as a
     * challenge.
     */
    private fun library(productId: String, audioFileId: String, groupId: String? = null) =
            start(LibraryMeditationPlayerActivity::class.java) {
                putExtra("product-id", productId)
                putExtra("audio-file-id", audioFileId)
                putExtra("group-id", groupId)
            }.get()

    @Test
    fun theDefaultPlayerRunsTheTimedMeditationWithItsBellsAndBackLeaves() {
        val activity = start(DefaultMeditationPlayerActivity::class.java) {
            putExtra("meditation-definition", DefaultMeditation("bells", 1, "Bells", totalDuration = 1200, bellsInterval = 300))
            // These extras override the definition's 1200 s length and 300 s interval: 300 s shows
            // as 5:00, and a bell rings every 60 s.
            putExtra("total-duration", 300)
            putExtra("bells-interval", 60)
        }.get()
        assertEquals("Bells", activity.text(R.id.player_title))
        assertEquals("5:00", activity.text(R.id.player_time))
        assertEquals(app.getString(R.string.meditation_player_state_playing), activity.text(R.id.player_status))

        // 301 s rather than 300 gives one second past the end, so the last tick and the closing
        // bell have run.
        idleFor(301)
        assertEquals("0:00", activity.text(R.id.player_time))
        assertEquals(app.getString(R.string.meditation_player_state_finished), activity.text(R.id.player_status))
        // a bell at the start, at 1, 2, 3 and 4 minutes, and at the end
        assertEquals(6, opened)

        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theDefaultPlayerTakesTheMeditationsOwnSettingsAndPauseHoldsTheClock() {
        // Without the extras the definition's own values apply: 1200 s shows as 20:00, and 300 s
        // becomes a bell every 5 minutes.
        val activity = start(DefaultMeditationPlayerActivity::class.java) {
            putExtra("meditation-definition", DefaultMeditation("bells", 1, "Bells", totalDuration = 1200, bellsInterval = 300))
        }.get()
        assertEquals("20:00", activity.text(R.id.player_time))
        assertEquals(app.getString(R.string.picker_bells_every, 5), activity.text(R.id.player_subtitle))

        idleFor(10)
        // After 10 s the clock reads 19:50. Pausing freezes it through the next 60 s, and 5 s more
        // after resuming gives 19:45.
        activity.click(R.id.player_play_pause)
        idleFor(60)
        assertEquals("19:50", activity.text(R.id.player_time))
        assertEquals(app.getString(R.string.meditation_player_state_paused), activity.text(R.id.player_status))
        activity.click(R.id.player_play_pause)
        idleFor(5)
        assertEquals("19:45", activity.text(R.id.player_time))
    }

    @Test
    fun theNewDefaultPlayerPlaysTheMeditationOfATypeAndBackLeaves() {
        val activity = start(NewDefaultMeditationPlayerActivity::class.java) {
            // Type 1 resolves to the built-in meditation titled "Meditation with Bells", and 120 s
            // shows as 2:00.
            putExtra("default-meditation-type", 1)
            putExtra("total-duration", 120)
            putExtra("bells-interval", 60)
        }.get()
        assertEquals("Meditation with Bells", activity.text(R.id.player_title))
        assertEquals("2:00", activity.text(R.id.player_time))
        idleFor(121)
        assertEquals(app.getString(R.string.meditation_player_state_finished), activity.text(R.id.player_status))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)

        // Type 9 matches no meditation, so the title shows not-found and the play control is
        // hidden.
        val unknown = start(NewDefaultMeditationPlayerActivity::class.java) { putExtra("default-meditation-type", 9) }.get()
        assertEquals(app.getString(R.string.meditation_player_not_found), unknown.text(R.id.player_title))
        assertEquals(null, unknown.text(R.id.player_play_pause))
    }

    @Test
    fun theLibraryPlayerPlaysAPreviewMarksItOngoingAndBackLeaves() {
        val activity = library("less-stress", "less-stress-1")
        assertEquals("Meeting Pressure", activity.text(R.id.player_title))
        assertEquals(app.getString(R.string.meditation_player_state_playing), activity.text(R.id.player_status))
        // Starting a session adds its product to the ongoing list right away, before any of it has
        // played.
        assertEquals(listOf("less-stress"), LocalStore(app).getOngoing())

        idleFor(30)
        activity.click(R.id.player_play_pause)
        assertEquals(app.getString(R.string.meditation_player_state_paused), activity.text(R.id.player_status))
        // Position over length: 30 s played out of the 180 s the media provider reports.
        assertEquals("0:30 / 3:00", activity.text(R.id.player_time))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sessionsStayLockedSaveThePreviewUntilSubscribed() {
        // A locked session opens no audio, so opened stays 0, and its buy control leads to the
        // subscribe screen.
        val locked = library("body-scan", "body-scan-1")
        assertEquals(app.getString(R.string.meditation_player_locked), locked.text(R.id.player_status))
        assertEquals(null, locked.text(R.id.player_play_pause))
        assertEquals(0, opened)
        locked.click(R.id.player_buy)
        assertEquals(SubscribeActivity::class.java.name, shadowOf(locked).nextStartedActivity.component!!.className)

        // the preview session of a premium course plays, its other sessions do not
        assertEquals(app.getString(R.string.meditation_player_state_playing), library("less-stress", "less-stress-1").text(R.id.player_status))
        assertEquals(app.getString(R.string.meditation_player_locked), library("less-stress", "less-stress-2").text(R.id.player_status))
        // the challenge a session is played from unlocks nothing by itself
        assertEquals(app.getString(R.string.meditation_player_locked), library("body-scan", "body-scan-1", "seven-days").text(R.id.player_status))

        // Once a subscription is marked, the same session plays.
        BillingStore.getInstance(app).markPurchased("mindfulness.subscription.yearly", null)
        assertEquals(app.getString(R.string.meditation_player_state_playing), library("body-scan", "body-scan-1").text(R.id.player_status))
    }

    @Test
    fun aSessionPlayedToItsEndIsCompletedAndTheProductOngoingUntilAllAre() {
        // Subscribing unlocks every session. basics-1 is completed beforehand, so finishing
        // basics-2 still leaves the product ongoing.
        BillingStore.getInstance(app).markPurchased("mindfulness.subscription.yearly", null)
        val store = LocalStore(app)
        store.setCompleted("basics-1")
        library("mindfulness-basics", "basics-2")
        // 181 s passes the 180 s media length, so the session reaches its end and is marked
        // completed.
        idleFor(181)
        assertTrue(store.isCompleted("basics-2"))
        assertEquals(listOf("mindfulness-basics"), store.getOngoing())

        val last = library("mindfulness-basics", "basics-3")
        // Once basics-3 is finished after basics-1 and basics-2, the ongoing list is empty.
        idleFor(181)
        assertEquals(app.getString(R.string.meditation_player_state_finished), last.text(R.id.player_status))
        assertTrue(store.getOngoing().isEmpty())
    }

    @Test
    fun aSessionTheCatalogLacksIsNotPlayed() {
        // An unknown product and session show not-found, open no audio, and leave the screen open
        // rather than finishing it.
        val activity = library("no-such-product", "no-such-session")
        assertEquals(app.getString(R.string.meditation_player_not_found), activity.text(R.id.player_title))
        assertEquals(null, activity.text(R.id.player_play_pause))
        assertEquals(0, opened)
        assertFalse(activity.isFinishing)
    }
}
