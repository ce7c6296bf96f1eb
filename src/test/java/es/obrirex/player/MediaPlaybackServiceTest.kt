/*
 * Drives MediaPlaybackService under Robolectric only through local broadcasts on the "player"
 * action, and checks the notification it posts. setUp gives each data source a length, so the
 * track durations are known before any service starts. Every controller that startService creates
 * is recorded, and tearDown destroys it. Each command idles the main looper so the service handles
 * it before the test asserts. Play time passes through idleFor, which moves the looper's clock
 * forward.
 */
package es.obrirex.player

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MediaPlaybackServiceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * tearDown destroys every controller still in this list, so a test that destroys one itself
     * must remove it first.
     */
    private val services = mutableListOf<ServiceController<MediaPlaybackService>>()

    @Before
    fun setUp() {
        // the short track lasts a minute, any other three
        ShadowMediaPlayer.setMediaInfoProvider {
            // The data source built from the URL is compared with SHORT's: SHORT lasts 60_000 ms
            // (1:00) and everything else 180_000 ms (3:00), with no preparation delay. These are
            // the totals after "/" in the notification text.
            ShadowMediaPlayer.MediaInfo(if (it == DataSource.toDataSource(app, Uri.parse(SHORT))) 60_000 else 180_000, 0)
        }
    }

    @After
    fun tearDown() = services.forEach { it.destroy() }

    /**
     * Flags 0 and start id 1.
     */
    private fun startService() = Robolectric.buildService(MediaPlaybackService::class.java).create().startCommand(0, 1).also { services += it }

    private fun send(command: String, extras: Intent.() -> Unit = {}) {
        // LocalBroadcastManager delivers through a handler on the main looper, so the idle is what
        // makes the service see the command before send returns.
        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent("player").putExtra("command", command).apply(extras))
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun play(vararg urls: String) {
        // The URL list is sent first, so index 0 refers to the first URL given.
        send("configure") { putStringArrayListExtra("urls", arrayListOf(*urls)) }
        send("playIndex") { putExtra("index", 0) }
    }

    /** The player notification as "state time", or null when none shows. */
    private fun shown(): String? {
        val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // Returns null when nothing is posted under the player's id, and fails on any other
        // channel.
        val n = manager.getNotification(PlayerNotifier.NOTIFICATION_ID) ?: return null
        assertEquals("player", n.channelId)
        // Text and sub-text joined by a space, e.g. "Playing" and "0:05 / 3:00".
        return "${n.extras.getCharSequence(Notification.EXTRA_TEXT)} ${n.extras.getCharSequence(Notification.EXTRA_SUB_TEXT)}"
    }

    @Test
    fun playerBroadcastsPlayPauseResumeAndStopWithTheNotificationFollowing() {
        startService()
        play(LONG)
        assertEquals("Playing 0:00 / 3:00", shown())
        // Five seconds of looper time move the position from 0:00 to 0:05, so the notification is
        // refreshed while playing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals("Playing 0:05 / 3:00", shown())
        send("pause")
        assertEquals("Paused 0:05 / 3:00", shown())
        send("play")
        assertEquals("Playing 0:05 / 3:00", shown())
        send("stop")
        assertEquals(null, shown())
    }

    @Test
    fun aFinishedTrackHandsOnToTheNextAndTheLastOneEndsPlaybackUnlessRepeated() {
        startService()
        play(LONG, SHORT)
        // After three minutes LONG ends, and SHORT starts at 0:00 of 1:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(3))
        assertEquals("Playing 0:00 / 1:00", shown())
        send("repeat") { putExtra("mode", PlayerController.REPEAT_ONE) }
        // Under REPEAT_ONE the one-minute track ends and starts over, so the notification still
        // reads 0:00.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals("Playing 0:00 / 1:00", shown())
        send("repeat") { putExtra("mode", PlayerController.REPEAT_OFF) }
        // Under REPEAT_OFF the last track ends, and the notification goes away.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
        assertEquals(null, shown())
    }

    @Test
    fun aDestroyedServiceStopsPlayingAndTakesNoCommandsFromALaterOne() {
        val first = startService()
        play(LONG)
        first.destroy()
        // Removed here so tearDown does not destroy it a second time.
        services -= first
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(null, shown())

        // A fresh service gets "play" with no list configured, and the notification stays absent.
        startService()
        send("play")
        assertEquals(null, shown())
    }

    private companion object {
        const val LONG = "https://media.example/long.mp3"
        const val SHORT = "https://media.example/short.mp3"
    }
}
