package se.ixlanor.mindfulness.presenter

import content.api.client.model.Product
import se.ixlanor.mindfulness.i.AppComponent
import se.ixlanor.mindfulness.view.CategoryView

/**
 * Shows the category and picks its tabs: meditations and courses, or courses only when the
 * category holds no meditation.
 */
class CategoryPresenter(
        private val categoryId: String?,
        private val appComponent: AppComponent,
        private var view: CategoryView?
) : Presenter {

    override fun resume() {
        val content = appComponent.getContentRepository()
        view?.showCategory(content.getCategory(categoryId))
        if (content.getProductsInCategory(categoryId, Product.TYPE_MEDITATION).isEmpty()) {
            view?.showCoursesOnly()
        } else {
            view?.showAllCategories()
        }
    }

    override fun destroy() {
        view = null
    }
}
