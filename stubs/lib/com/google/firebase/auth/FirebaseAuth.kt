// Stand-in for Firebase Auth (com.google.firebase:firebase-auth), which no registry here serves.
// The sign-in service is not rebuilt: it holds the user that the FirebaseUI stand-in signs in
// (com.firebase.ui.auth.KickoffActivity) until signOut.
package com.google.firebase.auth

class FirebaseAuth private constructor() {
    @Volatile
    private var user: FirebaseUser? = null

    /** The signed-in user, or null. */
    val currentUser: FirebaseUser?
        get() = user

    fun signOut() {
        user = null
    }

    /** Called by the FirebaseUI stand-in when its sign-in flow completes. */
    internal fun signIn(user: FirebaseUser) {
        this.user = user
    }

    companion object {
        private val theInstance by lazy { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = theInstance
    }
}
