/*
 * Settings screen contract: switch states, a language list with its selected position, and a
 * Google Fit permission request.
 */
package se.ixlanor.mindfulness.view

import java.util.ArrayList

interface SettingsScreen {
    fun requestGoogleFitPermission()
    fun setBellsInGuided(checked: Boolean)
    fun setAlwaysOn(checked: Boolean)
    fun showLanguages(languages: ArrayList<String>, position: Int)
}
