/*
 * Keeps, for each name, the time opt-out began and the closed time ranges it was in effect, in one
 * preferences store. setOptOutSince opens a period under "optOutSince:<name>", and clearOptOut
 * closes it into the "optOutIntervals:<name>" string. getAllIntervals reads the ranges of every
 * name, open and closed, and pruneIntervals drops old closed ranges.
 */
package unnamed

import android.content.Context
import android.content.SharedPreferences
import kotlin.math.max
import kotlin.math.min

class OptOutIntervalStore(context: Context, name: String) {
    companion object {
        /**
         * One lock is shared by all instances, so stores with different names that share these
         * preferences never interleave their edits.
         */
        val lock = Any()
    }

    val prefs = crashPrefs(context)
    val optOutSinceKey = "optOutSince:$name"
    val optOutIntervalsKey = "optOutIntervals:$name"

    fun getOptOutSince(): Long? {
        if (!prefs.contains(optOutSinceKey)) {
            return null
        }

        return prefs.getLong(optOutSinceKey, 0)
    }

    fun getAllIntervals(optOutAt: Long): List<LongRange> {
        synchronized(lock) {
            val allPrefs = prefs.all
            val intervals =
                filterKeysByPrefix(allPrefs, "optOutIntervals:").flatMap { key ->
                    parseIntervals(allPrefs[key] as? String)
                }

            // An open period is reported as closed at optOutAt. The bounds are ordered so that a
            // start after optOutAt still gives a non-empty range: since 50 with optOutAt 40 gives
            // 40..50.
            val activeIntervals = filterKeysByPrefix(allPrefs, "optOutSince:").mapNotNull { key ->
                val since = allPrefs[key] as? Long ?: return@mapNotNull null
                min(since, optOutAt)..max(since, optOutAt)
            }

            return intervals + activeIntervals
        }
    }

    fun setOptOutSince(optOutAt: Long) {
        synchronized(lock) {
            val previous = getOptOutSince()
            // Only an earlier start replaces the stored one. With 100 stored, calling with 80
            // first stores 80..100 as an interval and then sets 80. Calling with 120 changes
            // nothing.
            if (previous == null || previous > optOutAt) {
                if (previous != null) {
                    clearOptOut(optOutAt)
                }

                commitEditor(prefs.edit().putLong(optOutSinceKey, optOutAt))
            }
        }
    }

    fun clearOptOut(optOutAt: Long) {
        synchronized(lock) {
            val optOutSince = getOptOutSince() ?: return
            val range = when {
                optOutSince <= optOutAt -> optOutSince..optOutAt
                else -> optOutAt..optOutSince
            }

            // The new range is appended last, so any compaction merges the two oldest stored
            // ranges.
            val intervals = compactIntervals(
                parseIntervals(prefs.getString(optOutIntervalsKey, null)) + listOf(range)
            )

            val editor = prefs.edit()
                .putString(optOutIntervalsKey, joinIntervals(intervals))
                .remove(optOutSinceKey)
            commitEditor(editor)
        }
    }

    fun pruneIntervals(minTime: Long) {
        synchronized(lock) {
            val allPrefs = prefs.all
            val editor = prefs.edit()
            var didChange = false
            filterKeysByPrefix(allPrefs, "optOutIntervals:").forEach { key ->
                val intervals = parseIntervals(allPrefs[key] as? String)
                // A range that ends exactly at minTime is dropped.
                val filtered = intervals.filter { it.last > minTime }

                if (filtered.size != intervals.size) {
                    didChange = true
                    editor.putString(key, joinIntervals(filtered))
                }
            }

            if (didChange) {
                editor.apply()
            }
        }
    }

    fun filterKeysByPrefix(
        values: Map<String, *>,
        prefix: String,
    ): List<String> {
        return values.keys.filter { key -> key.startsWith(prefix) }
    }

    // Intervals are stored as "first:last" pairs separated by ';'.
    fun parseIntervals(raw: String?): List<LongRange> {
        if (raw == null) {
            return emptyList()
        }

        // Malformed entries are skipped: "1:5;x;7:9" yields 1..5 and 7..9, and an empty string
        // yields no ranges.
        return raw.split(';').mapNotNull { entry ->
            val parts = entry.split(':')
            val from = parts.getOrNull(0)?.toLongOrNull()
            val until = parts.getOrNull(1)?.toLongOrNull()
            when {
                from == null || until == null -> null
                else -> from..until
            }
        }
    }

    fun joinIntervals(intervals: List<LongRange>): String {
        return intervals.joinToString(";") { interval ->
            "${interval.first}:${interval.last}"
        }
    }

    // Once there are more than 32 intervals, the first two are merged into one.
    fun compactIntervals(intervals: List<LongRange>): List<LongRange> {
        if (intervals.size <= 32) {
            return intervals
        }

        val first = intervals[0]
        val second = intervals[1]
        // The merged range also covers the gap between the two ranges, so 1..2 and 8..9 become
        // 1..9. Only one merge happens per call.
        return listOf(min(first.first, second.first)..max(first.last, second.last)) +
            intervals.drop(2)
    }

    fun commitEditor(editor: SharedPreferences.Editor) {
        // A failed write is only logged and is not retried.
        if (editor.commit()) {
            return
        }

        ErrorLog.log("the native crash preferences could not be written")
    }
}
