// Stand-in for the Flutter embedding's io.flutter.embedding.engine.FlutterEngine: a plugin registry and an
// in-process messenger, no Dart runtime.
package io.flutter.embedding.engine

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.PluginRegistry
import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

class FlutterEngine(context: Context) {
    /** Stands where Dart would: a call sent on a channel reaches the handler registered for it. */
    val dartExecutor: BinaryMessenger = object : BinaryMessenger {
        private val handlers = HashMap<String, BinaryMessenger.MessageHandler>()

        override fun setMessageHandler(channel: String, handler: BinaryMessenger.MessageHandler?) {
            if (handler == null) handlers.remove(channel) else handlers[channel] = handler
        }

        override fun send(channel: String, call: MethodCall, reply: MethodChannel.Result) {
            val handler = handlers[channel]
            if (handler == null) reply.notImplemented() else handler.onMessage(call, reply)
        }
    }

    private val binding = FlutterPlugin.FlutterPluginBinding(context.applicationContext, dartExecutor)
    private val attached = LinkedHashMap<Class<*>, FlutterPlugin>()

    val plugins: PluginRegistry = object : PluginRegistry {
        override fun add(plugin: FlutterPlugin) {
            // a plugin class is attached once per engine
            if (attached.containsKey(plugin.javaClass)) return
            attached[plugin.javaClass] = plugin
            plugin.onAttachedToEngine(binding)
        }
    }

    /** Detaches every plugin. */
    fun destroy() {
        attached.values.forEach { it.onDetachedFromEngine(binding) }
        attached.clear()
    }
}
