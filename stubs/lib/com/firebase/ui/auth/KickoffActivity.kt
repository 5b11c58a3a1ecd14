// Stand-in for FirebaseUI Auth's sign-in activity (com.firebaseui:firebase-ui-auth), which no registry
// here serves. No sign-in screen is shown: it signs the stand-in user of the first offered provider
// (uid "stub-<provider>") into the FirebaseAuth stand-in and finishes with RESULT_OK. The app's
// manifest must declare it, as library manifests are not merged in this build.
package com.firebase.ui.auth

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser

class KickoffActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val provider = intent.getStringArrayListExtra(EXTRA_PROVIDERS)?.firstOrNull()
        if (provider == null) {
            // ErrorCodes.DEVELOPER_ERROR
            val error = FirebaseUiException(3, "No sign-in provider was given")
            setResult(RESULT_CANCELED, IdpResponse.failure(error).toIntent())
        } else {
            FirebaseAuth.getInstance().signIn(FirebaseUser(uid = "stub-$provider", signInProvider = provider))
            setResult(RESULT_OK, IdpResponse.success(provider).toIntent())
        }
        finish()
    }

    companion object {
        private const val EXTRA_PROVIDERS = "extra_providers"

        internal fun createIntent(context: Context, providers: List<AuthUI.IdpConfig>): Intent =
            Intent(context, KickoffActivity::class.java)
                .putStringArrayListExtra(EXTRA_PROVIDERS, ArrayList(providers.map { it.providerId }))
    }
}
