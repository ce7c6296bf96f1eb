package se.ixlanor.mindfulness.i

import h.a.a.a.b0
import se.ixlanor.mindfulness.h.BillingComponent

/** The purchases the store reports for the subscriptions and the guest pass the config names. */
class PurchaseRepository(private val billing: BillingComponent, private val config: ConfigRepository) {

    fun refreshPurchases() {
        billing.refresh()
    }

    fun purchases(): List<b0> = billing.purchases()

    /** The latest purchase of a subscription or of the guest pass, or null. */
    fun getActivePurchase(): b0? = purchases().lastOrNull {
        it.productIdentifier in config.getSubscriptionIds() || it.productIdentifier == config.getGuestPassProductId()
    }

    fun subscriptionState(): SubscriptionState {
        val purchase = getActivePurchase() ?: return SubscriptionState.NONE
        return if (purchase.productIdentifier == config.getGuestPassProductId()) SubscriptionState.GUEST_PASS
        else SubscriptionState.ACTIVE
    }
}
