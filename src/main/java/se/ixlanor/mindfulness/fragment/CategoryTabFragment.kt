/*
 * Lists one category's products of one type. ContentListFragment builds the rows by calling
 * items() again on each resume, and shows the empty text when the list comes back empty.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import content.api.client.model.Product
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.adapter.ContentListAdapter

/**
 * One tab of a category: its meditations (index 0) or its courses (index 1).
 */
class CategoryTabFragment : ContentListFragment() {

    override val emptyText: Int = R.string.category_empty

    override fun items(): List<ContentListAdapter.Item> {
        // Any index other than 0 selects courses.
        val type = if (requireArguments().getInt(ARG_INDEX) == 0) Product.TYPE_MEDITATION else Product.TYPE_COURSE
        // The category id may be null, because newInstance stores it unchanged. Each product
        // becomes a row through productItem, which marks it locked when the user has no
        // subscription.
        return content.getProductsInCategory(requireArguments().getString(ARG_CATEGORY_ID), type).map { productItem(it) }
    }

    companion object {
        private const val ARG_CATEGORY_ID = "category-id"
        private const val ARG_INDEX = "index"

        @JvmStatic
        fun newInstance(categoryId: String?, index: Int): CategoryTabFragment = CategoryTabFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_CATEGORY_ID, categoryId)
                putInt(ARG_INDEX, index)
            }
        }
    }
}
