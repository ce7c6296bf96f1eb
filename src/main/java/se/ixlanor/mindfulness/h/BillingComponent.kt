package se.ixlanor.mindfulness.h

import android.app.Activity
import android.content.Context
import h.a.a.a.BillingStore
import h.a.a.a.b0
import h.a.a.a.w
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList
import se.ixlanor.mindfulness.utils.PriceFormatter

/** The app's link to the billing store: product details, purchases and the purchase flow. */
class BillingComponent(context: Context) : ActivityComponent {

    private val store = BillingStore.getInstance(context)
    private val listeners = CopyOnWriteArrayList<ActivityComponent.Listener>()

    override fun addListener(listener: ActivityComponent.Listener) {
        listeners.addIfAbsent(listener)
    }

    override fun removeListener(listener: ActivityComponent.Listener) {
        listeners.remove(listener)
    }

    override fun queryProductDetails(productId: String, subscription: Boolean, callback: (w?) -> Unit) {
        callback(store.productDetails(productId))
    }

    /** The owned purchase of [productId], or null. */
    fun queryPurchase(productId: String, subscription: Boolean): b0? =
            store.purchases().lastOrNull { it.productIdentifier == productId }

    fun purchases(): List<b0> = store.purchases()

    override fun isPurchased(productId: String): Boolean = queryPurchase(productId, true) != null

    override fun purchase(activity: Activity, productId: String, view: String?) {
        val payload = JSONObject().put("view", view ?: "").toString()
        store.launchPurchaseFlow(productId, payload) { purchase ->
            val details = store.productDetails(productId) ?: return@launchPurchaseFlow
            listeners.forEach { it.onPurchaseVerified(details, purchase, true) }
        }
    }

    /** The purchase tokens the realtime notifications are looked up by. */
    fun rtSource(): List<String> = store.purchases().map { it.token }

    /** Reports each owned purchase to the listeners again. */
    fun refresh() {
        store.purchases().forEach { purchase ->
            store.productDetails(purchase.productIdentifier)?.let { details ->
                listeners.forEach { it.onPurchaseVerified(details, purchase, false) }
            }
        }
    }

    /**
     * Gives true while the latest owned subscription is inside its free trial, false otherwise.
     */
    fun observeTrial(callback: (Boolean?) -> Unit) {
        val purchase = store.purchases().lastOrNull()
        val details = purchase?.let { store.productDetails(it.productIdentifier) }
        val trial = details?.subscriptionFreeTrialPeriod
        callback(purchase != null && trial != null &&
                System.currentTimeMillis() < PriceFormatter.addPeriod(purchase.purchaseTime, trial))
    }

    /** The store's country code. */
    fun countrySource(): String = store.country()
}
