/*
 * Links a Flutter method channel named com.fload.attribution to the Fload SDK. onAttachedToEngine
 * stores the application context and registers this object as the call handler.
 * onDetachedFromEngine unregisters the handler and clears both fields. onMethodCall dispatches by
 * method name. configure and setUserId check their required arguments and reply with an error if
 * one is missing; otherwise they call the SDK and reply success with null. getInstallReference
 * replies with the SDK's value, and any other name gets notImplemented. configure builds its
 * FloadOptions through buildOptions from its optional string arguments.
 */
package unnamed

import android.content.Context
import com.fload.attribution.Fload
import com.fload.attribution.FloadLogLevel
import com.fload.attribution.FloadOptions
import com.fload.attribution.FloadWrapper
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Bridge to the Fload Android SDK. Converts between the Dart method channel
 * calls and the native `configure`, `setUserId` and `getInstallReference` calls.
 */
public class FloadPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {
    /**
     * Both fields are null before attach and after detach, so calls outside that window see no
     * context.
     */
    private var channel: MethodChannel? = null
    private var context: Context? = null

    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        context = binding.applicationContext
        val methodChannel = MethodChannel(binding.binaryMessenger, "com.fload.attribution")
        methodChannel.setMethodCallHandler(this)
        channel = methodChannel
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        channel?.setMethodCallHandler(null)
        channel = null
        context = null
    }

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        // Each branch replies through result exactly once.
        when (call.method) {
            "configure" -> {
                val key = call.argument<String>("key")
                val ctx = context
                // configure also fails with bad_arguments when no context is stored, even if a key
                // was given.
                if (key == null || ctx == null) {
                    result.error("bad_arguments", "configure needs a key", null)
                    return
                }
                Fload.configure(
                    ctx,
                    key,
                    buildOptions(
                        endpoint = call.argument<String>("endpoint"),
                        logLevel = call.argument<String>("logLevel"),
                        wrapperName = call.argument<String>("wrapperName"),
                        wrapperVersion = call.argument<String>("wrapperVersion"),
                    ),
                )
                result.success(null)
            }
            "setUserId" -> {
                val userId = call.argument<String>("userId")
                if (userId == null) {
                    result.error("bad_arguments", "setUserId needs a userId", null)
                    return
                }
                Fload.setUserId(userId)
                result.success(null)
            }
            "getInstallReference" -> result.success(Fload.getInstallReference())
            else -> result.notImplemented()
        }
    }

    companion object {
        /**
         * Any other name, including null or a differently cased name such as "INFO", falls back to
         * WARNING.
         */
        fun parseLogLevel(name: String?): FloadLogLevel = when (name) {
            "info" -> FloadLogLevel.INFO
            "none" -> FloadLogLevel.NONE
            "debug" -> FloadLogLevel.DEBUG
            "error" -> FloadLogLevel.ERROR
            else -> FloadLogLevel.WARNING
        }

        fun buildOptions(
            endpoint: String?,
            logLevel: String?,
            wrapperName: String?,
            wrapperVersion: String?,
        ): FloadOptions {
            val level = parseLogLevel(logLevel)
            // A wrapper is passed only when both name and version are present; if either is
            // missing, wrapper is null.
            val wrapper = if (wrapperName != null && wrapperVersion != null) {
                FloadWrapper(wrapperName, wrapperVersion)
            } else {
                null
            }
            // Without an endpoint the SDK's default endpoint is used.
            return if (!endpoint.isNullOrEmpty()) {
                FloadOptions(endpoint = endpoint, logLevel = level, wrapper = wrapper)
            } else {
                FloadOptions(logLevel = level, wrapper = wrapper)
            }
        }
    }
}
