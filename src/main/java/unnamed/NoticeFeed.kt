package unnamed

import org.json.JSONObject

/**
 * The daily notices of the home widget, parsed from the widget data:
 * `{"notices": [{"quote": "…", "author": "…", "timestamp": <epoch ms>}, …]}`, in time order.
 * [notices] is null when the key is absent.
 */
class NoticeFeed(data: String) {
    val notices: List<Notice>? = JSONObject(data).optJSONArray("notices")?.let { array ->
        (0 until array.length()).mapNotNull { array.optJSONObject(it) }.map { item ->
            Notice(
                quote = item.stringOrNull("quote"),
                author = item.stringOrNull("author"),
                timestamp = item.optLong("timestamp"),
            )
        }
    }

    data class Notice(val quote: String?, val author: String?, val timestamp: Long)
}
