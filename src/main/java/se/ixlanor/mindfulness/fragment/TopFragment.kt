/*
 * Lists the catalog's categories as tappable rows under a fixed title. Each row shows its
 * translated title key and opens that category through Navigator. Rows are built in onViewCreated
 * from a new ContentRepository, so the list matches the catalog each time the view is created.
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
import se.ixlanor.mindfulness.utils.TranslationUtils

/**
 * The top of the main screen: the catalog's categories; a category opens its screen.
 */
class TopFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_home_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TextView>(R.id.home_list_title).setText(R.string.home_categories_title)
        val rows = view.findViewById<LinearLayout>(R.id.home_list_rows)
        // Rows follow getCategories order; an empty catalog leaves only the title.
        for (category in ContentRepository(requireContext()).getCategories()) {
            // Inflated with rows as the parent but not attached, so it gets the container's layout
            // params; addView attaches it.
            val row = layoutInflater.inflate(R.layout.item_home_row, rows, false) as TextView
            row.text = TranslationUtils.translate(category.titleKey)
            row.setOnClickListener {
                Navigator.openCategory(category.id, requireContext())
            }
            rows.addView(row)
        }
    }

    companion object {
        fun newInstance(): TopFragment = TopFragment()
    }
}
