package app.message.data.model

/**
 * What every message pushed to the app carries: its route (a deep link or a web address), when it
 * expires (epoch milliseconds), its format version and its analytics tag.
 */
abstract class Message {
    abstract val id: String
    abstract val type: String
    abstract val route: String
    abstract val expiration: Long
    abstract val version: Int
    abstract val analyticsTag: String?
    abstract val header: String
    abstract val description: String?
}
