package se.ixlanor.mindfulness.fragment

/**
 * A fragment that takes the back presses of its activity.
 */
interface OnBackPressedListener {

    fun handleBackPressed()
}
