/*
 * Shows product search results for a query that arrives as an intent extra or through search
 * intents, and saves each non-empty handled query as a recent suggestion. SearchPresenter gets the
 * initial query at construction and is started once the options menu and its SearchView exist. It
 * follows onPause and onResume and is detached in onDestroy. Results come back through
 * showResults, which fills SearchResultsAdapter and toggles an info message. Taps on products or
 * teachers open those screens through Navigator, and collapsing the search field ends the
 * activity.
 */
package se.ixlanor.mindfulness.activity

import android.app.Activity
import android.app.SearchManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.SearchRecentSuggestions
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.MenuItemCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import content.api.client.model.Product
import backend.api.client.model.Teacher
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.adapter.SearchResultsAdapter
import se.ixlanor.mindfulness.presenter.SearchPresenter
import se.ixlanor.mindfulness.provider.SuggestionProvider
import se.ixlanor.mindfulness.utils.MessageHelper
import se.ixlanor.mindfulness.utils.TransitionType
import se.ixlanor.mindfulness.utils.WindowUtils
import se.ixlanor.mindfulness.view.SearchScreen

class SearchActivity : BaseActivity(), SearchScreen {

    private var searchView: SearchView? = null
    private var presenter :SearchPresenter? = null

    private var resultsAdapter: SearchResultsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowUtils.setupWindow(window)
        setContentView(R.layout.activity_search)
        var query: String? = null
        // query stays null when the extra is absent, and the presenter receives it as is.
        intent.getStringExtra(QUERY)?.let{query = it}
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        findViewById<View>(R.id.focus).requestFocus()
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        (findViewById<View>(R.id.search_result_list) as RecyclerView).apply {
            layoutManager = LinearLayoutManager(this@SearchActivity)
            resultsAdapter = SearchResultsAdapter()
            adapter = resultsAdapter
        }

        // A search intent that launches the activity is handled here, and later ones are handled
        // in onNewIntent.
        if (Intent.ACTION_SEARCH == intent.action) {
           handleSearchIntent(intent)
        }

        presenter = SearchPresenter(query, (application as MindfulnessApp).repositories, this)

        resultsAdapter?.setProductClickListener(object: SearchResultsAdapter.ProductClickListener {
            override fun onProductClicked(product: Product, transition: TransitionType) {
                Navigator.openProduct(product, null,this@SearchActivity, transition)
            }
        })

        resultsAdapter?.setTeacherClickListener(object: SearchResultsAdapter.TeacherClickListener {
            override fun onTeacherClicked(teacher: Teacher) {
                Navigator.openTeacher(teacher.id, this@SearchActivity)
            }
        })

        // With DEFAULT_KEYS_SEARCH_GLOBAL, keystrokes that no view handles start a global search.
        setDefaultKeyMode(Activity.DEFAULT_KEYS_SEARCH_GLOBAL)

        // The topic sync flag is cleared before the how-to message is shown, so the message
        // appears once for each time the flag is set.
        if ((application as MindfulnessApp).repositories.topicSync().needsSync) {
            (application as MindfulnessApp).repositories.topicSync().needsSync = false
            MessageHelper.showInfo(supportFragmentManager, R.id.info_fragment_container, R.drawable.search_noresult, R.string.messages_search_how_to_copy)
        }

    }

    private fun handleSearchIntent(intent: Intent) {
        val query = intent.getStringExtra(QUERY)
        // Null or empty queries are dropped without searching or saving.
        if (!TextUtils.isEmpty(query)) {
            presenter?.search(query)
            //save
            val suggestions = SearchRecentSuggestions(this@SearchActivity, SuggestionProvider.AUTHORITY, SuggestionProvider.MODE)
            // The query is stored through the app's suggestion provider with no second display
            // line, so later searches can offer it again.
            suggestions.saveRecentQuery(query, null)
        }
    }

    override fun setSearchQuery(query: String) {
        // searchView is assigned only in onCreateOptionsMenu, and before that this call does
        // nothing.
        searchView?.setQuery(query, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.search_menu, menu)

        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager

        val searchItem = menu.findItem(R.id.menu_search)

        searchView = searchItem.actionView as SearchView

        searchView?.apply {
            // Binding the view to this activity's searchable info makes a submitted query come
            // back as an ACTION_SEARCH intent, which is handled in onCreate or onNewIntent.
            setSearchableInfo(searchManager.getSearchableInfo(componentName))
            setIconifiedByDefault(false)
        }

        // Expands the search field at once, so the screen opens ready for typing.
        menu.findItem(R.id.menu_search).expandActionView()
        MenuItemCompat.setOnActionExpandListener(searchItem, object : MenuItemCompat.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return false
            }

            // Collapsing the field leaves the screen. Returning false keeps the item from
            // collapsing while the activity finishes.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                finish()
                return false
            }

        })
        // Starting the presenter here instead of in onCreate means setSearchQuery calls from the
        // presenter can reach the SearchView.
        presenter?.start()
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter?.detach()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        if (Intent.ACTION_SEARCH == intent.action) {
            handleSearchIntent(intent)
        }
    }

    override fun showResults(results: List<Product>, offlineAvailabilityMap: Map<String, Boolean>) {
        resultsAdapter?.updateResults(results, offlineAvailabilityMap)
        // An empty list shows the no-results message. A non-empty one hides whatever message is in
        // that container, including the how-to message from onCreate.
        if (results.isNotEmpty()) {
            MessageHelper.hideInfo(supportFragmentManager, R.id.info_fragment_container)
        } else {
            MessageHelper.showInfo(supportFragmentManager, R.id.info_fragment_container, R.drawable.search_noresult, R.string.messages_search_no_results_copy)
        }
    }

    override fun onPause() {
        super.onPause()
        presenter?.pause()
    }

    override fun onResume() {
        super.onResume()
        presenter?.resume()
    }

    companion object {
        /**
         * This is the extra key read both at creation and in handleSearchIntent. It has the same
         * string value as SearchManager.QUERY, which search intents carry.
         */
        private const val QUERY = "query"
    }

}
