package backend.api.client.model

/**
 * A redeemed promo code: the company that issued it and the end of the access it grants (epoch
 * milliseconds).
 */
data class PromoCodeSystem(
        var id: String? = null,
        var companyId: String? = null,
        var endDate: Long? = null
)
