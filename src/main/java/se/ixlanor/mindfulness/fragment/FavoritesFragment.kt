/*
 * Lists the products whose ids LocalStore holds as favourites; ContentListFragment rebuilds the
 * list on each resume.
 */
package se.ixlanor.mindfulness.fragment

import se.brabero.mind.en.R
import se.ixlanor.mindfulness.adapter.ContentListAdapter

/**
 * The products marked as favourites.
 */
class FavoritesFragment : ContentListFragment() {

    override val emptyText: Int = R.string.favorites_favorites_empty

    /**
     * Ids the catalog no longer knows are dropped by mapNotNull rather than shown as empty rows.
     */
    override fun items(): List<ContentListAdapter.Item> =
            localStore.getFavorites().mapNotNull { content.getProduct(it) }.map { productItem(it) }

    companion object {
        fun newInstance(): FavoritesFragment = FavoritesFragment()
    }
}
