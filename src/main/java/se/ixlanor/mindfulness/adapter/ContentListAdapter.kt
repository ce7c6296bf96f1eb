/*
 * Binds a list of Item values into item_content rows through Holder, which looks up the image,
 * title, subtitle and lock views once per inflated row. update replaces the whole list and redraws
 * every row. Each bind sets every row property again, so a recycled row keeps nothing from the
 * item it showed before.
 */
package se.ixlanor.mindfulness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.utils.ImageLoader

/**
 * Rows of products, sessions, challenges or default meditations: image, title, subtitle and a
 * lock on what needs a subscription. A click hands back the row's item.
 */
class ContentListAdapter(private val onClick: (Item) -> Unit) : RecyclerView.Adapter<ContentListAdapter.Holder>() {

    /** [id] names the product, session, challenge or meditation the row stands for. */
    data class Item(
            val id: String,
            val title: String,
            val subtitle: String?,
            val image: String?,
            val locked: Boolean = false,
            val selected: Boolean = false
    )

    /**
     * Starts empty, so the list shows no rows until update is called; the list passed in is kept
     * as given, not copied.
     */
    private var items: List<Item> = emptyList()

    fun update(items: List<Item>) {
        this.items = items
        /**
         * Every row is rebound; nothing is compared with the previous list.
         */
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
            Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_content, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        holder.subtitle.text = item.subtitle
        // The subtitle is hidden for both null and "", so an empty string leaves no blank line.
        holder.subtitle.visibility = if (item.subtitle.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.lock.visibility = if (item.locked) View.VISIBLE else View.GONE
        holder.itemView.isSelected = item.selected
        holder.itemView.setBackgroundResource(if (item.selected) R.color.content_selected else R.color.content_card)
        // Clearing the image first means a recycled row shows no old picture while the new one
        // loads, and none at all when the item has no image.
        holder.image.setImageDrawable(null)
        if (item.image != null) ImageLoader.load(holder.itemView.context, item.image, holder.image)
        // The listener captures this bind's item, so a later rebind of the holder replaces it with
        // the new row's item.
        holder.itemView.setOnClickListener { onClick(item) }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.content_item_image)
        val title: TextView = view.findViewById(R.id.content_item_title)
        val subtitle: TextView = view.findViewById(R.id.content_item_subtitle)
        val lock: ImageView = view.findViewById(R.id.content_item_lock)
    }
}
