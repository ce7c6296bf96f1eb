/*
 * Fills a title, subtitle and description from one id, which is looked up both as a product and as
 * a challenge. The subtitle joins the teacher or author names and a plural session count with " ·
 * ". The id comes from the arguments set by newInstance, and requireArguments throws if the
 * fragment was created without them.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import se.brabero.mind.en.R

/**
 * What a product or a challenge is: its title, who gives it and its description.
 */
class OverviewFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.fragment_overview, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val id = requireArguments().getString(ARG_ID)
        val content = appComponent.getContentRepository()
        val title = view.findViewById<TextView>(R.id.overview_title)
        val subtitle = view.findViewById<TextView>(R.id.overview_subtitle)
        val description = view.findViewById<TextView>(R.id.overview_description)
        val product = content.getProduct(id)
        // Both lookups run up front, and the when below tests the product first, so an id that
        // matches both shows the product.
        val challenge = content.getChallenge(id)
        when {
            product != null -> {
                title.text = product.title
                // listOfNotNull drops a missing teacher and leaves only the count. The audio file
                // count is passed both as the plural quantity and as the format argument, so three
                // files pick the form for 3 and print 3.
                subtitle.text = listOfNotNull(content.getTeacher(product.teacherId)?.name,
                        resources.getQuantityString(R.plurals.product_sessions_count, product.audioFileIds.size, product.audioFileIds.size)).joinToString(" · ")
                description.text = product.description
            }
            challenge != null -> {
                title.text = challenge.title
                // takeIf turns an empty author list into null, which is then dropped, so the
                // subtitle doesn't start with " · ".
                subtitle.text = listOfNotNull(content.getAuthors(challenge.id).joinToString(", ") { it.name }.takeIf { it.isNotEmpty() },
                        resources.getQuantityString(R.plurals.product_sessions_count, challenge.audioFileIds.size, challenge.audioFileIds.size)).joinToString(" · ")
                description.text = challenge.description
            }
            else -> title.setText(R.string.product_not_found)
        }
    }

    companion object {
        private const val ARG_ID = "id"

        /** [id] names a product or a challenge. */
        fun newInstance(id: String): OverviewFragment = OverviewFragment().apply {
            arguments = Bundle().apply { putString(ARG_ID, id) }
        }
    }
}
