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

    private fun key(type: Class<*>, id: String) = type.simpleName + "/" + id
}
