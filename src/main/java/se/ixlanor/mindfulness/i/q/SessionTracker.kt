package se.ixlanor.mindfulness.i.q

import se.ixlanor.mindfulness.h.BillingComponent
import se.ixlanor.mindfulness.i.PurchaseRepository
import se.ixlanor.mindfulness.i.Settings

/** This run of the app: when it started, in which country, and what it can reach. */
class SessionTracker(val country: String,
                     val settings: Settings,
                     val billing: BillingComponent,
                     val rtWatcher: RtWatcher,
                     val subscriptions: PurchaseRepository) {

    val startTime = System.currentTimeMillis()
}
