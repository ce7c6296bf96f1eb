package unnamed

/** In-memory map of entries keyed by [RequestKey]. */
class KeyedStore : KeyedStoreApi {
    private val entries = mutableMapOf<RequestKey, KeyedEntry>()

    /**
     * Repeated calls with an equal key return the same entry, created once.
     */
    override fun getOrCreate(key: RequestKey): KeyedEntry = entries.getOrPut(key) { KeyedEntry(key) }

    override fun removeEntry(key: RequestKey): KeyedEntry? = entries.remove(key)

    override fun hasEntry(key: RequestKey): Boolean = entries.containsKey(key)

    /** Remove and return all entries whose [group] matches. */
    override fun remove(group: String): List<KeyedEntry> {
        // filter builds a separate map, so the forEach below removes from entries without
        // iterating over it.
        val matching = entries.filter { it.key.group == group }
        matching.keys.forEach { entries.remove(it) }
        return matching.values.toList()
    }
}
