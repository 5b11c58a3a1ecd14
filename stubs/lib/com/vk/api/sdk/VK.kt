// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: the login
// contract. No VK app or page is opened: the contract answers at once (a synchronous result, so no
// activity is started) with the access token "stub-vk:<scopes>" (scopes lower case, comma-separated),
// which the stand-in server accepts.
package com.vk.api.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.vk.api.sdk.auth.VKAccessToken
import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope
import com.vk.api.sdk.exceptions.VKAuthException

object VK {
    @JvmStatic
    fun getVKAuthActivityResultContract(): ActivityResultContract<Collection<VKScope>, VKAuthenticationResult> =
        AuthContract()

    private class AuthContract : ActivityResultContract<Collection<VKScope>, VKAuthenticationResult>() {
        override fun getSynchronousResult(
            context: Context,
            input: Collection<VKScope>,
        ): SynchronousResult<VKAuthenticationResult> =
            SynchronousResult(VKAuthenticationResult.Success(VKAccessToken(token(input))))

        // Not started, as getSynchronousResult always answers; kept for the contract's shape.
        override fun createIntent(context: Context, input: Collection<VKScope>): Intent =
            Intent(ACTION_AUTH).putExtra(EXTRA_ACCESS_TOKEN, token(input))

        override fun parseResult(resultCode: Int, intent: Intent?): VKAuthenticationResult {
            val token = intent?.getStringExtra(EXTRA_ACCESS_TOKEN)
            return if (resultCode == Activity.RESULT_OK && token != null) {
                VKAuthenticationResult.Success(VKAccessToken(token))
            } else {
                // No result: the user backed out.
                VKAuthenticationResult.Failed(VKAuthException())
            }
        }

        private fun token(scopes: Collection<VKScope>) = "stub-vk:" + scopes.joinToString(",") { it.name.lowercase() }
    }

    private const val ACTION_AUTH = "com.vk.api.sdk.action.AUTH"
    private const val EXTRA_ACCESS_TOKEN = "vk_access_token"
}
