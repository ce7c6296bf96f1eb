package backend.api.client.model

import java.io.Serializable

/**
 * A teacher, who is also the author of products and challenges.
 */
data class Teacher(
        var id: String = "",
        var name: String = "",
        var description: String? = null,
        var image: String? = null
) : Serializable
