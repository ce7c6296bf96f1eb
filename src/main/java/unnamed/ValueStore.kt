/*
 * Pairs a value, by default a new unique object, with a mutable entries map.
 */
package unnamed

class ValueStore(val value: Any = object {}) {
    val entries: MutableMap<Any, Any> = mutableMapOf()
}
