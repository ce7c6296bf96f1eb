package se.ixlanor.mindfulness.i

import android.content.Context

/** Holds the user's preferences, opened on first use. */
class PreferencesModule {

    private var preferences: Preferences? = null

    @Synchronized
    fun preferences(context: Context): Preferences =
            preferences ?: Preferences(context).also { preferences = it }
}
