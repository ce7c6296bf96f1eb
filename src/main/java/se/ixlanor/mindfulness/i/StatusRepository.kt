/*
 * Keeps notice history in the "notice-status" preferences: noticeShown writes the id, the count
 * plus one and the time in one edit, and the getters read them back.
 */
package se.ixlanor.mindfulness.i

import android.content.Context

/** Which notices were shown: the last one and how many, in SharedPreferences. */
class StatusRepository(context: Context) {

    private val preferences = context.getSharedPreferences("notice-status", Context.MODE_PRIVATE)

    fun getLastNoticeId(): String? = preferences.getString("last_notice_id", null)

    fun getShownCount(): Int = preferences.getInt("shown_count", 0)

    fun noticeShown(id: String) {
        preferences.edit()
                .putString("last_notice_id", id)
                .putInt("shown_count", getShownCount() + 1)
                .putLong("last_shown_time", System.currentTimeMillis())
                .apply()
    }

    /**
     * With nothing recorded yet this reads "shown 0, last -".
     */
    fun getStatus(): String = "shown ${getShownCount()}, last ${getLastNoticeId() ?: "-"}"
}
