/*
 * An intro slide that offers to connect Google Fit. Its button starts the permission screen for
 * the activity's result, using ActivityRequests.requestCode. The button's text and enabled state
 * follow the permission that GoogleFitManager reports, read again when the slide is created and
 * when the activity reports the result.
 */
package se.ixlanor.mindfulness.fragment

import android.view.View
import android.widget.Button
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.data.ActivityRequests
import se.ixlanor.mindfulness.manager.GoogleFitManager

/**
 * Offers to connect the health app. The permission screen is started for the activity's result;
 * the activity then calls [setHealthAppConnected].
 */
class HealthAppFragment : BaseSlideFragment() {

    override fun slideTitle(): CharSequence = getString(R.string.health_app_slide_title)

    override fun slideMessage(): CharSequence = getString(R.string.health_app_slide_message)

    override fun onSlideCreated(view: View) {
        view.findViewById<Button>(R.id.slide_button).apply {
            visibility = View.VISIBLE
            setOnClickListener {
                Navigator.openGoogleFitPermission(requireActivity(), ActivityRequests.requestCode)
            }
        }
        showState()
    }

    fun setHealthAppConnected(connected: Boolean) {
        // Only a granted permission leads to a connection; a refusal just refreshes the button.
        if (connected) {
            activity?.let { GoogleFitManager.defaultManager().connect(it) }
        }
        showState()
    }

    /** The button shows the stored connection. */
    private fun showState() {
        // With no context the fragment is not attached, so there is nothing to update and the
        // method returns.
        val connected = GoogleFitManager.defaultManager().hasPermission(context ?: return)
        view?.findViewById<Button>(R.id.slide_button)?.apply {
            setText(if (connected) R.string.health_app_slide_connected else R.string.health_app_slide_connect)
            // Once connected, the button is disabled, so it cannot start the permission screen
            // again.
            isEnabled = !connected
        }
    }
}
