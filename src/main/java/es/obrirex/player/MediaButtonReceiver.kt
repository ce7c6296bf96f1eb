/*
 * Turns system media-button broadcasts, and the broadcast sent when audio is about to switch to
 * the loudspeaker, into calls on a PlaybackControls built from the receiving context.
 */
package es.obrirex.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Parcelable
import android.view.KeyEvent
import org.jetbrains.anko.AnkoLogger
import org.jetbrains.anko.debug

class MediaButtonReceiver : BroadcastReceiver(), AnkoLogger {

    override fun onReceive(context: Context, intent: Intent?) {
        val control = PlaybackControls(context)
        debug("onReceive(${intent?.action})")
        // A missing intent or any other action does nothing.
        when (intent?.action) {
            Intent.ACTION_MEDIA_BUTTON -> {
                val event = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_KEY_EVENT) as KeyEvent
                debug("onReceive, event($event)")
                // Only stop, play and pause act; every other key code is ignored.
                when (event.keyCode) {
                    KeyEvent.KEYCODE_MEDIA_STOP -> control.stop()
                    KeyEvent.KEYCODE_MEDIA_PLAY -> control.play()
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> control.pause()
                }
            }
            // Pausing here keeps playback from suddenly moving to the speaker.
            AudioManager.ACTION_AUDIO_BECOMING_NOISY -> control.pause()
        }
    }
}
