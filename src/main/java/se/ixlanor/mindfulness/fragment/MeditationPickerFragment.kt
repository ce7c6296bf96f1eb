package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.adapter.ContentListAdapter

/**
 * The default meditations to pick from; the one named by the position keyword is marked and
 * scrolled to. A pick starts it in the player.
 */
class MeditationPickerFragment : ContentListFragment() {

    override val emptyText: Int = R.string.product_not_found

    override fun items(): List<ContentListAdapter.Item> {
        val keyword = requireArguments().getString(ARG_POSITION_KEYWORD)
        return content.getDefaultMeditations().map {
            val bells = if (it.bellsInterval > 0) getString(R.string.picker_bells_every, it.bellsInterval / 60)
            else getString(R.string.picker_no_bells)
            ContentListAdapter.Item(it.type.toString(), it.title, minutes(it.totalDuration) + " · " + bells,
                    it.background, selected = it.id == keyword)
        }
    }

    override fun onItemClick(item: ContentListAdapter.Item) {
        val meditation = content.getDefaultMeditation(item.id.toInt()) ?: return
        Navigator.openDefaultMeditation(meditation, meditation.totalDuration, meditation.bellsInterval, requireActivity())
    }

    companion object {
        private const val ARG_POSITION_KEYWORD = "position-keyword"

        /** [intro] is the selector's screen: 0 getting started, 1 meditations. */
        @JvmStatic
        fun newInstance(positionKeyword: String?, intro: Int): BaseFragment = MeditationPickerFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_POSITION_KEYWORD, positionKeyword)
            }
        }
    }
}
