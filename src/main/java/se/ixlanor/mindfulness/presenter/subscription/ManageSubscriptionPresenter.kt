package se.ixlanor.mindfulness.presenter.subscription

import java.util.Date
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.presenter.Presenter
import se.ixlanor.mindfulness.utils.PriceFormatter

/**
 * The active purchase: when it started, when its trial or current period ends, and its price.
 * Without an active purchase nothing is shown.
 */
class ManageSubscriptionPresenter(private val repositories: AppComponent,
                                  private val view: ManageSubscriptionView) : Presenter {

    override fun resume() {
        val purchase = repositories.getPurchaseRepository().getActivePurchase() ?: return
        repositories.getActivityComponent().queryProductDetails(purchase.productIdentifier, true) { details ->
            if (details != null) {
                val now = System.currentTimeMillis()
                val trialEnd = PriceFormatter.addPeriod(purchase.purchaseTime, details.subscriptionFreeTrialPeriod)
                val trial = details.haveTrialPeriod && now < trialEnd
                var end = PriceFormatter.addPeriod(trialEnd, details.subscriptionPeriod)
                // A subscription renews: its current period is the one that ends after now. A
                // guest pass runs one period.
                if (purchase.productIdentifier != repositories.getConfigRepository().getGuestPassProductId()) {
                    while (end <= now) {
                        val next = PriceFormatter.addPeriod(end, details.subscriptionPeriod)
                        if (next <= end) break
                        end = next
                    }
                }
                view.showSubscriptionInfo(Date(purchase.purchaseTime), Date(if (trial) trialEnd else end), trial, details.priceText)
            }
        }
    }
}
