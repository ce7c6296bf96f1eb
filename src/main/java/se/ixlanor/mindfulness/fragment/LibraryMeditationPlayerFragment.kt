/*
 * Plays one audio session with MediaPlayer and shows its time, progress, status and buttons.
 * onCreate finds the session and its product from the arguments. onResume prepares a player only
 * when ContentAccess allows the session. After that, the prepared, playWhenReady, finished and
 * failed flags decide what showState displays. Playback writes to LocalStore: each start marks the
 * product ongoing, and reaching the end marks the session completed. The position and whether to
 * play survive recreation through the saved instance state.
 */
package se.ixlanor.mindfulness.fragment

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import content.api.client.model.AudioFile
import content.api.client.model.Product
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.storage.LocalStore
import se.ixlanor.mindfulness.utils.ContentAccess
import se.ixlanor.mindfulness.utils.ImageLoader

/**
 * Plays one session (audio file) of a catalog product. The course or challenge it is played from
 * (newInstance's courseId) unlocks nothing, so it is not kept. A session that needs a subscription
 * the user lacks stays locked and offers the purchase. The product becomes ongoing while its
 * sessions play; a session played to its end is completed.
 */
class LibraryMeditationPlayerFragment : PlayerBackFragment() {

    private var product: Product? = null
    private var audioFile: AudioFile? = null
    private var player: MediaPlayer? = null
    /**
     * True only between the player's prepared callback and release; before that, position and
     * duration come from the saved start position and the catalog.
     */
    private var prepared = false
    /**
     * Whether playback should run once prepared. play sets it, a pause or completion clears it,
     * and it is saved across recreation.
     */
    private var playWhenReady = true
    private var finished = false
    /**
     * Set after a player error or a data source that could not be set, and never cleared, so
     * onResume does not prepare again.
     */
    private var failed = false
    /**
     * Milliseconds to seek to once prepared; restored from saved state, otherwise 0.
     */
    private var startPosition = 0

    private val handler = Handler(Looper.getMainLooper())

    private var timeView: TextView? = null
    private var statusView: TextView? = null
    private var progressView: SeekBar? = null
    private var playPauseButton: Button? = null
    private var buyButton: Button? = null

    /**
     * Refreshes the time and progress once a second, and stops rescheduling itself when the player
     * is no longer playing.
     */
    private val progressTick = object : Runnable {
        override fun run() {
            showState()
            if (player?.isPlaying == true) handler.postDelayed(this, 1000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val content = appComponent.getContentRepository()
        val arguments = requireArguments()
        // A missing or unknown audio file id falls back to the product's first audio file.
        val audioFile = content.getAudioFile(arguments.getString(ARG_AUDIO_FILE_ID))
                ?: content.getAudioFiles(arguments.getString(ARG_PRODUCT_ID)).firstOrNull()
        this.audioFile = audioFile
        // With no product id, the product is looked up through the audio file's own productId.
        product = content.getProduct(arguments.getString(ARG_PRODUCT_ID)) ?: audioFile?.let { content.getProduct(it.productId) }
        if (savedInstanceState != null) {
            startPosition = savedInstanceState.getInt(STATE_POSITION)
            // Defaults to true, so a fresh screen starts playing as soon as the player is
            // prepared.
            playWhenReady = savedInstanceState.getBoolean(STATE_PLAYING, true)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timeView = view.findViewById(R.id.player_time)
        statusView = view.findViewById(R.id.player_status)
        // The seek bar only shows progress; the user cannot drag it.
        progressView = view.findViewById<SeekBar>(R.id.player_progress).apply { isEnabled = false }
        playPauseButton = view.findViewById(R.id.player_play_pause)
        buyButton = view.findViewById(R.id.player_buy)
        // Stop is wired before the not-found check, so the screen can still be left when nothing
        // was found.
        view.findViewById<View>(R.id.player_stop).setOnClickListener { stop() }
        playPauseButton?.setOnClickListener { togglePlay() }
        buyButton?.setOnClickListener { Navigator.openPurchase("premium", requireActivity()) }

        val title = view.findViewById<TextView>(R.id.player_title)
        val product = product
        val audioFile = audioFile
        if (product == null || audioFile == null) {
            title.setText(R.string.meditation_player_not_found)
            playPauseButton?.visibility = View.GONE
            return
        }
        title.text = audioFile.title
        view.findViewById<TextView>(R.id.player_subtitle).text = product.title
        product.image?.let { ImageLoader.load(requireActivity(), it, view.findViewById<ImageView>(R.id.player_background_image)) }
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a purchase made meanwhile unlocks the session.
        if (player == null && !failed) {
            val audioFile = audioFile ?: return
            // A locked session gets no player, so showState shows the buy button instead.
            if (isUnlocked(audioFile)) prepare(audioFile)
        }
        showState()
    }

    private fun isUnlocked(audioFile: AudioFile): Boolean {
        return ContentAccess.canPlay(appComponent.getContentRepository(), audioFile, appComponent.isSubscribed())
    }

    private fun prepare(audioFile: AudioFile) {
        val created = MediaPlayer()
        player = created
        // prepareAsync reports here later. The seek bar's max is the duration in milliseconds, at
        // least 1, to match the millisecond progress that showState sets.
        created.setOnPreparedListener {
            prepared = true
            if (startPosition > 0) it.seekTo(startPosition)
            progressView?.max = Math.max(1, it.duration)
            if (playWhenReady) play()
            showState()
        }
        created.setOnCompletionListener { complete() }
        // Returning true marks the error as handled, so MediaPlayer does not also call the
        // completion listener.
        created.setOnErrorListener { _, _, _ ->
            fail()
            true
        }
        try {
            created.setDataSource(audioFile.url)
            created.prepareAsync()
        } catch (e: Exception) {
            // A URL or data source that cannot be set ends in the same failed state as a playback
            // error.
            fail()
        }
    }

    private fun play() {
        val player = player ?: return
        finished = false
        // Recorded even before preparation, so the prepared listener starts playback as soon as it
        // can.
        playWhenReady = true
        if (!prepared) return
        player.start()
        val product = product ?: return
        val audioFile = audioFile ?: return
        // Each start marks the product ongoing with this session.
        LocalStore(requireContext()).setOngoing(product.id, audioFile.id)
        // Removing any posted tick first keeps a single tick chain when play runs while one is
        // already scheduled.
        handler.removeCallbacks(progressTick)
        handler.post(progressTick)
    }

    private fun togglePlay() {
        val player = player ?: return
        // An unprepared player is never paused; a tap before preparation just asks for playback
        // once the player is ready.
        if (prepared && player.isPlaying) {
            player.pause()
            playWhenReady = false
            handler.removeCallbacks(progressTick)
        } else {
            play()
        }
        showState()
    }

    /** The session played to its end; the product stops being ongoing once all its sessions are. */
    private fun complete() {
        finished = true
        playWhenReady = false
        handler.removeCallbacks(progressTick)
        val product = product
        val audioFile = audioFile
        // isAdded is checked because requireContext throws once the fragment is detached, and
        // completion can arrive late.
        if (product != null && audioFile != null && isAdded) {
            val localStore = LocalStore(requireContext())
            localStore.setCompleted(audioFile.id)
            // For example, with three sessions of which two were completed earlier, completing the
            // third removes the product from ongoing; completing only one of three keeps it.
            if (product.audioFileIds.all { localStore.isCompleted(it) }) localStore.removeOngoing(product.id)
        }
        showState()
    }

    private fun fail() {
        failed = true
        release()
        showState()
    }

    private fun stop() {
        release()
        activity?.finish()
    }

    override fun handleBackPress() {
        stop()
    }

    /**
     * Clearing prepared makes showState fall back to position 0 and the catalog duration, and
     * onSaveInstanceState fall back to the start position.
     */
    private fun release() {
        handler.removeCallbacks(progressTick)
        player?.release()
        player = null
        prepared = false
    }

    private fun showState() {
        if (view == null) return
        val audioFile = audioFile ?: return
        // Locked only while no player exists, so once a player has been created the session counts
        // as unlocked on this screen.
        val locked = player == null && !failed && !isUnlocked(audioFile)
        buyButton?.visibility = if (locked) View.VISIBLE else View.GONE
        playPauseButton?.visibility = if (locked || failed) View.GONE else View.VISIBLE
        val player = player
        val position = if (prepared && player != null) player.currentPosition else 0
        // Before preparation, the catalog duration in seconds is turned into milliseconds to match
        // the player's values.
        val duration = if (prepared && player != null) player.duration else audioFile.duration * 1000
        timeView?.text = getString(R.string.meditation_player_progress, time(position), time(duration))
        progressView?.progress = position
        val playing = prepared && player?.isPlaying == true
        // The first matching case wins, so a locked or failed session shows that state even if
        // other flags are set.
        statusView?.setText(when {
            locked -> R.string.meditation_player_locked
            failed -> R.string.meditation_player_state_error
            finished -> R.string.meditation_player_state_finished
            !prepared -> R.string.meditation_player_state_loading
            playing -> R.string.meditation_player_state_playing
            else -> R.string.meditation_player_state_paused
        })
        playPauseButton?.setText(if (playing) R.string.meditation_player_pause else R.string.meditation_player_play)
    }

    private fun time(millis: Int): String {
        // For example, 754000 ms gives 754 seconds, shown as minutes 12 and seconds 34; negative
        // values count as 0.
        val seconds = Math.max(0, millis) / 1000
        return getString(R.string.meditation_player_time, seconds / 60, seconds % 60)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        val player = player
        // Before preparation, the earlier saved position is kept, so being recreated twice in a
        // row does not lose it.
        outState.putInt(STATE_POSITION, if (prepared && player != null) player.currentPosition else startPosition)
        outState.putBoolean(STATE_PLAYING, playWhenReady)
    }

    override fun onDestroy() {
        release()
        super.onDestroy()
    }

    companion object {
        private const val ARG_PRODUCT_ID = "product-id"
        private const val ARG_AUDIO_FILE_ID = "audio-file-id"
        private const val STATE_POSITION = "position"
        private const val STATE_PLAYING = "playing"

        @JvmStatic
        fun newInstance(productId: String?, audioFileId: String?, courseId: String?): LibraryMeditationPlayerFragment =
                LibraryMeditationPlayerFragment().apply {
                    arguments = Bundle().apply {
                        putString(ARG_PRODUCT_ID, productId)
                        putString(ARG_AUDIO_FILE_ID, audioFileId)
                    }
                }
    }
}
