package se.ixlanor.domain.models

import java.io.Serializable

/**
 * A built-in timed meditation: an optional guiding audio over a background image, with a total
 * length and a bell interval in seconds (-1 for none).
 */
data class DefaultMeditation(
        var id: String = "",
        var type: Int = 0,
        var title: String = "",
        var description: String? = null,
        var background: String? = null,
        var audioUrl: String? = null,
        var totalDuration: Int = 600,
        var bellsInterval: Int = -1
) : Serializable
