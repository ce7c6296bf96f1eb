/*
 * Reuses the home list layout to show one row for each default meditation under the player title.
 * Each row opens its meditation through Navigator with that meditation's own total duration and
 * bell interval, so the user chooses neither.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import se.brabero.mind.en.R
import se.ixlanor.domain.repositories.ContentRepository
import se.ixlanor.mindfulness.Navigator

/**
 * The top of the main screen when the start page is the player: the built-in timed meditations;
 * one opens the player with its length and bell interval.
 */
class PlayerTopFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.home_list_title).setText(R.string.home_player_title)
        val rows = view.findViewById<LinearLayout>(R.id.home_list_rows)
        // The rows are built once each time the view is created and are not refreshed while the
        // view lives.
        for (meditation in ContentRepository(requireContext()).getDefaultMeditations()) {
            // The row is inflated with the container as parent for its layout params but not
            // attached, so the addView below adds it exactly once.
            val row = layoutInflater.inflate(R.layout.item_home_row, rows, false) as TextView
            row.text = meditation.title
            row.setOnClickListener {
                Navigator.openDefaultMeditation(meditation, meditation.totalDuration, meditation.bellsInterval, requireContext())
            }
            rows.addView(row)
        }
    }

    companion object {
        fun newInstance(): PlayerTopFragment = PlayerTopFragment()
    }
}
