package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator

/**
 * The last intro slide: the offer to subscribe. Subscribe opens the subscription screen, Not now
 * closes the screen that shows the slide. [actionId] tells which screen asked for the slide.
 */
class ActionSlideFragment : BaseSlideFragment() {

    val actionId: Int
        get() = arguments?.getInt(ARG_ACTION_ID, -1) ?: -1

    override fun slideTitle(): CharSequence = getString(R.string.action_slide_title)

    override fun slideMessage(): CharSequence = getString(R.string.action_slide_message)

    override fun onSlideCreated(view: View) {
        view.findViewById<Button>(R.id.slide_button).apply {
            visibility = View.VISIBLE
            setText(R.string.action_slide_button)
            setOnClickListener { Navigator.openSubscription(requireActivity()) }
        }
        view.findViewById<Button>(R.id.slide_second_button).apply {
            visibility = View.VISIBLE
            setText(R.string.action_slide_skip)
            setOnClickListener { requireActivity().finish() }
        }
    }

    companion object {
        private const val ARG_ACTION_ID = "action-id"

        fun newInstance(actionId: Int): ActionSlideFragment {
            return ActionSlideFragment().apply {
                arguments = Bundle().apply { putInt(ARG_ACTION_ID, actionId) }
            }
        }
    }
}
