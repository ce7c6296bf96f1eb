/*
 * Presents one challenge, looked up once at construction. resume loads its image on the first pass
 * only, then lets the base class listen for purchases and draw the state. The challenge counts as
 * unlocked whenever the user is subscribed. Locked users get the premium screen from play and buy,
 * and a preview taken from the product of the challenge's first session. A missing challenge shows
 * the player with every flag off, and play and share then do nothing.
 */
package se.ixlanor.mindfulness.presenter

import content.api.client.model.AudioFile
import se.ixlanor.domain.models.Challenge
import se.ixlanor.mindfulness.h.ActivityComponent
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.storage.LocalStore
import se.ixlanor.mindfulness.view.ChallengeView

/**
 * A challenge's screen: play the next session for subscribers, buy and preview for the others, share.
 */
class ChallengePresenter(
        private val challengeId: String,
        private val localStore: LocalStore,
        activityComponent: ActivityComponent,
        private val appComponent: AppComponent,
        view: ChallengeView?
) : LockedContentPresenter<ChallengeView>(activityComponent, view) {

    private val content = appComponent.getContentRepository()
    /**
     * Read once, so a challenge that appears in the content later is not seen by this presenter.
     */
    private val challenge: Challenge? = content.getChallenge(challengeId)
    private var imageShown = false

    private fun isUnlocked(): Boolean = challenge != null && appComponent.isSubscribed()

    /** The preview session of the product of the challenge's first session, if it has one. */
    private fun previewAudio(): AudioFile? {
        val first = content.getChallengeAudioFiles(challengeId).firstOrNull() ?: return null
        return content.getAudioFile(content.getProduct(first.productId)?.previewAudioFileId)
    }

    override fun resume() {
        if (challenge != null && !imageShown) {
            view?.loadChallengeImage(challenge)
            imageShown = true
        }
        super.resume()
    }

    override fun showState() {
        if (challenge == null) {
            // Everything is off and the preview state is 0, so nothing is offered for a missing
            // challenge.
            view?.updatePlayerState(false, false, 0)
            return
        }
        val unlocked = isUnlocked()
        view?.updatePlayerState(unlocked, !unlocked, previewState(unlocked, previewAudio()))
    }

    /** Plays the first session not yet completed, or the first one. */
    fun onPlayClicked() {
        val challenge = challenge ?: return
        if (!isUnlocked()) {
            view?.showPremium()
            return
        }
        val sessions = content.getChallengeAudioFiles(challengeId)
        // Example: with sessions A, B and C and only A completed, B plays; with all completed, A
        // plays again; with no sessions, nothing plays.
        val next = sessions.firstOrNull { !localStore.isCompleted(it.id) } ?: sessions.firstOrNull() ?: return
        val product = content.getProduct(next.productId) ?: return
        // The preview stops first so it does not play over the session.
        preview.pause()
        view?.onAudioSelected(product, next, challenge)
    }

    fun onBuyClicked() {
        view?.showPremium()
    }

    fun onPreviewClicked() {
        val audioFile = previewAudio() ?: return
        preview.toggle(audioFile.url)
    }

    fun onShareClicked() {
        val challenge = challenge ?: return
        view?.showAuthors(challenge, content.getAuthors(challenge.id))
    }
}
