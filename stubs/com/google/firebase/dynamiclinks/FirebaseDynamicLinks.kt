// Stand-in for Firebase Dynamic Links (com.google.firebase.dynamiclinks), which no registry serves: it reads the
// dynamic link the intent itself carries, with no remote lookup.
package com.google.firebase.dynamiclinks

import android.content.Intent
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseDynamicLinks private constructor() {

    /**
     * A dynamic link carries its deep link in the `link` query parameter of the intent's data
     * (`https://host/?link=<deep link>&...`). Any other intent resolves to null.
     */
    fun getDynamicLink(intent: Intent): Task<PendingDynamicLinkData> {
        val link = try {
            intent.data?.getQueryParameter("link")
        } catch (e: UnsupportedOperationException) {
            null // an opaque uri has no query
        }
        return if (link.isNullOrEmpty()) {
            Tasks.forResult<PendingDynamicLinkData>(null)
        } else {
            Tasks.forResult(PendingDynamicLinkData(Uri.parse(link)))
        }
    }

    companion object {
        private val instance = FirebaseDynamicLinks()

        @JvmStatic
        fun getInstance(): FirebaseDynamicLinks = instance
    }
}

class PendingDynamicLinkData(val link: Uri?)
