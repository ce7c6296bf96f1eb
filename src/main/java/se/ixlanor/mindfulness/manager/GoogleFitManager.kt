package se.ixlanor.mindfulness.manager

import android.app.Activity
import android.content.Context

/**
 * The Google Fit connection. No fitness service runs here: the connection is a stored on/off
 * state that connect and disconnect set.
 */
class GoogleFitManager {

    fun hasPermission(context: Context): Boolean {
        return prefs(context).getBoolean(KEY_CONNECTED, false)
    }

    fun connect(activity: Activity) {
        prefs(activity).edit().putBoolean(KEY_CONNECTED, true).apply()
    }

    fun disconnect(activity: Activity) {
        prefs(activity).edit().putBoolean(KEY_CONNECTED, false).apply()
    }

    private fun prefs(context: Context) =
            context.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    companion object {
        private const val PREFS = "google-fit"
        private const val KEY_CONNECTED = "connected"

        private val defaultManager = GoogleFitManager()

        fun defaultManager(): GoogleFitManager = defaultManager
    }
}
