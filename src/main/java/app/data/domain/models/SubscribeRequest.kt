package app.data.domain.models

/**
 * A newsletter list member.
 */
data class SubscribeRequest(
        var email_address: String = "",
        var status: String = "subscribed"
)
