package app.message.data.model

/**
 * A card on the dashboard; a higher priority sorts first.
 */
data class DashboardMessage(
        override val id: String,
        override val type: String,
        override val route: String,
        override val expiration: Long,
        override val version: Int,
        override val analyticsTag: String?,
        override val header: String,
        override val description: String?,
        val buttonText: String,
        val image: String,
        val priority: Int
) : Message()
