/*
 * Actions the main screen offers: subscription, deep links and startup dialogs.
 */
package se.ixlanor.mindfulness.view

interface MainView {
    fun openSubscription()
    fun openDeepLink(deepLink: String)
    fun handleStartupDialogs()
}
