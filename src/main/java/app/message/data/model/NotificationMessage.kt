/*
 * A message shown as a notification, adding optional small and big image strings to the fields
 * every Message carries.
 */
package app.message.data.model

data class NotificationMessage(
        override val id: String,
        override val type: String,
        override val route: String,
        override val expiration: Long,
        override val version: Int,
        override val analyticsTag: String?,
        override val header: String,
        override val description: String?,
        val smallImage: String?,
        val bigImage: String?
) : Message()
