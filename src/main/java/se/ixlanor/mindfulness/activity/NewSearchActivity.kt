/*
 * Shows a SearchFragment for the intent's "query" extra in the bottom_fragment container. The tag
 * check keeps the fragment the FragmentManager restored instead of replacing it when the activity
 * is re-created.
 */
package se.ixlanor.mindfulness.activity

import android.os.Bundle
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.fragment.SearchFragment
import se.ixlanor.mindfulness.utils.WindowUtils

class NewSearchActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        WindowUtils.WindowHelper.setupWindow(window)
        setContentView(R.layout.activity_new_search)
        // This is null when the extra is missing and is passed to SearchFragment as is.
        val query = intent.getStringExtra("query")

        if (supportFragmentManager.findFragmentByTag("fragment-search") == null) {
            val fragment = SearchFragment.newInstance(query)
            val transaction = supportFragmentManager.beginTransaction()
            transaction.replace(R.id.bottom_fragment, fragment, "fragment-search")
            transaction.commit()
        }
    }
}
