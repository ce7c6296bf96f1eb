package content.api.client.model

import java.io.Serializable

/**
 * One session of a product: an audio file with its length in seconds.
 */
data class AudioFile(
        var id: String = "",
        var productId: String = "",
        var title: String = "",
        var url: String = "",
        var duration: Int = 0,
        var position: Int = 0
) : Serializable
