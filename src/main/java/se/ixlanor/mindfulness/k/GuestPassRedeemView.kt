/*
 * Outcomes of checking and redeeming a guest pass, which the presenter calls from its network
 * callbacks.
 */
package se.ixlanor.mindfulness.k

import h.a.a.a.w

interface GuestPassRedeemView {
    fun showErrorMessage()
    fun showSubscriptionDetails(details: w)
    fun openSubscription(subscriptionId: String)
    fun showExpiredErrorMessage()
    fun showSubscribedMessage()
    fun showRedeemButtonMessage()
    fun showEmptyErrorMessage()
    fun showSameUserMessage()
    fun showAlreadySubscribedMessage()
}
