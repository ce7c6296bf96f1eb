// Stand-in for the Flutter embedding's io.flutter.plugin.common.MethodChannel.
package io.flutter.plugin.common

/** A named channel on [messenger]; calls sent on that name reach the handler set here. */
class MethodChannel(private val messenger: BinaryMessenger, val name: String) {
    interface Result {
        fun success(result: Any?)

        fun error(errorCode: String, errorMessage: String?, errorDetails: Any?)

        fun notImplemented()
    }

    interface MethodCallHandler {
        fun onMethodCall(call: MethodCall, result: Result)
    }

    fun setMethodCallHandler(handler: MethodCallHandler?) {
        messenger.setMessageHandler(name, handler?.let { h -> BinaryMessenger.MessageHandler { call, reply -> h.onMethodCall(call, reply) } })
    }
}
