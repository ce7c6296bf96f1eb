package se.ixlanor.mindfulness.view

import core.domain.model.entities.Category

/**
 * The category screen as CategoryPresenter drives it.
 */
interface CategoryView {

    /** Both tabs: meditations and courses. */
    fun showAllCategories()

    /** One tab: the category's courses. */
    fun showCoursesOnly()

    /** Title and background of the category; null when the catalog has no such category. */
    fun showCategory(category: Category?)
}
