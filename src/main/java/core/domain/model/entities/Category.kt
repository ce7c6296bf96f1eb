package core.domain.model.entities

import java.io.Serializable

/**
 * A catalog category. titleKey is a translation key; productIds lists its meditations and courses.
 */
data class Category(
        var id: String = "",
        var titleKey: String = "",
        var image: String? = null,
        var productIds: List<String> = emptyList()
) : Serializable
