package se.ixlanor.mindfulness.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.activity.SettingsActivity

/**
 * The bottom bar of the main screen: settings, about and the disclaimer. Settings is opened for
 * a result, so a change of language can restart the app.
 */
class BottomFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_bottom, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.bottom_settings).setOnClickListener {
            @Suppress("DEPRECATION")
            requireActivity().startActivityForResult(Intent(requireContext(), SettingsActivity::class.java), SETTINGS_REQUEST)
        }
        view.findViewById<View>(R.id.bottom_about).setOnClickListener { Navigator.openAbout(requireContext()) }
        view.findViewById<View>(R.id.bottom_disclaimer).setOnClickListener { Navigator.openDisclaimer(requireContext()) }
    }

    companion object {
        private const val SETTINGS_REQUEST = 3000

        fun newInstance(): BottomFragment = BottomFragment()
    }
}
