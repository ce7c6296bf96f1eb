package unnamed

import org.json.JSONObject

/**
 * The daily meditations of the home widget, parsed from the widget data:
 * `{"meditations": [{"id": "…", "title": "…", "imageUrl": "…", "timestamp": <epoch ms>}, …]}`, in time order.
 * [meditations] is null when the key is absent.
 */
class MeditationFeed(data: String) {
    val meditations: List<Meditation>? = JSONObject(data).optJSONArray("meditations")?.let { array ->
        (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map { item ->
            Meditation(
                id = item.stringOrNull("id"),
                title = item.stringOrNull("title"),
                imageUrl = item.stringOrNull("imageUrl"),
                timestamp = item.optLong("timestamp"),
            )
        }
    }

    data class Meditation(val id: String?, val title: String?, val imageUrl: String?, val timestamp: Long)
}

/** The string at [name], or null when it is absent or JSON null. */
internal fun JSONObject.stringOrNull(name: String): String? = if (isNull(name)) null else optString(name)
