// Stand-in for the billing library's store connection (package h.a.a.a): it answers unpaid. Product
// details come from the data file assets/billing_store.json; there are no purchases, and a purchase
// flow ends unpurchased. Only a test's own call to markPurchased adds a purchase.
package h.a.a.a

import android.content.Context
import android.os.Handler
import android.os.Looper
import org.json.JSONObject
import java.util.UUID

class BillingStore private constructor(context: Context) {

    private val products = LinkedHashMap<String, w>()
    private val purchases = mutableListOf<b0>()
    private val country: String
    private val handler = Handler(Looper.getMainLooper())
    private var connections = 0

    init {
        val json = context.assets.open(DATA_FILE).bufferedReader().use { JSONObject(it.readText()) }
        country = json.optString("country", "")
        val list = json.getJSONArray("products")
        for (i in 0 until list.length()) {
            val p = list.getJSONObject(i)
            val id = p.getString("id")
            products[id] = w(id,
                    p.optString("title", id),
                    p.getString("currency"),
                    p.getDouble("price"),
                    p.optString("period").takeIf { it.isNotEmpty() },
                    p.optString("freeTrialPeriod").takeIf { it.isNotEmpty() },
                    if (p.has("introductoryPrice")) p.getDouble("introductoryPrice") else null)
        }
    }

    fun connect() {
        synchronized(this) { connections++ }
    }

    fun release() {
        synchronized(this) { if (connections > 0) connections-- }
    }

    /** The store's country code, as the store reports it for the signed-in account. */
    fun country(): String = country

    fun productDetails(productId: String): w? = products[productId]

    fun purchases(): List<b0> = synchronized(this) { purchases.toList() }

    /** Opens the purchase flow; the flow ends unpurchased, so [onResult] gets null on the main thread. */
    fun launchPurchaseFlow(productId: String, payload: String?, onResult: (b0?) -> Unit) {
        handler.post { onResult(null) }
    }

    /** For tests only: records a purchase of [productId] as if the store had made it. */
    fun markPurchased(productId: String, payload: String?): b0 {
        val purchase = b0(productId, UUID.randomUUID().toString(), System.currentTimeMillis(), payload)
        synchronized(this) { purchases.add(purchase) }
        return purchase
    }

    /** For tests only: offers [details] beside the data file's products (e.g. one with an introductory price). */
    fun offerProduct(details: w) {
        synchronized(this) { products[details.productIdentifier] = details }
    }

    /** For tests only: forgets the purchases markPurchased made. */
    fun clearPurchases() {
        synchronized(this) { purchases.clear() }
    }

    companion object {
        const val DATA_FILE = "billing_store.json"

        @Volatile
        private var instance: BillingStore? = null

        @JvmStatic
        fun getInstance(context: Context): BillingStore =
                instance ?: synchronized(this) {
                    instance ?: BillingStore(context.applicationContext).also { instance = it }
                }
    }
}
