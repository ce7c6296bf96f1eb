package se.ixlanor.mindfulness.h

import android.app.Activity
import h.a.a.a.b0
import h.a.a.a.w

/** What the screens use of billing: product details, the purchase flow and its outcome. */
interface ActivityComponent {

    interface Listener {
        /**
         * A purchase flow ended ([start] true; [purchase] is null when nothing was bought) or a
         * refresh found an owned purchase ([start] false).
         */
        fun onPurchaseVerified(details: w, purchase: b0?, start: Boolean)
    }

    fun addListener(listener: Listener)

    fun removeListener(listener: Listener)

    fun queryProductDetails(productId: String, subscription: Boolean, callback: (w?) -> Unit)

    /** Starts the store's purchase flow; [view] names the screen, kept in the purchase payload. */
    fun purchase(activity: Activity, productId: String, view: String?)

    fun isPurchased(productId: String): Boolean
}
