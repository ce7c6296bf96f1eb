/*
 * Reads the active network from ConnectivityManager on each call. A missing service or no active
 * network counts as not connected.
 */
package se.ixlanor.mindfulness.i

import android.content.Context
import android.net.ConnectivityManager

/** Tells whether the device has a network connection. */
class ConnectivityWatcher(private val context: Context) {

    fun isConnected(): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        @Suppress("DEPRECATION")
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
