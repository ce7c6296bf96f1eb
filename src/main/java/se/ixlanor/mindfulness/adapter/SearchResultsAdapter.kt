/*
 * Shows Product search results in item_search_result rows. updateResults stores copies of the
 * products and of the offline map, then redraws. Each bind looks up the product's teacher by
 * teacherId and wires separate click paths for the teacher line and the whole row. Both go to
 * listeners set from outside and do nothing when no listener is set.
 */
package se.ixlanor.mindfulness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.api.client.model.Teacher
import content.api.client.model.Product
import se.brabero.mind.en.R
import se.ixlanor.domain.repositories.ContentRepository
import se.ixlanor.mindfulness.utils.TransitionType

/**
 * Product rows of a search: the title, the teacher (a link of its own) and an offline mark for
 * the products kept on the device.
 */
class SearchResultsAdapter : RecyclerView.Adapter<SearchResultsAdapter.ResultViewHolder>() {

    interface ProductClickListener {
        fun onProductClicked(product: Product, transition: TransitionType)
    }

    interface TeacherClickListener {
        fun onTeacherClicked(teacher: Teacher)
    }

    private var results: List<Product> = emptyList()
    /**
     * Keyed by product id; a product with no entry counts as not offline.
     */
    private var offlineAvailability: Map<String, Boolean> = emptyMap()
    private var productClickListener: ProductClickListener? = null
    private var teacherClickListener: TeacherClickListener? = null

    fun setProductClickListener(listener: ProductClickListener) {
        productClickListener = listener
    }

    fun setTeacherClickListener(listener: TeacherClickListener) {
        teacherClickListener = listener
    }

    fun updateResults(results: List<Product>, offlineAvailabilityMap: Map<String, Boolean>) {
        // Both collections are copied, so later changes to the caller's list or map do not reach
        // the adapter until the next call.
        this.results = ArrayList(results)
        this.offlineAvailability = HashMap(offlineAvailabilityMap)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = results.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_search_result, parent, false)
        return ResultViewHolder(view)
    }

    override fun onBindViewHolder(holder: ResultViewHolder, position: Int) {
        val product = results[position]
        // A ContentRepository is built from the row's context on every bind. When it returns no
        // teacher, the teacher line is hidden.
        val teacher = ContentRepository(holder.itemView.context).getTeacher(product.teacherId)

        holder.title.text = product.title
        holder.teacher.text = teacher?.name
        holder.teacher.visibility = if (teacher == null) View.GONE else View.VISIBLE
        // A click does nothing when the teacher is null or no teacher listener is set.
        holder.teacher.setOnClickListener { teacher?.let { teacherClickListener?.onTeacherClicked(it) } }
        // The mark shows only when the map holds true for this product's id; false and missing
        // both hide it.
        holder.offline.visibility = if (offlineAvailability[product.id] == true) View.VISIBLE else View.GONE
        // Every row click reports TransitionType.Default.
        holder.itemView.setOnClickListener { productClickListener?.onProductClicked(product, TransitionType.Default) }
    }

    class ResultViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.search_result_title)
        val teacher: TextView = view.findViewById(R.id.search_result_teacher)
        val offline: TextView = view.findViewById(R.id.search_result_offline)
    }
}
