// Stand-in for Braze's com.braze.BrazeActivityLifecycleCallbackListener (android-sdk-ui): every version on Maven
// Central has unitless <dimen> values that Debian's aapt v1 cannot link. No Braze SDK runs here, so nothing is sent.
package com.braze

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.util.Log

/** Opens a session when an activity starts and closes it when the activity stops; sessions are only logged. */
open class BrazeActivityLifecycleCallbackListener : Application.ActivityLifecycleCallbacks {
    override fun onActivityStarted(activity: Activity) {
        Log.d(TAG, "session opened by ${activity.javaClass.name}")
    }

    override fun onActivityStopped(activity: Activity) {
        Log.d(TAG, "session closed by ${activity.javaClass.name}")
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    private companion object {
        const val TAG = "Braze"
    }
}
