// Stand-in for Firebase Auth's user (not served): the members the app reads.
package com.google.firebase.auth

abstract class FirebaseUser {
    abstract val uid: String
    abstract val email: String?
}
