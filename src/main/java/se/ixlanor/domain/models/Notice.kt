package se.ixlanor.domain.models

import java.io.Serializable

/**
 * A daily notice: a short text (a quote) with its author, a title and an image.
 */
data class Notice(
        var id: String = "",
        var title: String? = null,
        var text: String = "",
        var author: String? = null,
        var image: String? = null
) : Serializable
