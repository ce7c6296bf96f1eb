package se.ixlanor.mindfulness.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import content.api.client.model.Product
import se.brabero.mind.en.R
import se.ixlanor.domain.repositories.ContentRepository
import se.ixlanor.mindfulness.Navigator
import se.ixlanor.mindfulness.adapter.ContentListAdapter
import se.ixlanor.mindfulness.storage.LocalStore

/**
 * A list of catalog items with a text for when it is empty; the list is read again on every
 * resume, so marks and purchases made elsewhere show.
 */
abstract class ContentListFragment : BaseFragment() {

    protected val adapter = ContentListAdapter { onItemClick(it) }
    private var emptyView: TextView? = null
    private var listView: RecyclerView? = null

    protected open val layoutId: Int = R.layout.fragment_content_list

    protected abstract val emptyText: Int

    protected abstract fun items(): List<ContentListAdapter.Item>

    /** A row opens its product, unless the list says otherwise. */
    protected open fun onItemClick(item: ContentListAdapter.Item) {
        val product = content.getProduct(item.id) ?: return
        Navigator.openProduct(product, null, requireActivity())
    }

    protected val content: ContentRepository
        get() = appComponent.getContentRepository()

    protected val localStore: LocalStore
        get() = LocalStore(requireContext())

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(layoutId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        listView = view.findViewById<RecyclerView>(R.id.content_list).also {
            it.layoutManager = LinearLayoutManager(view.context)
            it.adapter = adapter
        }
        emptyView = view.findViewById<TextView>(R.id.content_list_empty).also { it.setText(emptyText) }
    }

    override fun onResume() {
        super.onResume()
        refresh()
    }

    protected fun refresh() {
        val items = items()
        adapter.update(items)
        emptyView?.visibility = if (items.isEmpty()) View.VISIBLE else View.GONE
        items.indexOfFirst { it.selected }.takeIf { it >= 0 }?.let { listView?.scrollToPosition(it) }
    }

    /** A product's row: its subtitle or teacher, and a lock when it needs a subscription. */
    protected fun productItem(product: Product, subtitle: String? = null): ContentListAdapter.Item =
            ContentListAdapter.Item(product.id, product.title,
                    subtitle ?: product.subtitle ?: content.getTeacher(product.teacherId)?.name,
                    product.image, !appComponent.isSubscribed())
}
