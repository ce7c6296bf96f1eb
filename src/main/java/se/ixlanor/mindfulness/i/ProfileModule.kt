package se.ixlanor.mindfulness.i

import android.content.Context

/** Holds the user's profile. */
class ProfileModule(context: Context) {
    val userInfo = UserInfo(context)
}
