package se.ixlanor.mindfulness.fragment

/**
 * A player that decides what the back key does on its screen; the player activities hand it
 * every back press.
 */
abstract class PlayerBackFragment : BaseFragment() {

    abstract fun handleBackPress()
}
