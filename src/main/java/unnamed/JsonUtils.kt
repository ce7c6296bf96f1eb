/*
 * Reads typed values from org.json objects and converts objects into plain Kotlin maps. The OrNull
 * readers check that the key is present and then defer to the Nullable readers, which turn a JSON
 * null into Kotlin null before any typed getter runs.
 */
package unnamed

import java.util.Date
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Throws JSONException when the key is absent or its value is not a string, and leaves the parsing
 * itself to DateParser.
 */
@Throws(JSONException::class)
fun getDate(jsonObject: JSONObject, key: String): Date = DateParser.parse(jsonObject.getString(key))

@Throws(JSONException::class)
fun getNullableInteger(jsonObject: JSONObject, key: String): Int? {
    // isNull is also true for a missing key, so an absent field yields null here instead of
    // throwing.
    return if (jsonObject.isNull(key)) {
        null
    } else {
        jsonObject.getInt(key)
    }
}

@Throws(JSONException::class)
fun getNullableString(jsonObject: JSONObject, key: String): String? {
    return if (jsonObject.isNull(key)) {
        null
    } else {
        jsonObject.getString(key)
    }
}

@Throws(JSONException::class)
fun getNullableDate(jsonObject: JSONObject, key: String): Date? {
    return if (jsonObject.isNull(key)) {
        null
    } else {
        getDate(jsonObject, key)
    }
}

@Throws(JSONException::class)
fun getIntegerOrNull(jsonObject: JSONObject, key: String): Int? {
    return if (jsonObject.has(key)) {
        getNullableInteger(jsonObject, key)
    } else {
        null
    }
}

@Throws(JSONException::class)
fun getStringOrNull(jsonObject: JSONObject, key: String): String? {
    return if (jsonObject.has(key)) {
        getNullableString(jsonObject, key)
    } else {
        null
    }
}

// Recursively converts nested maps and lists, replacing JSONObject.NULL with null.
fun toPlainMap(map: Map<*, *>): Map<*, *> {
    // Keys stay as they are and only values change, so {"a": NULL, "b": {"c": NULL}} becomes
    // {a=null, b={c=null}}.
    return map.mapValues { entry ->
        val value = entry.value
        when (value) {
            is Map<*, *> -> toPlainMap(value)
            is List<*> -> value.toPlainList()
            JSONObject.NULL -> null
            else -> value
        }
    }
}

// When deep is set, nested objects and arrays are converted as well.
fun toMap(jsonObject: JSONObject, deep: Boolean = false): Map<String, Any?> {
    return jsonObject.keys()
        .iterator()
        .asSequence()
        .map { key ->
            if (deep) {
                val value = when (val value = jsonObject[key]) {
                    is JSONObject -> toMap(value, deep = true)
                    is JSONArray -> value.toList()
                    else -> value
                }
                key to value
            } else {
                // Without deep, nested JSONObject, JSONArray and JSONObject.NULL values are
                // returned as stored.
                key to jsonObject[key]
            }
        }
        .toMap()
}
