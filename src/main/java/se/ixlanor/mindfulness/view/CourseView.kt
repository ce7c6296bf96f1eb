package se.ixlanor.mindfulness.view

import content.api.client.model.AudioFile
import content.api.client.model.Product

/**
 * The course (product) screen as CoursePresenter drives it.
 */
interface CourseView {

    fun showRemoveFavoriteMessage()

    fun showAddFavoriteMessage()

    fun showOfflineEnabledMessage()

    fun loadBackground(product: Product)

    /**
     * previewState: 0 hidden, 1 ready, 2 playing. favoriteState: 0 hidden, 1 favourite, 2 not a
     * favourite. offlineState: 0 can be kept offline, 1 locked, 2 kept offline, 4 hidden.
     */
    fun updateControls(playVisible: Boolean, buyVisible: Boolean, previewState: Int, favoriteState: Int, offlineState: Int)

    fun playAudio(audioFile: AudioFile, product: Product)

    /** Fetches the product's image and shares the product. */
    fun downloadProduct(product: Product)

    fun openPremium()
}
