package es.obrirex.player

/** What a [PlayerController] reports. Times are in milliseconds, speed in percent (0 while paused). */
interface PlaybackListener {
    /** A track started, paused or resumed. */
    fun notifyPlaybackChanged()

    fun notifyPlaybackStopped()

    fun notifyProgress(progress: Int)

    fun notifyStatus(speed: Float, progress: Int, duration: Int)
}
