package app.session

import android.content.Context
import com.firebase.ui.auth.AuthUI
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Signs the user out of Firebase Auth UI and waits until the sign-out has finished; a failed
 * sign-out is not reported.
 */
class LogoutFirebaseAuthUiUseCase(
    private val context: Context,
) {
    suspend operator fun invoke() {
        suspendCoroutine { continuation ->
            AuthUI.getInstance().signOut(context).addOnCompleteListener {
                continuation.resume(Unit)
            }
        }
    }
}
