/*
 * Robolectric tests for the playback service's notification controls. setUp starts the service,
 * then sends local broadcasts that configure one URL and play index 0, and idles the main looper
 * so the notification reads "Playing". The tests tap notification actions by their title and read
 * the notification text to check the state. Stop removes the notification, and an
 * audio-becoming-noisy broadcast pauses playback.
 */
package es.obrirex.player

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Looper
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(RobolectricTestRunner::class)
class MediaButtonReceiverTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val service by lazy { Robolectric.buildService(MediaPlaybackService::class.java).create().startCommand(0, 1) }

    @Before
    fun setUp() {
        // Every media source reports a 180-second duration and no preparation delay, so playback
        // can begin as soon as the looper idles.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(180_000, 0) }
        // Reading the lazy property creates and starts the service, so it exists before the
        // broadcasts below are sent.
        service
        val lb = LocalBroadcastManager.getInstance(app)
        lb.sendBroadcast(Intent("player").putExtra("command", "configure").putStringArrayListExtra("urls", arrayListOf("https://media.example/a.mp3")))
        lb.sendBroadcast(Intent("player").putExtra("command", "playIndex").putExtra("index", 0))
        // Broadcast delivery and player preparation both run on the main looper, so nothing
        // happens until it idles.
        idle()
    }

    @After
    fun tearDown() {
        service.destroy()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun notification() = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        .getNotification(PlayerNotifier.NOTIFICATION_ID)

    private fun state() = notification()?.extras?.getCharSequence(Notification.EXTRA_TEXT)?.toString()

    /** Taps the notification button titled [title]. */
    private fun tap(title: String) {
        // single fails the test unless exactly one action has this title.
        notification()!!.actions.single { it.title == title }.actionIntent.send()
        idle()
    }

    @Test
    fun theNotificationsMediaKeysPauseResumeAndStopThePlayer() {
        assertEquals("Playing", state())
        tap("Pause")
        assertEquals("Paused", state())
        tap("Play")
        assertEquals("Playing", state())
        tap("Stop")
        assertEquals(null, notification())
    }

    @Test
    fun audioBecomingNoisyPausesThePlayer() {
        // Sent as a global broadcast, unlike the local commands in setUp.
        app.sendBroadcast(Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY))
        idle()
        assertEquals("Paused", state())
    }
}
