/*
 * Runs as an unbound, non-sticky service that owns a PlayerController and a PlayerNotifier for its
 * whole life. On creation it adds itself as a host of the RemoteControlReceiver and registers that
 * receiver for local broadcasts of its ACTION. Commands then reach the PlaybackHost methods, which
 * pass them to the controller. The controller reports back through the PlaybackListener methods,
 * which update the notification.
 */
package es.obrirex.player

import android.app.Service
import android.content.Intent
import android.content.IntentFilter
import android.os.IBinder
import androidx.localbroadcastmanager.content.LocalBroadcastManager

class MediaPlaybackService : Service(), PlaybackListener, PlaybackHost {

    private lateinit var playerController: PlayerController
    private lateinit var rcReceiver: RemoteControlReceiver
    private lateinit var playerNotifier: PlayerNotifier

    override fun onCreate() {
        super.onCreate()
        // Built before the receiver is registered, so forwarded commands never hit an
        // uninitialized lateinit controller.
        playerController = PlayerController(this, this)
        playerNotifier = PlayerNotifier(this)
        rcReceiver = RemoteControlReceiver.instance()
        rcReceiver.addHost(this)
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        broadcastManager.registerReceiver(rcReceiver, IntentFilter(RemoteControlReceiver.ACTION))
    }

    /**
     * If the system kills the service, it is not restarted until started again.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int) = START_NOT_STICKY

    /**
     * Returning null means clients cannot bind to this service.
     */
    override fun onBind(intent: Intent?): IBinder? = null

    override fun onDestroy() {
        super.onDestroy()
        val broadcastManager = LocalBroadcastManager.getInstance(this)
        // Unregistering and removing the host come before stopping, so no new command arrives
        // while playback ends.
        broadcastManager.unregisterReceiver(rcReceiver)
        rcReceiver.removeHost(this)
        playerController.stop()
    }

    override fun notifyPlaybackChanged() {
        playerNotifier.update()
    }

    override fun notifyPlaybackStopped() {
        // Stopped playback hides the notification instead of updating it.
        playerNotifier.hide()
    }

    override fun notifyProgress(progress: Int) {
        playerNotifier.updateProgress(progress)
    }

    override fun notifyStatus(speed: Float, progress: Int, duration: Int) {
        playerNotifier.updateStatus(speed, progress, duration)
    }

    override fun resume() {
        playerController.resume()
    }

    override fun stop() {
        playerController.stop()
    }

    override fun configure(config: PlayerConfig) {
        playerController.configure(config)
    }

    override fun setConfig(config: PlayerConfig) {
        playerController.setConfig(config)
    }

    override fun playIndex(position: Int?) {
        playerController.playIndex(position)
    }

    override fun setVolume(percent: Int) {
        playerController.setVolume(percent)
    }

    override fun setSpeed(percent: Float) {
        playerController.setSpeed(percent)
    }

    override fun setShuffle(mode: Int) {
        playerController.setShuffle(mode)
    }

    override fun setRepeatMode(mode: Int) {
        playerController.setRepeatMode(mode)
    }
}
