package app.data.domain.models

/**
 * The number of people meditating right now.
 */
data class ActiveUsersResponse(
        var activeUsers: Int = 0
)
