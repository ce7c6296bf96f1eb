/*
 * Keeps one shared receiver that passes each local broadcast command to every registered
 * PlaybackHost, in the order the hosts were added. Hosts join with addHost(), which ignores a host
 * already present, and leave with removeHost(). A broadcast with no command extra or an unknown
 * command reaches no host.
 */
package es.obrirex.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * Turns local broadcasts with the action "player" into commands for its hosts.
 * Extra "command" names the command; its value extras:
 * - "play" -> resume(); "pause" -> setSpeed(0); "stop" -> stop()
 * - "configure", "setConfig": "urls" (string array list)
 * - "playIndex": "index" (int; absent gives null)
 * - "volume": "percent" (int); "speed": "percent" (float)
 * - "shuffle", "repeat": "mode" (int, see [PlayerController])
 */
class RemoteControlReceiver private constructor() : BroadcastReceiver() {
    private val hosts = mutableListOf<PlaybackHost>()

    fun addHost(host: PlaybackHost) {
        if (host !in hosts) hosts.add(host)
    }

    fun removeHost(host: PlaybackHost) {
        hosts.remove(host)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val command = intent.getStringExtra(EXTRA_COMMAND) ?: return
        hosts.forEach { host ->
            when (command) {
                COMMAND_PLAY -> host.resume()
                COMMAND_PAUSE -> host.setSpeed(0f)
                COMMAND_STOP -> host.stop()
                COMMAND_CONFIGURE -> host.configure(config(intent))
                COMMAND_SET_CONFIG -> host.setConfig(config(intent))
                // The 0 default of getIntExtra never applies, since the index is read only when
                // present; without it the host gets null.
                COMMAND_PLAY_INDEX -> host.playIndex(if (intent.hasExtra(EXTRA_INDEX)) intent.getIntExtra(EXTRA_INDEX, 0) else null)
                // Missing values fall back to full volume, normal speed and mode 0.
                COMMAND_VOLUME -> host.setVolume(intent.getIntExtra(EXTRA_PERCENT, 100))
                COMMAND_SPEED -> host.setSpeed(intent.getFloatExtra(EXTRA_PERCENT, 100f))
                COMMAND_SHUFFLE -> host.setShuffle(intent.getIntExtra(EXTRA_MODE, 0))
                COMMAND_REPEAT -> host.setRepeatMode(intent.getIntExtra(EXTRA_MODE, 0))
            }
        }
    }

    /**
     * A missing url list becomes an empty config, so the host gets a config with no tracks.
     */
    private fun config(intent: Intent) = PlayerConfig(intent.getStringArrayListExtra(EXTRA_URLS).orEmpty())

    companion object {
        const val ACTION = "player"
        const val EXTRA_COMMAND = "command"
        const val EXTRA_URLS = "urls"
        const val EXTRA_INDEX = "index"
        const val EXTRA_PERCENT = "percent"
        const val EXTRA_MODE = "mode"
        const val COMMAND_PLAY = "play"
        const val COMMAND_PAUSE = "pause"
        const val COMMAND_STOP = "stop"
        const val COMMAND_CONFIGURE = "configure"
        const val COMMAND_SET_CONFIG = "setConfig"
        const val COMMAND_PLAY_INDEX = "playIndex"
        const val COMMAND_VOLUME = "volume"
        const val COMMAND_SPEED = "speed"
        const val COMMAND_SHUFFLE = "shuffle"
        const val COMMAND_REPEAT = "repeat"

        // Created with the class; the private constructor makes instance() the only way to get a
        // receiver.
        private val INSTANCE = RemoteControlReceiver()

        @JvmStatic
        fun instance() = INSTANCE
    }
}
