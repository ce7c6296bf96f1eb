/*
 * Pairs a remote config source with a purpose and an integer token.
 */
package unnamed

data class RemoteConfigSourceHandle(
    val purpose: Purpose,
    val source: RemoteConfigSource,
    val token: Int
) {

    val sourceName: String
        get() = this.source.name

    enum class Purpose {
        API, BLOB
    }
}
