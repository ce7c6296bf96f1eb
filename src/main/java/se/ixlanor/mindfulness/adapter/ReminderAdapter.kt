/*
 * Shows Reminder values in item_reminder rows with a zero-padded time, a weekday line and a
 * switch. Click, long-click and switch events go to listeners set from outside. When no listener
 * has been set for an event, that event does nothing. setReminders replaces the list and redraws
 * every row.
 */
package se.ixlanor.mindfulness.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.domain.models.Reminder
import se.brabero.mind.en.R

/**
 * The list of reminders: time, weekdays and an on/off switch per row.
 */
class ReminderAdapter : RecyclerView.Adapter<ReminderAdapter.ViewHolder>() {

    interface ItemClickListener {
        fun onItemClick(reminder: Reminder)
    }

    interface ItemLongClickListener {
        fun onItemLongClick(reminder: Reminder)
    }

    interface ItemCheckedListener {
        fun onItemChecked(reminder: Reminder, checked: Boolean)
    }

    private var reminders: List<Reminder> = emptyList()
    /**
     * These listeners stay null until their setter is called, and each event checks for null.
     */
    private var itemClickListener: ItemClickListener? = null
    private var itemLongClickListener: ItemLongClickListener? = null
    private var itemCheckedListener: ItemCheckedListener? = null

    fun setReminders(reminders: List<Reminder>) {
        this.reminders = reminders
        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: ItemClickListener) {
        itemClickListener = listener
    }

    fun setOnItemLongClickListener(listener: ItemLongClickListener) {
        itemLongClickListener = listener
    }

    fun setOnItemCheckedListener(listener: ItemCheckedListener) {
        itemCheckedListener = listener
    }

    override fun getItemCount(): Int = reminders.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_reminder, parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val reminder = reminders[position]
        val context = holder.itemView.context
        // Hour and minute are padded to two digits; hour 7, minute 5 gives "07:05".
        holder.time.text = String.format("%02d:%02d", reminder.hour, reminder.minute)
        // A location-based reminder shows only the location text. Otherwise the selected days are
        // joined with spaces in Monday-to-Sunday order. If no day is selected, the row shows the
        // every-day text instead.
        holder.days.text = if (reminder.isLocationBased) context.getString(R.string.reminder_location)
                else days(reminder).map { context.getString(it) }.ifEmpty { listOf(context.getString(R.string.reminder_every_day)) }
                        .joinToString(" ")

        // The old listener is removed before isChecked is set. Otherwise setting the state would
        // call the listener captured for the reminder this recycled row showed before.
        holder.enabled.setOnCheckedChangeListener(null)
        holder.enabled.isChecked = reminder.isEnabled
        holder.enabled.setOnCheckedChangeListener { _, checked -> itemCheckedListener?.onItemChecked(reminder, checked) }
        holder.itemView.setOnClickListener { itemClickListener?.onItemClick(reminder) }
        holder.itemView.setOnLongClickListener {
            itemLongClickListener?.onItemLongClick(reminder)
            // The long press counts as handled only when a listener exists, so without one the
            // view's default long-press handling still runs.
            itemLongClickListener != null
        }
    }

    /**
     * The pairs follow calendar order from Monday, so isMon and isFri set give the Monday and
     * Friday string ids, in that order.
     */
    private fun days(reminder: Reminder): List<Int> = listOf(
            reminder.isMon to R.string.reminder_monday,
            reminder.isTue to R.string.reminder_tuesday,
            reminder.isWed to R.string.reminder_wednesday,
            reminder.isThu to R.string.reminder_thursday,
            reminder.isFri to R.string.reminder_friday,
            reminder.isSat to R.string.reminder_saturday,
            reminder.isSun to R.string.reminder_sunday
    ).filter { it.first }.map { it.second }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val time: TextView = view.findViewById(R.id.reminder_item_time)
        val days: TextView = view.findViewById(R.id.reminder_item_days)
        val enabled: CompoundButton = view.findViewById(R.id.reminder_item_enabled)
    }
}
