package app.data.domain.models

/**
 * The answer to a redeem request: whether the code was accepted, and until when (epoch
 * milliseconds).
 */
data class RedeemCodeResponse(
        var success: Boolean = false,
        var endDate: Long? = null,
        var error: String? = null
)
