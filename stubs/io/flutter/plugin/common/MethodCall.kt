// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodCall.
package io.flutter.plugin.common

/** A method name and its arguments, a map of names to values (or null). */
class MethodCall(val method: String, val arguments: Any?) {
    /** The argument named [key], or null when the arguments are no map or lack it. */
    @Suppress("UNCHECKED_CAST")
    fun <T> argument(key: String): T? = (arguments as? Map<*, *>)?.get(key) as T?
}
