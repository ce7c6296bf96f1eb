/*
 * Adds one button per subscription id and fills it in once the billing component returns that
 * product's details. A tap starts the purchase flow, with the "screen" argument passed as the
 * purchase's view. The fragment listens to billing only between onStart and onStop, so a flow that
 * ends while it is stopped is not seen here. A flow that ends with a purchase finishes the
 * activity with RESULT_OK. One that ends without a purchase shows a pending toast.
 */
package se.ixlanor.mindfulness.fragment

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast
import h.a.a.a.b0
import h.a.a.a.w
import se.brabero.mind.en.R
import se.ixlanor.mindfulness.h.ActivityComponent

/**
 * The subscriptions on sale with their prices; a tap starts the store's purchase flow, and a
 * purchase ends the screen with RESULT_OK. The "screen" argument names where it was opened from.
 */
open class SubscribeFragment : BaseFragment(), ActivityComponent.Listener {

    /**
     * Looked up on each access, so it throws IllegalStateException when no BillingComponent is
     * registered.
     */
    protected val billing: ActivityComponent
        get() = appComponent.getActivityComponent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_subscribe, container, false)
        val products = view.findViewById<LinearLayout>(R.id.subscribe_products)
        for (productId in productIds()) {
            // BillingComponent runs the callback at once, so buttons follow productIds() order.
            // Ids the store has no details for get no button.
            billing.queryProductDetails(productId, true) { details ->
                if (details != null) {
                    val button = inflater.inflate(R.layout.item_subscribe_product, products, false) as Button
                    button.text = getString(R.string.subscribe_product_price, details.title, details.priceText)
                    button.setOnClickListener { purchase(details) }
                    products.addView(button)
                }
            }
        }
        return view
    }

    /** The product the screen was opened for ("subscription-id"), else the subscriptions of the config. */
    protected fun productIds(): List<String> =
            requireActivity().intent.getStringExtra("subscription-id")?.let { listOf(it) }
                    ?: appComponent.getConfigRepository().getSubscriptionIds()

    protected fun purchase(details: w) {
        // A missing bundle or screen argument gives a null view, which BillingComponent stores in
        // the payload as an empty string.
        billing.purchase(requireActivity(), details.productIdentifier, arguments?.getString(SCREEN))
    }

    override fun onStart() {
        super.onStart()
        // addIfAbsent keeps a repeated onStart from registering this fragment twice.
        billing.addListener(this)
    }

    override fun onStop() {
        // Removed before super.onStop, so no result reaches a stopped fragment.
        billing.removeListener(this)
        super.onStop()
    }

    override fun onPurchaseVerified(details: w, purchase: b0?, start: Boolean) {
        // Refresh reports (start false) are ignored. So are results that arrive after the fragment
        // is detached, when requireActivity would throw.
        if (!start || !isAdded) return
        if (purchase != null) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else {
            Toast.makeText(requireContext(), R.string.subscribe_purchase_pending, Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val SCREEN = "screen"

        @JvmStatic
        fun newInstance(screen: String?): SubscribeFragment = SubscribeFragment().apply {
            arguments = Bundle().apply { putString(SCREEN, screen) }
        }
    }
}
