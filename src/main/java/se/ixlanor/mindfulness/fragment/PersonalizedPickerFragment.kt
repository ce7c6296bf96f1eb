/*
 * Builds a picker for a timed meditation: one radio button for each default meditation, a seek bar
 * for the length and one for the bell interval. Two fields hold the current choice in minutes. The
 * seek bar listeners update them and redraw both labels. The start button turns both into seconds
 * and hands them, with the chosen meditation's type and background, to Navigator.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator

/**
 * A meditation of one's own: a default meditation, its length and how often a bell rings, then
 * started in the player.
 */
class PersonalizedPickerFragment : BaseFragment() {

    /**
     * Length in minutes, kept between 1 and 60 by the seek bar mapping below; it starts at 10.
     */
    private var durationMinutes = 10
    /**
     * Bell interval in minutes; 0 means no bells and shows the no-bells text.
     */
    private var bellsMinutes = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_personalized_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val meditations = appComponent
                .getContentRepository().getDefaultMeditations()
        val types = view.findViewById<RadioGroup>(R.id.personalized_types)
        meditations.forEach { meditation ->
            types.addView(RadioButton(requireContext()).apply {
                // Generated ids let the RadioGroup track which button is checked and let the start
                // handler find it through checkedRadioButtonId.
                id = View.generateViewId()
                // The tag carries the meditation type, which the start handler uses to match the
                // checked button back to its meditation.
                tag = meditation.type
                text = meditation.title
            })
        }
        (types.getChildAt(0) as RadioButton?)?.isChecked = true

        val durationLabel = view.findViewById<TextView>(R.id.personalized_duration_label)
        val bellsLabel = view.findViewById<TextView>(R.id.personalized_bells_label)
        fun showLabels() {
            durationLabel.text = getString(R.string.personalized_duration, durationMinutes)
            bellsLabel.text = if (bellsMinutes > 0) getString(R.string.personalized_bells, bellsMinutes)
            else getString(R.string.picker_no_bells)
        }
        // Lengths of 1 to 60 minutes; bells every 1 to 30 minutes, or none (0).
        view.findViewById<SeekBar>(R.id.personalized_duration).apply {
            max = 59
            // Progress is the length minus one: progress 9 means 10 minutes, and max 59 means 60.
            progress = durationMinutes - 1
            // The listener is attached after progress is set, so the start value does not call it;
            // the showLabels call below draws the first labels.
            setOnSeekBarChangeListener(Changes { durationMinutes = it + 1; showLabels() })
        }
        view.findViewById<SeekBar>(R.id.personalized_bells).apply {
            // Progress is the interval itself: 0 means no bells, and 30 means a bell every 30
            // minutes.
            max = 30
            progress = bellsMinutes
            setOnSeekBarChangeListener(Changes { bellsMinutes = it; showLabels() })
        }
        showLabels()

        view.findViewById<Button>(R.id.personalized_start).setOnClickListener {
            // Start does nothing if no button is checked, for example when there are no default
            // meditations.
            val checked = types.findViewById<RadioButton?>(types.checkedRadioButtonId) ?: return@setOnClickListener
            val meditation = meditations.firstOrNull { it.type == checked.tag } ?: return@setOnClickListener
            // Values are passed in seconds: 10 minutes with bells every 5 gives 600 and 300.
            Navigator.openDefaultMeditation(meditation.type, durationMinutes * 60, meditation.background,
                    bellsMinutes * 60, requireActivity())
        }
    }

    /**
     * Adapts a progress lambda to the three-method listener. Touch start and stop are ignored, and
     * onChange fires for user and programmatic changes alike.
     */
    private class Changes(private val onChange: (Int) -> Unit) : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) = onChange(progress)
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
        override fun onStopTrackingTouch(seekBar: SeekBar) {}
    }

    companion object {
        @JvmStatic
        fun newInstance(): BaseFragment = PersonalizedPickerFragment()
    }
}
