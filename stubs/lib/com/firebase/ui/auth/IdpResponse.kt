// Stand-in for FirebaseUI Auth's sign-in response (com.firebaseui:firebase-ui-auth), which no registry
// here serves: what KickoffActivity puts into its result Intent, and reads back from it.
package com.firebase.ui.auth

import android.content.Intent

class IdpResponse private constructor(
    /** The provider signed in with, such as "phone"; null for a failed sign-in. */
    val providerType: String?,
    /** Why the sign-in failed; null for a success. */
    val error: FirebaseUiException?,
) {
    fun toIntent(): Intent = Intent().apply {
        providerType?.let { putExtra(EXTRA_PROVIDER, it) }
        error?.let {
            putExtra(EXTRA_ERROR_CODE, it.errorCode)
            putExtra(EXTRA_ERROR_MESSAGE, it.message)
        }
    }

    companion object {
        private const val EXTRA_PROVIDER = "extra_idp_response_provider"
        private const val EXTRA_ERROR_CODE = "extra_idp_response_error_code"
        private const val EXTRA_ERROR_MESSAGE = "extra_idp_response_error_message"

        internal fun success(providerType: String) = IdpResponse(providerType, null)

        internal fun failure(error: FirebaseUiException) = IdpResponse(null, error)

        /** The response in a sign-in result Intent, or null when there is none (e.g. the user backed out). */
        @JvmStatic
        fun fromResultIntent(resultIntent: Intent?): IdpResponse? {
            if (resultIntent == null) return null
            val provider = resultIntent.getStringExtra(EXTRA_PROVIDER)
            val errorCode = if (resultIntent.hasExtra(EXTRA_ERROR_CODE)) resultIntent.getIntExtra(EXTRA_ERROR_CODE, 0) else null
            return when {
                errorCode != null -> failure(FirebaseUiException(errorCode, resultIntent.getStringExtra(EXTRA_ERROR_MESSAGE).orEmpty()))
                provider != null -> success(provider)
                else -> null
            }
        }
    }
}
