/*
 * Lists the products the local store marks as ongoing, each row carrying the title of the session
 * last played.
 */
package se.ixlanor.mindfulness.fragment

import se.brabero.mind.en.R
import se.ixlanor.mindfulness.adapter.ContentListAdapter

/**
 * The products begun and not finished, each with the session last played.
 */
class OngoingFragment : ContentListFragment() {

    override val emptyText: Int = R.string.favorites_ongoing_empty

    override fun items(): List<ContentListAdapter.Item> {
        val store = localStore
        return store.getOngoing().mapNotNull { content.getProduct(it) }.map {
            // The session title is null when no last audio file is stored or the catalog lacks it,
            // and productItem receives that null.
            productItem(it, content.getAudioFile(store.getLastAudioFile(it.id))?.title)
        }
    }

    companion object {
        fun newInstance(): OngoingFragment = OngoingFragment()
    }
}
