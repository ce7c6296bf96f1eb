/*
 * Search screen contract: set the query text and show products with an offline-availability map
 * keyed by string.
 */
package se.ixlanor.mindfulness.view

import content.api.client.model.Product

interface SearchScreen {
    fun setSearchQuery(query: String)
    fun showResults(results: List<Product>, offlineAvailabilityMap: Map<String, Boolean>)
}
