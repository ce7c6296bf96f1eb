package se.ixlanor.mindfulness.i

import android.content.Context

/** App settings the screens hand each other, in SharedPreferences. */
class Settings(context: Context) {

    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** Set when a purchase or redeemed code changed what the user owns, so content is reloaded. */
    var pendingReload: Boolean
        get() = preferences.getBoolean("pending_reload", false)
        set(value) = preferences.edit().putBoolean("pending_reload", value).apply()
}
