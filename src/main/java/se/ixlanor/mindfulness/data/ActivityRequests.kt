package se.ixlanor.mindfulness.data

/**
 * Request codes of activities started for a result.
 */
object ActivityRequests {
    /** The Google Fit permission request (the settings screen asks with the same code). */
    const val requestCode = 1002
}
