package unnamed

/**
 * One persisted preference: a [key] and its value.
 */
data class Preference(val key: String, val value: Long?) {
    /** Booleans are stored as 1 or 0. */
    constructor(key: String, value: Boolean) : this(key, if (value) 1L else 0L)
}
