package es.obrirex.player

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/** Sends play, pause and stop to the player as local broadcasts (see [RemoteControlReceiver]). */
class PlaybackControls(private val context: Context) {
    fun play() = send(RemoteControlReceiver.COMMAND_PLAY)

    fun pause() = send(RemoteControlReceiver.COMMAND_PAUSE)

    fun stop() = send(RemoteControlReceiver.COMMAND_STOP)

    private fun send(command: String) {
        LocalBroadcastManager.getInstance(context)
            .sendBroadcast(Intent(RemoteControlReceiver.ACTION).putExtra(RemoteControlReceiver.EXTRA_COMMAND, command))
    }
}
