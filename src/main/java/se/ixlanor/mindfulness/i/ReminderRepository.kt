/*
 * Stores each reminder as Gson JSON under its id in its own preferences file, so saving an
 * existing id overwrites it. getReminders reads them back sorted by hour, then minute, then id.
 */
package se.ixlanor.mindfulness.i

import android.content.Context
import app.data.domain.models.Reminder
import com.google.gson.Gson

/** The user's reminders, one JSON entry each in the SharedPreferences file "reminders". */
class ReminderRepository(context: Context) {

    private val preferences = context.getSharedPreferences("reminders", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun getReminders(): List<Reminder> =
            preferences.all.values.mapNotNull { (it as? String)?.let { json -> gson.fromJson(json, Reminder::class.java) } }
                    .sortedWith(compareBy({ it.hour }, { it.minute }, { it.id }))

    fun getReminder(id: String?): Reminder? =
            id?.let { preferences.getString(it, null) }?.let { gson.fromJson(it, Reminder::class.java) }

    /**
     * Counts every entry in the file, including any that getReminders skips.
     */
    fun getCount(): Int = preferences.all.size

    fun saveReminder(reminder: Reminder) {
        preferences.edit().putString(reminder.id, gson.toJson(reminder)).apply()
    }

    fun removeReminder(id: String?) {
        // A null id does nothing.
        if (id != null) preferences.edit().remove(id).apply()
    }
}
