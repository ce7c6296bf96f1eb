/*
 * Presents one product, looked up once at construction. resume loads its background on the first
 * pass, then the base class listens for purchases and calls showState. showState turns the
 * subscription, preview playback, favourite mark and offline mark into the codes that
 * updateControls takes. Each favourite or offline change redraws the screen through showState.
 * Playing and enabling offline need a subscription and open premium otherwise.
 */
package se.ixlanor.mindfulness.presenter

import content.api.client.model.AudioFile
import content.api.client.model.Product
import se.ixlanor.mindfulness.h.ActivityComponent
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.storage.LocalStore
import se.ixlanor.mindfulness.view.CourseView

/**
 * A product's screen: play for subscribers, buy and preview
 * for the others, favourite and offline marks, share.
 */
class CoursePresenter(
        private val productId: String,
        groupId: String?,
        private val localStore: LocalStore,
        activityComponent: ActivityComponent,
        private val appComponent: AppComponent,
        view: CourseView?
) : LockedContentPresenter<CourseView>(activityComponent, view) {

    private val content = appComponent.getContentRepository()
    private val product: Product? = content.getProduct(productId)
    private var backgroundShown = false

    fun isSubscribed(): Boolean = appComponent.isSubscribed()

    private fun isUnlocked(): Boolean = product != null && isSubscribed()

    private fun previewAudio(): AudioFile? = content.getAudioFile(product?.previewAudioFileId)

    override fun resume() {
        if (product != null && !backgroundShown) {
            view?.loadBackground(product)
            backgroundShown = true
        }
        super.resume()
    }

    override fun showState() {
        val product = product
        if (product == null) {
            // A missing product gets every control off, with 4 as its offline code, which no other
            // case gives.
            view?.updateControls(false, false, 0, 0, 4)
            return
        }
        val unlocked = isUnlocked()
        // 1 when the product is a favourite, 2 when it is not; 0 only for a missing product.
        val favoriteState = if (localStore.isFavorite(product.id)) 1 else 2
        // Offline code: 1 when locked, 2 when stored for offline, 0 when unlocked but not stored.
        // For example, a subscriber with no offline mark gets 0.
        val offlineState = when {
            !unlocked -> 1
            localStore.isOffline(product.id) -> 2
            else -> 0
        }
        view?.updateControls(unlocked, !unlocked, previewState(unlocked, previewAudio()), favoriteState, offlineState)
    }

    /** Plays the first session not yet completed, or the first one. */
    fun onPlayClick() {
        val product = product ?: return
        if (!isUnlocked()) {
            view?.openPremium()
            return
        }
        val audioFiles = content.getAudioFiles(product.id)
        // Example: with files 1, 2 and 3 and only 1 completed, 2 plays; with all completed, 1
        // plays again.
        val next = audioFiles.firstOrNull { !localStore.isCompleted(it.id) } ?: audioFiles.firstOrNull() ?: return
        preview.pause()
        view?.playAudio(next, product)
    }

    fun onBuyClick() {
        view?.openPremium()
    }

    fun onPreviewClick() {
        val audioFile = previewAudio() ?: return
        preview.toggle(audioFile.url)
    }

    fun onFavoriteClick() {
        val product = product ?: return
        // The result of toggleFavorite picks the message, true meaning added; showState then
        // redraws the mark.
        if (localStore.toggleFavorite(product.id)) {
            view?.showAddFavoriteMessage()
        } else {
            view?.showRemoveFavoriteMessage()
        }
        showState()
    }

    fun enableOffline() {
        val product = product ?: return
        if (!isUnlocked()) {
            view?.openPremium()
            return
        }
        // A locked user cannot set the offline mark. disableOffline clears it without that check,
        // so it still works after the subscription ends.
        localStore.setOffline(product.id, true)
        view?.showOfflineEnabledMessage()
        showState()
    }

    fun disableOffline() {
        val product = product ?: return
        localStore.setOffline(product.id, false)
        showState()
    }

    fun onShareClick() {
        product?.let { view?.downloadProduct(it) }
    }
}
