/*
 * Serializable data model for a tab control button, tying a tab index and id to a stack and an
 * optional name.
 */
package unnamed

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("tab_control_button")
data class TabControlButtonComponent(
    @SerialName("tab_index")
    val tabIndex: Int,
    @SerialName("tab_id")
    val tabId: String,
    @SerialName("stack")
    val stack: Stack,
    @SerialName("name")
    val name: String? = null,
) : Component
