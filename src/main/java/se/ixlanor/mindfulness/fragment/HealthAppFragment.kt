package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.View
import android.widget.Button
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.data.ActivityRequests
import se.ixlanor.mindfulness.manager.ActivityRequests as GoogleFitManager

/**
 * Offers to connect the health app. The permission screen is started for the activity's result;
 * the activity then calls [setHealthAppConnected].
 */
class HealthAppFragment : BaseSlideFragment() {

    private var connected = false

    override fun slideTitle(): CharSequence = getString(R.string.health_app_slide_title)

    override fun slideMessage(): CharSequence = getString(R.string.health_app_slide_message)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        connected = savedInstanceState?.getBoolean(STATE_CONNECTED)
                ?: GoogleFitManager.defaultManager().hasPermission(requireContext())
    }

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
        this.connected = connected
        if (connected) {
            activity?.let { GoogleFitManager.defaultManager().connect(it) }
        }
        showState()
    }

    private fun showState() {
        view?.findViewById<Button>(R.id.slide_button)?.apply {
            setText(if (connected) R.string.health_app_slide_connected else R.string.health_app_slide_connect)
            isEnabled = !connected
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean(STATE_CONNECTED, connected)
    }

    companion object {
        private const val STATE_CONNECTED = "connected"
    }
}
