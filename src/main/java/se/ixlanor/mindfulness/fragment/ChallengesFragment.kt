/*
 * Lists the catalog's challenges. A tapped one opens on the challenge screen instead of the
 * product screen that ContentListFragment opens by default.
 */
package se.ixlanor.mindfulness.fragment

import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.adapter.ContentListAdapter

/**
 * The catalog's challenges; one opens on its own screen.
 */
class ChallengesFragment : ContentListFragment() {

    override val emptyText: Int = R.string.challenges_empty

    override fun items(): List<ContentListAdapter.Item> {
        // The lock is computed once and applied to every row, so all challenges show locked when
        // the user has no subscription.
        val locked = !appComponent.isSubscribed()
        return content.getChallenges().map {
            ContentListAdapter.Item(it.id, it.title, it.description, it.image, locked)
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
