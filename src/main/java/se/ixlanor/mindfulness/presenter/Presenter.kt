package se.ixlanor.mindfulness.presenter

/**
 * Contract of every presenter. A screen either attaches its presenter to BaseActivity or
 * BaseFragment, which then call these with its own lifecycle, or calls them itself.
 */
interface Presenter {
    fun resume() {}

    fun pause() {}

    fun destroy() {}
}
