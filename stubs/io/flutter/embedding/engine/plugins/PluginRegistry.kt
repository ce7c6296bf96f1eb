// Stand-in for the Flutter embedding's io.flutter.embedding.engine.plugins.PluginRegistry.
package io.flutter.embedding.engine.plugins

interface PluginRegistry {
    /** Attaches [plugin] to the engine that owns this registry. */
    fun add(plugin: FlutterPlugin)
}
