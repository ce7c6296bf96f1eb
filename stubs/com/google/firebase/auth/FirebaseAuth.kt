// Stand-in for Firebase Auth (not served): no user ever signs in, so currentUser stays null and
// each auth state listener is told so once, on the main thread, when it is added.
package com.google.firebase.auth

import android.os.Handler
import android.os.Looper
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAuth private constructor() {

    fun interface AuthStateListener {
        fun onAuthStateChanged(auth: FirebaseAuth)
    }

    private val listeners = CopyOnWriteArrayList<AuthStateListener>()
    private val handler = Handler(Looper.getMainLooper())

    val currentUser: FirebaseUser?
        get() = null

    fun addAuthStateListener(listener: AuthStateListener) {
        listeners.add(listener)
        handler.post { if (listener in listeners) listener.onAuthStateChanged(this) }
    }

    fun removeAuthStateListener(listener: AuthStateListener) {
        listeners.remove(listener)
    }

    fun signOut() {
        listeners.forEach { listener -> handler.post { listener.onAuthStateChanged(this) } }
    }

    companion object {
        private val auth by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = auth
    }
}
