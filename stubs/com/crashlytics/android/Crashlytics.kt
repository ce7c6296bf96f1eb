// Stand-in for Fabric Crashlytics (com.crashlytics.android), which no registry serves: only the member
// the app calls. Reports go to the log, as there is no crash service to send them to.
package com.crashlytics.android

import android.util.Log

object Crashlytics {
    private const val TAG = "Crashlytics"

    @JvmStatic
    fun logException(throwable: Throwable) {
        Log.w(TAG, "non-fatal exception", throwable)
    }
}
