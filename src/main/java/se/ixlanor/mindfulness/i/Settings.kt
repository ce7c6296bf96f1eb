package se.ixlanor.mindfulness.i

import android.content.Context

/** App settings the screens hand each other, in SharedPreferences. */
class Settings(context: Context) {

    private val preferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE)

    /** Set when a purchase or redeemed code changed what the user owns, so content is reloaded. */
    var pendingReload: Boolean
        get() = preferences.getBoolean("pending_reload", false)
        set(value) = preferences.edit().putBoolean("pending_reload", value).apply()

    /** Keeps the screen on while a meditation plays. */
    var alwaysOn: Boolean
        get() = preferences.getBoolean("always_on", false)
        set(value) = preferences.edit().putBoolean("always_on", value).apply()

    /** Rings the interval bells in guided meditations too. */
    var bellsInGuided: Boolean
        get() = preferences.getBoolean("bells_in_guided", true)
        set(value) = preferences.edit().putBoolean("bells_in_guided", value).apply()
}
