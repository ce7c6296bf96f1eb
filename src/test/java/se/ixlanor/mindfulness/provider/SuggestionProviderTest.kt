/*
 * Submits search queries to SearchActivity and reads the recent suggestions back through
 * SuggestionProvider's content URI, in the way the search field asks for them. A submitted query
 * is saved off the main thread, so the test polls for the expected list before comparing; an empty
 * query must be neither searched nor saved.
 */
package se.ixlanor.mindfulness.provider

import android.app.SearchManager
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.activity.SearchActivity

@RunWith(RobolectricTestRunner::class)
class SuggestionProviderTest {

    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * An ACTION_SEARCH intent carrying the query in SearchManager.QUERY; idling after setup lets
     * the search results arrive.
     */
    private fun submit(query: String) = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(Intent.ACTION_SEARCH).setClass(app, SearchActivity::class.java).putExtra(SearchManager.QUERY, query))
            .setup().also { shadowOf(Looper.getMainLooper()).idle() }.get()

    /** The recent queries the provider serves to the search field, as it asks for them. */
    private fun suggestions(): List<String> {
        // The URI ends in SearchManager's suggestion query path, and the single empty selection
        // argument asks for suggestions with no typed prefix.
        val uri = Uri.parse("content://${SuggestionProvider.AUTHORITY}/${SearchManager.SUGGEST_URI_PATH_QUERY}")
        return app.contentResolver.query(uri, null, null, arrayOf(""), null)!!.use { cursor ->
            val column = cursor.getColumnIndexOrThrow(SearchManager.SUGGEST_COLUMN_QUERY)
            // generateSequence stops at the first null, which comes when the cursor has no more
            // rows; use closes the cursor afterwards.
            generateSequence { if (cursor.moveToNext()) cursor.getString(column) else null }.toList()
        }
    }

    /** The query is saved on a thread of its own. */
    private fun awaitSuggestions(expected: List<String>): List<String> {
        val end = System.currentTimeMillis() + 10_000
        // Re-reads every 20 ms for up to 10 s and then returns the last read, so a failing assert
        // shows the real list.
        while (suggestions() != expected && System.currentTimeMillis() < end) Thread.sleep(20)
        return suggestions()
    }

    @Test
    fun aSubmittedQueryIsServedBackAsARecentSuggestionAndAnEmptyOneIsNeitherSearchedNorSaved() {
        val anna = submit("anna")
        // The query "anna" gives three results in the list.
        assertEquals(3, anna.findViewById<RecyclerView>(R.id.search_result_list).adapter!!.itemCount)
        assertEquals(listOf("anna"), awaitSuggestions(listOf("anna")))

        // not searched: not even the no-results info shows
        val empty = submit("")
        assertEquals(0, empty.findViewById<ViewGroup>(R.id.info_fragment_container).childCount)
        // Read at once, without waiting, so the empty query has had no chance to be saved.
        assertEquals(listOf("anna"), suggestions())
    }
}
