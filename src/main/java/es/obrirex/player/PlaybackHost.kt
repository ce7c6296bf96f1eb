package es.obrirex.player

/** The commands a player takes; [RemoteControlReceiver] passes them on from local broadcasts. */
interface PlaybackHost {
    fun resume()

    fun stop()

    /** Takes [config] and stops what plays; nothing plays until [playIndex]. */
    fun configure(config: PlayerConfig)

    /** Takes [config] and lets the current track play on. */
    fun setConfig(config: PlayerConfig)

    fun playIndex(position: Int?)

    fun setVolume(percent: Int)

    /** 100 is normal speed; 0 pauses. */
    fun setSpeed(percent: Float)

    fun setShuffle(mode: Int)

    fun setRepeatMode(mode: Int)
}
