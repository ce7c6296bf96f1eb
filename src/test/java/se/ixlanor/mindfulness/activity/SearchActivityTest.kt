/*
 * Tests the product search screens: query results with their offline mark, and opening a course or
 * a teacher from a row. It also covers the info panel that shows a how-to hint or a no-results
 * note, closing the screen by collapsing the search field, and the newer search screen that hosts
 * a SearchFragment. Each search builds the activity from a query extra and idles the main looper
 * so posted results land. Lists are measured and laid out at 1080 by 1920 before rows are read,
 * and texts collects the visible text under a view.
 */
package se.ixlanor.mindfulness.activity

import android.app.SearchManager
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.RecyclerView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.MindfulnessApp
import se.ixlanor.mindfulness.fragment.SearchFragment
import se.ixlanor.mindfulness.storage.LocalStore

@RunWith(RobolectricTestRunner::class)
class SearchActivityTest {

    /**
     * A getter, so the application is looked up on each use.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MindfulnessApp

    /**
     * A null query opens the screen with no search. also { idle() } runs posted work and still
     * returns the controller, so a test can send the screen new intents.
     */
    private fun search(query: String?) = Robolectric.buildActivity(SearchActivity::class.java,
            Intent(app, SearchActivity::class.java).putExtra("query", query)).setup().also { idle() }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun list(view: View, id: Int) = view.findViewById<RecyclerView>(id).apply {
        // EXACTLY specs fix the list at 1080 by 1920 so that RecyclerView creates rows for its
        // items.
        measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        layout(0, 0, 1080, 1920)
    }

    /**
     * Walks the tree depth-first and collects TextView texts in child order. A view that is not
     * VISIBLE drops its whole subtree, and other leaf views add nothing.
     */
    private fun texts(view: View?): List<String> = when {
        view == null || view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aQueryListsTheMatchingProductsWithTheirOfflineMarkAndAResultOpensItsScreen() {
        // Marking mindfulness-basics offline should show the mark on that row only.
        LocalStore(app).setOffline("mindfulness-basics", true)
        val activity = search("breath").get()
        val rows = list(activity.window.decorView, R.id.search_result_list)

        // The query matches two products, listed in this order.
        assertEquals(listOf("Breathing Space", "Mindfulness Basics"), (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.search_result_title).text.toString() })
        assertEquals(View.GONE, rows.getChildAt(0).findViewById<View>(R.id.search_result_offline).visibility)
        assertEquals(View.VISIBLE, rows.getChildAt(1).findViewById<View>(R.id.search_result_offline).visibility)
        // The toolbar's search field holds the query from the extra.
        val searchView = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search).actionView as SearchView
        assertEquals("breath", searchView.query.toString())

        // A row click opens the course screen with that row's product id, while the teacher view
        // inside a row opens the teacher instead.
        rows.getChildAt(1).performClick()
        val course = shadowOf(app).nextStartedActivity
        assertEquals(CourseActivity::class.java.name, course.component?.className)
        assertEquals("mindfulness-basics", course.getStringExtra("product-id"))
        rows.getChildAt(0).findViewById<View>(R.id.search_result_teacher).performClick()
        assertEquals("anna-lind", shadowOf(app).nextStartedActivity.getStringExtra("teacher-id"))
    }

    @Test
    fun theHowToHintShowsOnceAndNoResultsShowTheInfoThatResultsHide() {
        val howTo = app.getString(R.string.messages_search_how_to_copy)
        val noResults = app.getString(R.string.messages_search_no_results_copy)
        // With no query the info panel carries the how-to hint.
        assertTrue(howTo in texts(search(null).get().findViewById(R.id.info_fragment_container)))
        // After the hint has shown, the topic sync no longer needs a sync.
        assertFalse(app.repositories.topicSync().needsSync)

        val controller = search("zzz")
        val info = controller.get().findViewById<View>(R.id.info_fragment_container)
        // A query with no matches shows only the no-results text.
        assertEquals(listOf(noResults), texts(info))

        // A search intent delivered to the running screen replaces the query. Its results hide the
        // info panel, and the list holds two items.
        controller.newIntent(Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, "Erik")).also { idle() }
        assertEquals(emptyList<String>(), texts(info))
        // itemCount comes from the adapter, so it counts items whether or not rows were laid out.
        assertEquals(2, list(controller.get().window.decorView, R.id.search_result_list).adapter!!.itemCount)
    }

    @Test
    fun theSearchFieldOpensExpandedAndCollapsingItClosesTheScreen() {
        val activity = search(null).get()
        val item = activity.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_search)
        // The search action view starts expanded, and collapsing it finishes the activity.
        assertTrue(item.isActionViewExpanded)
        assertFalse(activity.isFinishing)
        item.collapseActionView()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun newSearchOpensTheSearchFragmentForItsQuery() {
        val activity = Robolectric.buildActivity(NewSearchActivity::class.java,
                Intent(app, NewSearchActivity::class.java).putExtra("query", "sleep")).setup().also { idle() }.get()
        // The fragment is found by the tag "fragment-search", which must match the tag the
        // activity adds it under.
        val fragment = activity.supportFragmentManager.findFragmentByTag("fragment-search") as SearchFragment
        val rows = list(fragment.requireView(), R.id.search_fragment_result_list)
        assertEquals(listOf("Falling Asleep"), (0 until rows.childCount).map {
            rows.getChildAt(it).findViewById<TextView>(R.id.search_result_title).text.toString() })
    }
}
