// Stand-in for the Flutter embedding's io.flutter.plugin.common.BinaryMessenger: messages are method calls
// passed in process (no Dart side, so no codec).
package io.flutter.plugin.common

interface BinaryMessenger {
    fun interface MessageHandler {
        fun onMessage(call: MethodCall, reply: MethodChannel.Result)
    }

    /** Sets (or, with null, clears) the handler of [channel]. */
    fun setMessageHandler(channel: String, handler: MessageHandler?)

    /** Delivers [call] to the handler of [channel]; with none, [reply] gets notImplemented. */
    fun send(channel: String, call: MethodCall, reply: MethodChannel.Result)
}
