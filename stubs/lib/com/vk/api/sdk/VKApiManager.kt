// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: what API
// calls share — the validation handler and the current credentials.
package com.vk.api.sdk

open class VKApiManager(val validationHandler: VKApiValidationHandler? = null) {
    @Volatile
    var credentials: VKApiValidationHandler.Credentials = VKApiValidationHandler.Credentials.EMPTY
        private set

    fun setCredentials(accessToken: String, secret: String?, expiresInSec: Int, createdMs: Long) {
        credentials = VKApiValidationHandler.Credentials(accessToken, secret, expiresInSec, createdMs)
    }
}
