/*
 * Turns the Firebase ID-token task, which reports through a completion callback, into a suspending
 * call. The public function delegates to a private one that suspends until the listener fires,
 * then resumes with the token string or rethrows the task's exception in the caller.
 */
package app.migration

import com.google.firebase.auth.FirebaseUser
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

object FirebaseTokenAwaiter {
    suspend fun getIdToken(firebaseUser: FirebaseUser, forceRefresh: Boolean): String {
        return awaitIdToken(firebaseUser, forceRefresh)
    }

    private suspend fun awaitIdToken(firebaseUser: FirebaseUser, forceRefresh: Boolean): String =
        suspendCoroutine { continuation ->
            firebaseUser.getIdToken(forceRefresh).addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    continuation.resume(task.result.token!!)
                } else {
                    // A failed task is expected to carry its exception; if it does not,
                    // checkNotNull throws IllegalStateException instead.
                    val exception = checkNotNull(task.exception)
                    continuation.resumeWithException(exception = exception)
                }
            }
        }
}
