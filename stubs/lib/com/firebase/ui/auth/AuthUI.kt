// Stand-in for FirebaseUI Auth (com.firebaseui:firebase-ui-auth), which no registry here serves.
// The sign-in screens are not rebuilt: the sign-in Intent starts KickoffActivity, which signs a
// stand-in user into the FirebaseAuth stand-in and returns at once.
package com.firebase.ui.auth

import android.content.Context
import android.content.Intent
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import com.google.firebase.auth.FirebaseAuth

class AuthUI private constructor(private val app: FirebaseApp) {

    /** Signs the current user out of FirebaseAuth. */
    fun signOut(context: Context): Task<Void> {
        FirebaseAuth.getInstance().signOut()
        return Tasks.forResult(null)
    }

    fun createSignInIntentBuilder(): SignInIntentBuilder = SignInIntentBuilder()

    inner class SignInIntentBuilder internal constructor() {
        private var providers: List<IdpConfig> = emptyList()
        private var smartLockEnabled = true

        fun setIsSmartLockEnabled(enabled: Boolean): SignInIntentBuilder = apply { smartLockEnabled = enabled }

        fun setAvailableProviders(idpConfigs: List<IdpConfig>): SignInIntentBuilder = apply {
            require(idpConfigs.map { it.providerId }.distinct().size == idpConfigs.size) {
                "Each provider can only be set once."
            }
            providers = idpConfigs.toList()
        }

        fun build(): Intent = KickoffActivity.createIntent(app.applicationContext, providers)
    }

    class IdpConfig private constructor(
        val providerId: String,
        /** Two-letter country code the phone number form starts with; phone only. */
        internal val defaultCountryIso: String?,
    ) {
        class PhoneBuilder {
            private var defaultCountryIso: String? = null

            fun setDefaultCountryIso(iso: String): PhoneBuilder = apply { defaultCountryIso = iso.uppercase() }

            fun build(): IdpConfig = IdpConfig(PHONE_VERIFICATION_PROVIDER, defaultCountryIso)
        }

        class GoogleBuilder {
            fun build(): IdpConfig = IdpConfig(GOOGLE_PROVIDER, null)
        }
    }

    companion object {
        const val PHONE_VERIFICATION_PROVIDER = "phone"
        const val GOOGLE_PROVIDER = "google.com"

        private val instances = mutableMapOf<String, AuthUI>()

        /** The instance of the default FirebaseApp (which must have been initialised). */
        @JvmStatic
        fun getInstance(): AuthUI {
            val app = FirebaseApp.getInstance()
            return synchronized(instances) { instances.getOrPut(app.name) { AuthUI(app) } }
        }
    }
}
