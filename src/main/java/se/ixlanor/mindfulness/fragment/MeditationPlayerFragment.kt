/*
 * Times a default meditation in whole seconds with a Handler tick, and plays bells and optional
 * guiding audio through MediaPlayer. onCreate picks the meditation, the duration and the bell
 * interval from the arguments, falling back to the meditation's own values. onViewCreated starts
 * the session on first creation or resumes ticking after recreation. start, pause, finish and stop
 * change the running and finished flags, which the tick, the guide's prepared listener and
 * showState all read. Elapsed time and both flags survive recreation through the saved state.
 */
package se.ixlanor.mindfulness.fragment

import android.media.MediaPlayer
import android.net.Uri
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
import se.brabero.mind.en.R
import se.ixlanor.domain.models.DefaultMeditation
import se.ixlanor.mindfulness.utils.ImageLoader

/**
 * Runs a timed default meditation: a bell at the start, one every bell interval and one at the
 * end, with the meditation's guiding audio, if it has one, from the start. Times are in seconds.
 */
class MeditationPlayerFragment : PlayerBackFragment(), OnBackPressedListener {

    private var meditation: DefaultMeditation? = null
    private var totalDuration = 0
    /**
     * -1 until onCreate sets it; 0 or less means no bells between start and end.
     */
    private var bellsInterval = -1
    private var elapsed = 0
    private var running = false
    private var finished = false

    private val handler = Handler(Looper.getMainLooper())
    private var bell: MediaPlayer? = null
    private var guide: MediaPlayer? = null
    /**
     * guideReady is true from the guide's prepared callback until release. guideDone stays true
     * after the guide has played to its end, so it is not started again until a new run begins.
     */
    private var guideReady = false
    private var guideDone = false

    private var timeView: TextView? = null
    private var statusView: TextView? = null
    private var progressView: SeekBar? = null
    private var playPauseButton: Button? = null

    private val tick = object : Runnable {
        override fun run() {
            // Runs once a second, and elapsed counts whole seconds. With 600 s and a 300 s
            // interval, bells ring at 0 in start, at 300 here and at 600 through finish; the end
            // takes precedence over an interval bell on the same second.
            elapsed++
            when {
                elapsed >= totalDuration -> finish()
                bellsInterval > 0 && elapsed % bellsInterval == 0 -> ringBell()
            }
            // finish clears running, so the tick stops rescheduling at the end.
            if (running) handler.postDelayed(this, 1000)
            showState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arguments = requireArguments()
        // A serialized meditation wins; otherwise the meditation is looked up by type, with -1
        // when the type is absent.
        meditation = arguments.getSerializable(ARG_MEDITATION) as DefaultMeditation?
                ?: appComponent.getContentRepository()
                        .getDefaultMeditation(arguments.getInt(ARG_TYPE, -1))
        val duration = arguments.getInt(ARG_DURATION, -1)
        // For example, a duration argument of 0 or -1 takes the meditation's totalDuration. With
        // no meditation the duration is 0, which onViewCreated shows as not found.
        totalDuration = if (duration > 0) duration else meditation?.totalDuration ?: 0
        val bells = arguments.getInt(ARG_BELLS_INTERVAL, -1)
        // Only a negative argument falls back to the meditation's interval; 0 is kept and means no
        // interval bells.
        bellsInterval = if (bells < 0) meditation?.bellsInterval ?: -1 else bells
        if (savedInstanceState != null) {
            elapsed = savedInstanceState.getInt(STATE_ELAPSED)
            running = savedInstanceState.getBoolean(STATE_RUNNING)
            finished = savedInstanceState.getBoolean(STATE_FINISHED)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_player, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        timeView = view.findViewById(R.id.player_time)
        statusView = view.findViewById(R.id.player_status)
        progressView = view.findViewById<SeekBar>(R.id.player_progress).apply {
            // Progress counts seconds, so the max is the total duration, at least 1.
            max = Math.max(1, totalDuration)
            isEnabled = false
        }
        playPauseButton = view.findViewById(R.id.player_play_pause)
        val title = view.findViewById<TextView>(R.id.player_title)
        val meditation = meditation
        if (meditation == null || totalDuration <= 0) {
            title.setText(R.string.meditation_player_not_found)
            playPauseButton?.visibility = View.GONE
            view.findViewById<View>(R.id.player_stop).setOnClickListener { stop() }
            return
        }
        title.text = meditation.title
        view.findViewById<TextView>(R.id.player_subtitle).text =
                if (bellsInterval > 0) getString(R.string.picker_bells_every, Math.max(1, bellsInterval / 60))
                else getString(R.string.picker_no_bells)
        (requireArguments().getString(ARG_BACKGROUND) ?: meditation.background)?.let {
            ImageLoader.load(requireActivity(), it, view.findViewById<ImageView>(R.id.player_background_image))
        }
        playPauseButton?.setOnClickListener { if (running) pause() else start() }
        view.findViewById<View>(R.id.player_stop).setOnClickListener { stop() }

        when {
            // A first creation starts at once. A restored running session only resumes ticking,
            // and a restored paused one waits for the button.
            savedInstanceState == null -> start()
            running -> handler.postDelayed(tick, 1000)
        }
        showState()
    }

    private fun start() {
        // Starting after the end begins a new run from zero, and the guide may then play again.
        if (finished) {
            finished = false
            guideDone = false
            elapsed = 0
        }
        // The opening bell rings only at zero, so resuming after a pause rings nothing.
        if (elapsed == 0) ringBell()
        running = true
        startGuide()
        // Removing any posted tick first keeps a single tick chain.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
        showState()
    }

    private fun pause() {
        running = false
        handler.removeCallbacks(tick)
        // The guide is paused only when it is prepared and playing. A guide still preparing does
        // not start, because its prepared listener checks running.
        guide?.takeIf { guideReady && it.isPlaying }?.pause()
        showState()
    }

    private fun finish() {
        running = false
        finished = true
        // elapsed is set to the total so the remaining time shows 0.
        elapsed = totalDuration
        handler.removeCallbacks(tick)
        releaseGuide()
        // The closing bell rings after the guide has been released.
        ringBell()
    }

    /** Ends the meditation and leaves the screen. */
    private fun stop() {
        running = false
        handler.removeCallbacks(tick)
        // Only the guide is released here; the bell player is released in onDestroy.
        releaseGuide()
        activity?.finish()
    }

    override fun handleBackPress() {
        stop()
    }

    override fun handleBackPressed() {
        stop()
    }

    private fun showState() {
        // For example, 600 s with 125 elapsed leaves 475 s, shown as minutes 7 and seconds 55.
        val remaining = Math.max(0, totalDuration - elapsed)
        timeView?.text = getString(R.string.meditation_player_time, remaining / 60, remaining % 60)
        progressView?.progress = elapsed
        statusView?.setText(when {
            finished -> R.string.meditation_player_state_finished
            running -> R.string.meditation_player_state_playing
            else -> R.string.meditation_player_state_paused
        })
        playPauseButton?.setText(if (running) R.string.meditation_player_pause else R.string.meditation_player_play)
    }

    private fun ringBell() {
        // A bell player from an earlier ring is released first, so only one bell player is held at
        // a time.
        bell?.release()
        // The bell is the app's raw resource, addressed by an android.resource URI built from the
        // package name and the resource id.
        bell = play(Uri.parse("android.resource://" + requireContext().packageName + "/" + R.raw.meditation_bell), null)
    }

    /** The guiding audio plays once, from the start; a pause holds it. */
    private fun startGuide() {
        val url = meditation?.audioUrl ?: return
        val current = guide
        if (current == null) {
            // After the guide has completed, it is not created again in this run. While guide is
            // null and not done, each call tries to create it, including after an earlier attempt
            // that returned null.
            if (!guideDone) guide = play(null, url)
        } else if (guideReady && !current.isPlaying) {
            current.start()
        }
    }

    private fun releaseGuide() {
        guide?.release()
        guide = null
        guideReady = false
    }

    /** A player of [uri] or [url] that starts once prepared; null when the audio cannot be read. */
    private fun play(uri: Uri?, url: String?): MediaPlayer? {
        val player = MediaPlayer()
        return try {
            if (uri != null) player.setDataSource(requireContext(), uri) else player.setDataSource(url)
            player.setOnPreparedListener {
                // The prepareAsync callback runs after play has returned and startGuide has stored
                // the player in guide, so this comparison recognises the guide.
                if (it == guide) guideReady = true
                // A bell starts as soon as it is prepared. The guide starts only while the session
                // runs; otherwise it waits for startGuide.
                if (running || it == bell) it.start()
            }
            player.setOnCompletionListener {
                // Releasing a finished guide sets guide to null, and guideDone keeps startGuide
                // from creating it again.
                if (it == guide) {
                    guideDone = true
                    releaseGuide()
                }
            }
            player.prepareAsync()
            player
        } catch (e: Exception) {
            // A data source that cannot be set gives null, so that bell or that guide attempt
            // stays silent.
            player.release()
            null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(STATE_ELAPSED, elapsed)
        outState.putBoolean(STATE_RUNNING, running)
        outState.putBoolean(STATE_FINISHED, finished)
    }

    override fun onDestroy() {
        handler.removeCallbacks(tick)
        // The bell is released here because stop and finish release only the guide.
        bell?.release()
        bell = null
        releaseGuide()
        super.onDestroy()
    }

    companion object {
        private const val ARG_MEDITATION = "meditation"
        private const val ARG_TYPE = "type"
        private const val ARG_DURATION = "duration"
        private const val ARG_BACKGROUND = "background"
        private const val ARG_BELLS_INTERVAL = "bells-interval"
        private const val STATE_ELAPSED = "elapsed"
        private const val STATE_RUNNING = "running"
        private const val STATE_FINISHED = "finished"

        /**
         * [duration] and [bellsInterval] in seconds; a duration of 0 or less, or a negative bell
         * interval, takes the meditation's own. A bell interval of 0 rings only at start and end.
         */
        fun newInstance(meditation: DefaultMeditation, duration: Int, bellsInterval: Int): MeditationPlayerFragment =
                MeditationPlayerFragment().apply {
                    arguments = Bundle().apply {
                        putSerializable(ARG_MEDITATION, meditation)
                        putInt(ARG_DURATION, duration)
                        putInt(ARG_BELLS_INTERVAL, bellsInterval)
                    }
                }

        /** The default meditation of [type]; [background] in place of its own when not null. */
        fun newInstance(type: Int, totalDuration: Int, background: String?, bellsInterval: Int): MeditationPlayerFragment =
                MeditationPlayerFragment().apply {
                    arguments = Bundle().apply {
                        putInt(ARG_TYPE, type)
                        putInt(ARG_DURATION, totalDuration)
                        putString(ARG_BACKGROUND, background)
                        putInt(ARG_BELLS_INTERVAL, bellsInterval)
                    }
                }
    }
}
