// Stand-in for Firebase Auth's user (com.google.firebase:firebase-auth), which no registry here serves.
// Its ID token is not a signed Firebase JWT but "stub-fb:<sign-in provider>:<uid>", which the stand-in
// server reads to know the account.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser internal constructor(
    val uid: String,
    /** The sign-in provider, such as "phone" or "google.com". */
    internal val signInProvider: String,
) {
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> =
        Tasks.forResult(GetTokenResult("stub-fb:$signInProvider:$uid"))
}
