package se.ixlanor.mindfulness.g

import android.content.Context
import h.a.a.a.BillingStore

/** Connections the app keeps open while it runs. */
class Trackers {

    /** Holds the billing store connection until release. */
    class BillingTracker(context: Context) {

        private val store = BillingStore.getInstance(context)

        init {
            store.connect()
        }

        fun release() {
            store.release()
        }
    }
}
