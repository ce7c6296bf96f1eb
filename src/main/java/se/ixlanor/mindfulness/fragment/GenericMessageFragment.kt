/*
 * Shows a header, a description and one button taken from the extras of the intent that started
 * the screen. newInstance copies those extras into the fragment's arguments, and onCreateView
 * reads them back while it builds the view. Tapping the button follows the route, if there is one,
 * and then closes the activity in every case.
 */
package se.ixlanor.mindfulness.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.utils.DeepLinkHandler

/**
 * Shows the message the launching intent carries (extras "header", "description", "button",
 * "route"); the button follows the route and closes the screen.
 */
class GenericMessageFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_generic_message, container, false)
        // With no arguments, the empty Bundle leaves the header and description blank and gives
        // the button its default label.
        val args = arguments ?: Bundle()

        view.findViewById<TextView>(R.id.generic_message_header).text = args.getString(HEADER)
        view.findViewById<TextView>(R.id.generic_message_description).text = args.getString(DESCRIPTION)
        val button = view.findViewById<Button>(R.id.generic_message_button)
        // A missing or empty button extra falls back to the close label.
        button.text = args.getString(BUTTON)?.takeIf { it.isNotEmpty() } ?: getString(R.string.message_close)
        button.setOnClickListener {
            val route = args.getString(ROUTE)
            if (!route.isNullOrEmpty()) {
                DeepLinkHandler.handle(route, "message", requireActivity(), TAG)
            }
            // The screen closes whether or not a route was followed.
            requireActivity().finish()
        }
        return view
    }

    companion object {
        private const val TAG = "GenericMessageFragment"
        const val HEADER = "header"
        const val DESCRIPTION = "description"
        const val BUTTON = "button"
        const val ROUTE = "route"

        @JvmStatic
        fun newInstance(intent: Intent): GenericMessageFragment = GenericMessageFragment().apply {
            // The extras are copied into a new Bundle; when the intent has no extras, the
            // arguments are an empty Bundle.
            arguments = Bundle(intent.extras ?: Bundle())
        }
    }
}
