package se.ixlanor.domain.models

import java.io.Serializable

/**
 * A challenge: a series of sessions (audio files of catalog products), one a day, by its authors
 * (teacher ids).
 */
data class Challenge(
        var id: String = "",
        var title: String = "",
        var description: String? = null,
        var image: String? = null,
        var audioFileIds: List<String> = emptyList(),
        var authorIds: List<String> = emptyList()
) : Serializable
