package se.ixlanor.mindfulness.i

import android.content.Context
import app.message.data.model.Message
import com.google.gson.Gson

/**
 * The messages pushed to the app, one JSON entry each in the SharedPreferences file "messages",
 * keyed by their kind and id: a message saved again with the same id replaces the earlier one.
 */
class MessageRepository(context: Context) {

    private val preferences = context.getSharedPreferences("messages", Context.MODE_PRIVATE)
    private val gson = Gson()

    fun saveMessage(message: Message) {
        preferences.edit().putString(key(message.javaClass, message.id), gson.toJson(message)).apply()
    }

    /** The saved messages of one kind that have not expired. */
    fun <T : Message> getMessages(type: Class<T>): List<T> {
        val now = System.currentTimeMillis()
        return preferences.all.filterKeys { it.startsWith(type.simpleName + "/") }.values
                .mapNotNull { (it as? String)?.let { json -> gson.fromJson(json, type) } }
                .filter { it.expiration > now }
    }

    fun removeMessage(message: Message) {
        preferences.edit().remove(key(message.javaClass, message.id)).apply()
    }

    private fun key(type: Class<*>, id: String) = type.simpleName + "/" + id
}
