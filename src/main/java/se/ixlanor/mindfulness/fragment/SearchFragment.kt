/*
 * Serves as the SearchScreen of a SearchPresenter. The presenter is created in onCreate with the
 * query from the arguments and this fragment, and it drives the screen through setSearchQuery and
 * showResults. onViewCreated sets up the list and the search field first and calls presenter.start
 * last, so whatever start triggers finds both in place. Only a submitted query reaches the
 * presenter, and product and teacher clicks go to Navigator.
 */
package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import backend.api.client.model.Teacher
import content.api.client.model.Product
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.adapter.SearchResultsAdapter
import se.ixlanor.mindfulness.presenter.SearchPresenter
import se.ixlanor.mindfulness.utils.MessageHelper
import se.ixlanor.mindfulness.utils.TransitionType
import se.ixlanor.mindfulness.view.SearchScreen

/**
 * Search as a fragment: a search field over the results, searched by SearchPresenter as the
 * query is submitted.
 */
class SearchFragment : BaseFragment(), SearchScreen {

    /**
     * Nullable only because it is created in onCreate; nothing here clears it.
     */
    private var presenter: SearchPresenter? = null
    private var searchView: SearchView? = null
    /**
     * One adapter for each fragment instance; it outlives view recreation and is attached to the
     * new list in onViewCreated.
     */
    private val resultsAdapter = SearchResultsAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The query may be null, from newInstance(null) or from missing arguments.
        presenter = SearchPresenter(arguments?.getString(ARG_QUERY), appComponent, this)
        attachPresenter(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_search, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.search_fragment_result_list).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = resultsAdapter
        }
        resultsAdapter.setProductClickListener(object : SearchResultsAdapter.ProductClickListener {
            override fun onProductClicked(product: Product, transition: TransitionType) {
                // Opens the product with no course and passes on the transition type the adapter
                // reports.
                Navigator.openProduct(product, null, requireActivity(), transition)
            }
        })
        resultsAdapter.setTeacherClickListener(object : SearchResultsAdapter.TeacherClickListener {
            override fun onTeacherClicked(teacher: Teacher) {
                Navigator.openTeacher(teacher.id, requireActivity())
            }
        })

        searchView = view.findViewById<SearchView>(R.id.search_fragment_search_view).apply {
            setIconifiedByDefault(false)
            queryHint = getString(R.string.search_hint)
            setOnQueryTextListener(object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String?): Boolean {
                    presenter?.search(query)
                    // Focus is cleared after a submit, and returning true marks the submit as
                    // handled.
                    clearFocus()
                    return true
                }

                // Returning false leaves text changes to the SearchView, so no search runs while
                // typing.
                override fun onQueryTextChange(newText: String?): Boolean = false
            })
        }

        // Started last, after the adapter and the search view exist.
        presenter?.start()
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view isn't held; until a new view exists, setSearchQuery does
        // nothing.
        searchView = null
        super.onDestroyView()
    }

    override fun setSearchQuery(query: String) {
        // false sets the text without submitting it, so this does not start another search.
        searchView?.setQuery(query, false)
    }

    override fun showResults(results: List<Product>, offlineAvailabilityMap: Map<String, Boolean>) {
        resultsAdapter.updateResults(results, offlineAvailabilityMap)
        // Empty results show the no-results message in the info container, and any results hide it
        // again.
        if (results.isNotEmpty()) {
            MessageHelper.hideInfo(childFragmentManager, R.id.search_fragment_info_container)
        } else {
            MessageHelper.showInfo(childFragmentManager, R.id.search_fragment_info_container, R.drawable.search_noresult, R.string.messages_search_no_results_copy)
        }
    }

    companion object {
        private const val ARG_QUERY = "query"

        fun newInstance(query: String?): SearchFragment {
            return SearchFragment().apply {
                arguments = Bundle().apply { putString(ARG_QUERY, query) }
            }
        }
    }
}
