package se.ixlanor.mindfulness.utils

import content.api.client.model.Product

object ProductUtils {

    /**
     * The address of the product's image, or null when it has none.
     */
    @JvmStatic
    fun imageUrl(product: Product): String? = product.image?.takeIf { it.isNotEmpty() }
}
