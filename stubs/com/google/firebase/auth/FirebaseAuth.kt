// Stand-in for Firebase Auth (not served): no user ever signs in, so currentUser stays null and
// each auth state listener is told so once, on the main thread, when it is added.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val handler = Handler(Looper.getMainLooper())

    val currentUser: FirebaseUser?
        get() = null

    fun addAuthStateListener(listener: AuthStateListener) {
        handler.post { listener.onAuthStateChanged(this) }
    }

    companion object {
        private val auth by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = auth
    }
}
