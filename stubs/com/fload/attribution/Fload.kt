// Stand-in for the Fload attribution SDK (com.fload.attribution), which Maven Central does not serve: it keeps what
// it is given and reaches no attribution server, so no install reference arrives.
package com.fload.attribution

import android.content.Context
import android.util.Log

enum class FloadLogLevel { NONE, ERROR, WARNING, INFO, DEBUG }

/** The name and version of the wrapper (e.g. a Flutter plugin) that calls the SDK. */
data class FloadWrapper(val name: String, val version: String)

/** A null [endpoint] means the SDK's own endpoint. */
data class FloadOptions(
    val endpoint: String? = null,
    val logLevel: FloadLogLevel = FloadLogLevel.WARNING,
    val wrapper: FloadWrapper? = null,
)

object Fload {
    var key: String? = null
        private set
    var options: FloadOptions = FloadOptions()
        private set
    var userId: String? = null
        private set

    @JvmStatic
    fun configure(context: Context, key: String, options: FloadOptions) {
        this.key = key
        this.options = options
        log(FloadLogLevel.INFO, "configured for ${context.packageName}")
    }

    @JvmStatic
    fun setUserId(userId: String) {
        if (key == null) log(FloadLogLevel.WARNING, "setUserId before configure")
        this.userId = userId
    }

    /** The install reference that attribution gave: none, as no attribution service runs here. */
    @JvmStatic
    fun getInstallReference(): String? = null

    private fun log(level: FloadLogLevel, message: String) {
        if (level != FloadLogLevel.NONE && level <= options.logLevel) Log.println(priority(level), "Fload", message)
    }

    private fun priority(level: FloadLogLevel) = when (level) {
        FloadLogLevel.ERROR -> Log.ERROR
        FloadLogLevel.WARNING -> Log.WARN
        FloadLogLevel.INFO -> Log.INFO
        else -> Log.DEBUG
    }
}
