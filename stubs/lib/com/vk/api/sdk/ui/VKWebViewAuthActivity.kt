// Stand-in for the VK Android SDK's login page (com.vk:android-sdk-core), which no registry here
// serves. No VK page is shown: it finishes at once with RESULT_OK and the access token
// "stub-vk:<scopes>" (scopes comma-separated, lower case), which the stand-in server accepts. The
// app's manifest must declare it, as library manifests are not merged in this build.
package com.vk.api.sdk.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.vk.api.sdk.auth.VKScope

class VKWebViewAuthActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val scopes = intent.getStringArrayListExtra(EXTRA_SCOPES).orEmpty()
        setResult(RESULT_OK, Intent().putExtra(EXTRA_ACCESS_TOKEN, "stub-vk:" + scopes.joinToString(",")))
        finish()
    }

    companion object {
        internal const val EXTRA_ACCESS_TOKEN = "vk_access_token"
        internal const val EXTRA_ERROR = "vk_auth_error_code"
        internal const val EXTRA_AUTH_ERROR = "vk_auth_error"
        private const val EXTRA_SCOPES = "vk_scopes"

        internal fun createIntent(context: Context, scopes: Collection<VKScope>): Intent =
            Intent(context, VKWebViewAuthActivity::class.java)
                .putStringArrayListExtra(EXTRA_SCOPES, ArrayList(scopes.map { it.name.lowercase() }))
    }
}
