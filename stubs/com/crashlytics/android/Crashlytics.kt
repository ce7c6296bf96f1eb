// Stand-in for Crashlytics (not served): a logged exception goes to the device log.
package com.crashlytics.android

import android.util.Log

object Crashlytics {
    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.e("Crashlytics", "non-fatal exception", throwable)
    }
}
