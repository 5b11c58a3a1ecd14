// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: the login
// contract. Its Intent starts the stand-in VKWebViewAuthActivity, which logs in without a VK account.
package com.vk.api.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException
import com.vk.api.sdk.ui.VKWebViewAuthActivity

object VK {
    @JvmStatic
    fun getVKAuthActivityResultContract(): ActivityResultContract<Collection<VKScope>, VKAuthenticationResult> =
        AuthContract()

    private class AuthContract : ActivityResultContract<Collection<VKScope>, VKAuthenticationResult>() {
        override fun createIntent(context: Context, input: Collection<VKScope>): Intent =
            VKWebViewAuthActivity.createIntent(context, input)

        override fun parseResult(resultCode: Int, intent: Intent?): VKAuthenticationResult {
            val token = intent?.getStringExtra(VKWebViewAuthActivity.EXTRA_ACCESS_TOKEN)
            return if (resultCode == Activity.RESULT_OK && token != null) {
                VKAuthenticationResult.Success(VKAccessToken(token))
            } else {
                VKAuthenticationResult.Failed(
                    VKAuthException(
                        webViewError = intent?.getIntExtra(VKWebViewAuthActivity.EXTRA_ERROR, 0) ?: 0,
                        authError = intent?.getStringExtra(VKWebViewAuthActivity.EXTRA_AUTH_ERROR),
                    )
                )
            }
        }
    }
}
