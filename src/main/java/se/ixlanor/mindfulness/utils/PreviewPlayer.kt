/*
 * Drives one lazily created MediaPlayer: the first play creates it, sets its listeners and
 * prepares it asynchronously, and later plays resume that player once it is prepared. Once a
 * player exists the url is not used, so a different preview needs release first.
 */
package se.ixlanor.mindfulness.utils

import android.media.MediaPlayer

/**
 * Plays a product's preview on its own screen: start and pause by [toggle]; [onChange] is called
 * whenever [playing] changes.
 */
class PreviewPlayer(private val onChange: () -> Unit) {

    private var player: MediaPlayer? = null
    /**
     * Start and pause reach the player only when this is true, because the prepared listener may
     * not have run yet.
     */
    private var prepared = false

    var playing = false
        private set

    fun toggle(url: String) {
        if (playing) pause() else play(url)
    }

    private fun play(url: String) {
        playing = true
        val current = player
        if (current == null) {
            val created = MediaPlayer()
            player = created
            created.setOnPreparedListener {
                prepared = true
                // A pause during preparation cleared playing, so the player ends up prepared but
                // not started.
                if (playing) it.start()
            }
            created.setOnCompletionListener {
                playing = false
                onChange()
            }
            created.setOnErrorListener { _, _, _ ->
                release()
                onChange()
                // Returning true marks the error as handled, so the completion listener is not
                // called as well.
                true
            }
            try {
                created.setDataSource(url)
                created.prepareAsync()
            } catch (e: Exception) {
                // Clears playing, so the onChange call below reports the stopped state.
                release()
            }
        } else if (prepared) {
            current.start()
        }
        onChange()
    }

    fun pause() {
        if (!playing) return
        playing = false
        if (prepared) player?.pause()
        onChange()
    }

    /**
     * Does not call onChange itself; only the error listener adds that call.
     */
    fun release() {
        player?.release()
        player = null
        prepared = false
        playing = false
    }
}
