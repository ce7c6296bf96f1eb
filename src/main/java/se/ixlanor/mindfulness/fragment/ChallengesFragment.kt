package se.ixlanor.mindfulness.fragment

import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.adapter.ContentListAdapter
import se.ixlanor.mindfulness.utils.ContentAccess

/**
 * The catalog's challenges; one opens on its own screen.
 */
class ChallengesFragment : ContentListFragment() {

    override val emptyText: Int = R.string.challenges_empty

    override fun items(): List<ContentListAdapter.Item> {
        val subscribed = appComponent.isSubscribed()
        return content.getChallenges().map {
            ContentListAdapter.Item(it.id, it.title, it.description, it.image, !ContentAccess.isUnlocked(it, subscribed))
        }
    }

    override fun onItemClick(item: ContentListAdapter.Item) {
        Navigator.openChallenge(item.id, requireActivity())
    }

    companion object {
        @JvmStatic
        fun newInstance(): ChallengesFragment = ChallengesFragment()
    }
}
