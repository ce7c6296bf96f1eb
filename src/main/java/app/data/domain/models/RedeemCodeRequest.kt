package app.data.domain.models

/**
 * A product code to redeem, from the company that issued it, for the signed-in user.
 */
data class RedeemCodeRequest(
        var code: String = "",
        var companyId: String? = null,
        var userToken: String? = null
)
