/*
 * Serializable color pair: a required light info and an optional dark one.
 */
package unnamed

import kotlinx.serialization.Serializable

@Serializable
data class ColorScheme(
    val light: ColorInfo,
    val dark: ColorInfo? = null,
)
