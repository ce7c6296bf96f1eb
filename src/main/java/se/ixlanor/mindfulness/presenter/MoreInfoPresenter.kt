package se.ixlanor.mindfulness.presenter

import android.app.Activity
import h.a.a.a.b0
import h.a.a.a.w
import se.ixlanor.mindfulness.h.ActivityComponent
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.view.MoreInfoView

/**
 * The offer of the first subscription of the config: its price, and its purchase flow; a purchase
 * ends the screen with success. The view is the activity the purchase flow starts from.
 */
class MoreInfoPresenter(private val billing: ActivityComponent,
                        private val repositories: AppComponent,
                        private val view: MoreInfoView) : Presenter, ActivityComponent.Listener {

    private val productId: String?
        get() = repositories.getConfigRepository().getSubscriptionIds().firstOrNull()

    fun refreshPrice() {
        val id = productId ?: return
        billing.queryProductDetails(id, true) { details -> if (details != null) view.showPrice(details) }
    }

    fun subscribe() {
        val id = productId ?: return
        billing.addListener(this)
        billing.purchase(view as Activity, id, "more_info")
    }

    override fun onPurchaseVerified(details: w, purchase: b0?, start: Boolean) {
        if (!start) return
        billing.removeListener(this)
        if (purchase != null) view.finishWithSuccess()
    }

    override fun destroy() {
        billing.removeListener(this)
    }
}
