package unnamed

import kotlin.jvm.JvmInline
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Represents the data a localization key resolves to.
 */
@Serializable(with = LocalizationDataSerializer::class)
sealed interface LocalizationData {
    /**
     * Represents a text string for a key.
     */
    @JvmInline
    @Serializable
    @SerialName("com.revenuecat.purchases.paywalls.components.common.LocalizationData.Text")
    value class Text(val value: String) : LocalizationData

    /**
     * Represents an image source for a key.
     */
    @JvmInline
    @Serializable
    @SerialName("com.revenuecat.purchases.paywalls.components.common.LocalizationData.Image")
    value class Image(val value: ImageSource) : LocalizationData
}
