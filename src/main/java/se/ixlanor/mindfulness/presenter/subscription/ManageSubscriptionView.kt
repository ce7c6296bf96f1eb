/*
 * Receives the active purchase's start, end, trial flag and formatted price.
 */
package se.ixlanor.mindfulness.presenter.subscription

import java.util.Date

interface ManageSubscriptionView {
    fun showSubscriptionInfo(startTime: Date, endTime: Date, trial: Boolean, price: String)
}
