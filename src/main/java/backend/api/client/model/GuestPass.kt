package backend.api.client.model

/**
 * The guest passes of a subscriber: max passes, counter of those used, and the key and code that
 * a shared pass carries.
 */
data class GuestPass(
        var counter: Int? = null,
        var max: Int? = null,
        var key: String? = null,
        var code: String? = null
)
