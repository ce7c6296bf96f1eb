/*
 * Builds and reposts a single media-style notification that shows whether playback runs or is
 * paused, the position and length as m:ss with a progress bar, and a play/pause button and a stop
 * button. It caches the last speed, position and duration, so updateProgress() changes only the
 * position and reuses the rest. Each update rebuilds the whole notification under one id, and
 * hide() cancels it.
 */
package es.obrirex.player

import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.view.KeyEvent
import se.brabero.mind.en.R

/**
 * The player's media notification, on the player channel that the app creates at start
 * (NotificationManager.createNotificationChannels). Its buttons send media keys to [MediaButtonReceiver].
 */
class PlayerNotifier(private val context: Context) {
    private val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    private var speed = 100f
    private var progress = 0
    private var duration = 0

    // the buttons never change, so each is made once
    private val playAction by lazy { action(android.R.drawable.ic_media_play, R.string.player_play, KeyEvent.KEYCODE_MEDIA_PLAY) }
    private val pauseAction by lazy { action(android.R.drawable.ic_media_pause, R.string.player_pause, KeyEvent.KEYCODE_MEDIA_PAUSE) }
    private val stopAction by lazy { action(android.R.drawable.ic_menu_close_clear_cancel, R.string.player_stop, KeyEvent.KEYCODE_MEDIA_STOP) }

    fun update() = post()

    fun hide() {
        manager.cancel(NOTIFICATION_ID)
    }

    fun updateProgress(progress: Int) {
        this.progress = progress
        post()
    }

    /** [speed] 0 shows the player as paused. */
    fun updateStatus(speed: Float, progress: Int, duration: Int) {
        this.speed = speed
        this.progress = progress
        this.duration = duration
        post()
    }

    @Suppress("DEPRECATION")
    private fun post() {
        // Speed 0 counts as paused; a paused notification is not ongoing, so the user can swipe it
        // away.
        val playing = speed > 0f
        // Notification channels exist from API 26; older versions build without a channel id.
        val builder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Notification.Builder(context, CHANNEL_ID) else Notification.Builder(context)
        val notification = builder
            .setSmallIcon(if (playing) android.R.drawable.ic_media_play else android.R.drawable.ic_media_pause)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(context.getString(if (playing) R.string.player_playing else R.string.player_paused))
            .setSubText(context.getString(R.string.player_time, time(progress), time(duration)))
            .setProgress(duration.coerceAtLeast(0), progress.coerceAtLeast(0), false)
            .setOngoing(playing)
            .setShowWhen(false)
            .setVisibility(Notification.VISIBILITY_PUBLIC)
            .addAction(if (playing) pauseAction else playAction)
            .addAction(stopAction)
            .setStyle(Notification.MediaStyle().setShowActionsInCompactView(0, 1))
            .build()
        // Posting under the same id replaces the shown notification instead of adding another.
        manager.notify(NOTIFICATION_ID, notification)
    }

    @Suppress("DEPRECATION")
    private fun action(icon: Int, title: Int, keyCode: Int): Notification.Action {
        val intent = Intent(Intent.ACTION_MEDIA_BUTTON)
            .setClass(context, MediaButtonReceiver::class.java)
            .putExtra(Intent.EXTRA_KEY_EVENT, KeyEvent(KeyEvent.ACTION_DOWN, keyCode))
        // Using the key code as the request code keeps the three button intents as separate
        // PendingIntents, not one that differs only in its extras.
        val pending = PendingIntent.getBroadcast(context, keyCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        return Notification.Action.Builder(icon, context.getString(title), pending).build()
    }

    private fun time(ms: Int): String {
        // For example 125000 ms gives 125 s and the text 2:05; negative times show as 0:00.
        val seconds = ms.coerceAtLeast(0) / 1000
        return "%d:%02d".format(seconds / 60, seconds % 60)
    }

    companion object {
        const val CHANNEL_ID = "player"
        const val NOTIFICATION_ID = 4711
    }
}
