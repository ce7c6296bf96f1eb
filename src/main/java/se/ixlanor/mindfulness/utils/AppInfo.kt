package se.ixlanor.mindfulness.utils

import android.app.Application
import android.content.Context
import android.os.Build

/** What the app tells about itself: its version, the device, and the signed-in user's token. */
object AppInfo {

    var versionName: String = ""
        private set
    var versionCode: Long = 0
        private set
    var userToken: String? = null
        private set

    @JvmStatic
    fun setup(context: Context, application: Application) {
        val info = context.packageManager.getPackageInfo(application.packageName, 0)
        versionName = info.versionName ?: ""
        @Suppress("DEPRECATION")
        versionCode = info.versionCode.toLong()
    }

    @JvmStatic
    fun setUserToken(token: String?) {
        userToken = token
    }

    /** One line for support mails and logs, e.g. "1.0 (1), Android 11, Pixel". */
    @JvmStatic
    fun describe(): String = "$versionName ($versionCode), Android ${Build.VERSION.RELEASE}, ${Build.MODEL}"
}
