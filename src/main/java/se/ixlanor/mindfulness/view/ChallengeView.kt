package se.ixlanor.mindfulness.view

import backend.api.client.model.Teacher
import content.api.client.model.AudioFile
import content.api.client.model.Product
import se.ixlanor.domain.models.Challenge

/**
 * The challenge screen as ChallengePresenter drives it.
 */
interface ChallengeView {

    /** buttonState: 0 no preview, 1 preview ready, 2 preview playing. */
    fun updatePlayerState(playerVisible: Boolean, buttonVisible: Boolean, buttonState: Int)

    fun onAudioSelected(product: Product, audioFile: AudioFile, challenge: Challenge)

    fun loadChallengeImage(challenge: Challenge)

    /** Shares the challenge with the names of its authors. */
    fun showAuthors(challenge: Challenge, authors: List<Teacher>)

    fun showPremium()
}
