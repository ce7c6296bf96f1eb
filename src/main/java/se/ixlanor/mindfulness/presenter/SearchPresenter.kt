package se.ixlanor.mindfulness.presenter

import content.api.client.model.Product
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.j.AppModule
import se.ixlanor.mindfulness.storage.LocalStore
import se.ixlanor.mindfulness.view.SearchScreen

/**
 * Searches the catalog: the products whose texts hold the query and the products of the teachers
 * whose names hold it, each with whether it is kept offline. An empty query is not searched.
 */
class SearchPresenter(private var query: String?,
                      private val appComponent: AppComponent,
                      private var view: SearchScreen?) : Presenter {

    /** Shows and searches the query the screen was opened with, if any. */
    fun start() {
        val initialQuery = query
        if (!initialQuery.isNullOrBlank()) {
            view?.setSearchQuery(initialQuery)
            search(initialQuery)
        }
    }

    fun search(query: String?) {
        if (query.isNullOrBlank()) return
        this.query = query

        val content = appComponent.getContentRepository()
        val teachersProducts = content.searchTeachers(query).flatMap { content.getProductsByTeacher(it.id) }
        val results: List<Product> = (content.searchProducts(query) + teachersProducts).distinctBy { it.id }

        val localStore = LocalStore(appComponent.find(AppModule::class.java)!!.context)
        val offlineAvailability = results.associate { it.id to localStore.isOffline(it.id) }
        view?.showResults(results, offlineAvailability)
    }

    fun detach() {
        view = null
    }

    override fun destroy() {
        detach()
    }
}
