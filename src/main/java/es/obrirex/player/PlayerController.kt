/*
 * Drives one MediaPlayer at a time over the track list of a PlayerConfig, keeping the current
 * index, the indices already played, and the volume, speed, shuffle and repeat settings across
 * tracks. Every track starts in start(), which builds a fresh player and prepares it
 * asynchronously. The prepared callback plays it unless a pause came in meanwhile, and the
 * completion callback picks the next track through nextIndex(). A main-thread handler reports the
 * position each second while playing, and reportStatus() sends speed 0 whenever paused.
 */
package es.obrirex.player

import android.content.Context
import android.media.AudioAttributes
import android.media.MediaPlayer
import android.media.PlaybackParams
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import java.io.IOException

/**
 * Plays the tracks of a [PlayerConfig] through [MediaPlayer], one at a time, and reports to [listener]:
 * playback changes, stops, the position each second while playing, and the status (speed, position, duration).
 */
class PlayerController(private val context: Context, private val listener: PlaybackListener) {
    private var config = PlayerConfig(emptyList())
    private var player: MediaPlayer? = null
    /**
     * Turns true only in the prepared callback and false in release(); calls that start, pause or
     * query the player check it first.
     */
    private var prepared = false
    private var paused = false
    /**
     * -1 means no track has been chosen; stop() keeps the index so resume() can restart that
     * track.
     */
    private var index = -1
    private val played = mutableSetOf<Int>()
    private var volume = 100
    private var speed = 100f
    private var shuffle = SHUFFLE_OFF
    private var repeatMode = REPEAT_OFF

    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every second only while the player is prepared and playing, so the chain ends
     * on its own after a pause, a stop or the end of a track.
     */
    private val progressTick = object : Runnable {
        override fun run() {
            val mp = player ?: return
            if (prepared && mp.isPlaying) {
                listener.notifyProgress(mp.currentPosition)
                handler.postDelayed(this, PROGRESS_INTERVAL_MS)
            }
        }
    }

    /**
     * Stopping first and resetting index to -1 means resume() plays nothing until playIndex()
     * picks a track.
     */
    fun configure(config: PlayerConfig) {
        stop()
        this.config = config
        index = -1
        played.clear()
    }

    /**
     * Keeps the current track and index; if the new list is shorter, resume() restarts only while
     * the index is still inside it.
     */
    fun setConfig(config: PlayerConfig) {
        this.config = config
    }

    /** Plays the track at [position]; null or an index outside the tracks plays nothing. */
    fun playIndex(position: Int?) {
        if (position != null && position in config.urls.indices) start(position)
    }

    /** Resumes after a pause, or plays the current track again after a stop. */
    fun resume() {
        val mp = player
        if (mp == null) {
            if (index in config.urls.indices) start(index)
        } else if (paused) {
            paused = false
            // If the player is still preparing, clearing paused is enough, because the prepared
            // callback then starts it.
            if (prepared) play(mp)
        }
    }

    fun stop() {
        val mp = player ?: return
        release(mp)
        paused = false
        listener.notifyPlaybackStopped()
    }

    fun setVolume(percent: Int) {
        volume = percent.coerceIn(0, 100)
        player?.setVolume(volume / 100f, volume / 100f)
    }

    /** [percent] 100 is normal speed; 0 pauses and keeps the speed for [resume]. */
    fun setSpeed(percent: Float) {
        val mp = player
        if (percent <= 0f) {
            if (mp == null || paused) return
            paused = true
            // While the player is still preparing, only paused is set, which keeps the prepared
            // callback from starting playback.
            if (prepared) {
                mp.pause()
                handler.removeCallbacks(progressTick)
                reportStatus(mp)
            }
            listener.notifyPlaybackChanged()
            return
        }
        // The speed is stored even while paused and applied again by play(); for example 150 gives
        // 1.5x playback.
        speed = percent
        if (mp != null && prepared && !paused) {
            applySpeed(mp)
            reportStatus(mp)
        }
    }

    fun setShuffle(mode: Int) {
        shuffle = mode
    }

    fun setRepeatMode(mode: Int) {
        repeatMode = mode
    }

    private fun start(position: Int) {
        player?.let { release(it) }
        index = position
        played.add(position)
        paused = false
        val mp = MediaPlayer()
        player = mp
        mp.setAudioAttributes(
            AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()
        )
        mp.setOnPreparedListener {
            prepared = true
            it.setVolume(volume / 100f, volume / 100f)
            if (!paused) play(it)
        }
        mp.setOnCompletionListener { playNext() }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener and no next track starts.
        mp.setOnErrorListener { _, what, extra ->
            Log.w(TAG, "playback error $what/$extra at track $index")
            stop()
            true
        }
        try {
            mp.setDataSource(context, Uri.parse(config.urls[position]))
            mp.prepareAsync()
        } catch (e: IOException) {
            Log.w(TAG, "cannot open track $position", e)
            stop()
        }
    }

    private fun play(mp: MediaPlayer) {
        mp.start()
        applySpeed(mp)
        reportStatus(mp)
        listener.notifyPlaybackChanged()
        handler.removeCallbacks(progressTick)
        handler.postDelayed(progressTick, PROGRESS_INTERVAL_MS)
    }

    private fun playNext() {
        val next = nextIndex()
        if (next == null) stop() else start(next)
    }

    private fun nextIndex(): Int? {
        val all = config.urls.indices
        if (all.isEmpty()) return null
        if (repeatMode == REPEAT_ONE && index in all) return index
        // With three tracks, shuffle on and played {0, 2}, left is [1]; once all three have
        // played, REPEAT_ALL clears played and picks any index, possibly the one just finished,
        // and otherwise null ends playback.
        if (shuffle == SHUFFLE_ON) {
            val left = all.filter { it !in played }
            if (left.isNotEmpty()) return left.random()
            if (repeatMode != REPEAT_ALL) return null
            played.clear()
            return all.random()
        }
        // In order: after index 2 of three tracks, REPEAT_ALL wraps to 0 and any other mode
        // returns null, so playNext() stops.
        if (index + 1 in all) return index + 1
        return if (repeatMode == REPEAT_ALL) 0 else null
    }

    private fun applySpeed(mp: MediaPlayer) {
        // PlaybackParams needs API 23; below it the speed is kept and reported but not applied to
        // the player.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) mp.playbackParams = PlaybackParams().setSpeed(speed / 100f)
    }

    private fun reportStatus(mp: MediaPlayer) {
        listener.notifyStatus(if (paused) 0f else speed, mp.currentPosition, mp.duration)
    }

    private fun release(mp: MediaPlayer) {
        // Removing the tick before releasing keeps it from reading a released player.
        handler.removeCallbacks(progressTick)
        mp.release()
        player = null
        prepared = false
    }

    companion object {
        const val SHUFFLE_OFF = 0
        const val SHUFFLE_ON = 1
        const val REPEAT_OFF = 0
        const val REPEAT_ONE = 1
        const val REPEAT_ALL = 2
        private const val PROGRESS_INTERVAL_MS = 1000L
        private const val TAG = "PlayerController"
    }
}
