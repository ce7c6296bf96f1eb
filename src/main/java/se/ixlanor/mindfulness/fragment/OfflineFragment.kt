/*
 * Lists the products the local store keeps for offline use as rows of the shared content list.
 */
package se.ixlanor.mindfulness.fragment

import se.brabero.mind.en.R
import se.ixlanor.mindfulness.adapter.ContentListAdapter

/**
 * The products kept for offline use.
 */
class OfflineFragment : ContentListFragment() {

    override val emptyText: Int = R.string.favorites_offline_empty

    /**
     * Ids the content repository no longer knows are dropped by mapNotNull instead of becoming
     * rows, and the order is the local store's order.
     */
    override fun items(): List<ContentListAdapter.Item> =
            localStore.getOfflineProducts().mapNotNull { content.getProduct(it) }.map { productItem(it) }

    companion object {
        fun newInstance(): OfflineFragment = OfflineFragment()
    }
}
