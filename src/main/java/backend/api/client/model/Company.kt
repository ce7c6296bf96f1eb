package backend.api.client.model

import java.io.Serializable

/**
 * A company that hands out promo codes.
 */
data class Company(
        var id: String = "",
        var name: String = "",
        var description: String? = null,
        var logoLink: String? = null
) : Serializable
