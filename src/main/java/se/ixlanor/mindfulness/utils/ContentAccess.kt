package se.ixlanor.mindfulness.utils

import content.api.client.model.AudioFile
import se.ixlanor.domain.repositories.ContentRepository

/**
 * What plays without a subscription: the preview session of a product, and nothing else.
 */
object ContentAccess {

    fun canPlay(content: ContentRepository, audioFile: AudioFile, subscribed: Boolean): Boolean =
            subscribed || content.getProduct(audioFile.productId)?.previewAudioFileId == audioFile.id
}
