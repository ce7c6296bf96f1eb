package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Width and height of an element.
 */
@Serializable
@SerialName("com.revenuecat.purchases.paywalls.components.properties.Size")
data class Size(val width: Dimension, val height: Dimension)
