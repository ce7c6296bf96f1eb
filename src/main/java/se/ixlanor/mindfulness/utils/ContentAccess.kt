package se.ixlanor.mindfulness.utils

import content.api.client.model.AudioFile
import content.api.client.model.Product
import se.ixlanor.domain.models.Challenge
import se.ixlanor.domain.repositories.ContentRepository

/**
 * What plays without a subscription: free products and challenges, the preview session of a
 * product, and the sessions of a free course or challenge they are played from.
 */
object ContentAccess {

    fun isUnlocked(product: Product, subscribed: Boolean): Boolean = subscribed || product.free

    fun isUnlocked(challenge: Challenge, subscribed: Boolean): Boolean = subscribed || challenge.free

    /**
     * [groupId] is the course or challenge the session is played from, or null.
     */
    fun canPlay(content: ContentRepository, audioFile: AudioFile, groupId: String?, subscribed: Boolean): Boolean {
        val product = content.getProduct(audioFile.productId)
        if (subscribed || product?.free == true || product?.previewAudioFileId == audioFile.id) return true
        val course = content.getProduct(groupId)
        if (course != null && course.free && audioFile.id in course.audioFileIds) return true
        val challenge = content.getChallenge(groupId)
        return challenge != null && challenge.free && audioFile.id in challenge.audioFileIds
    }
}
