// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: why a VK
// login failed. webViewError 0 with no authError means the user cancelled it.
package com.vk.api.sdk.exceptions

class VKAuthException(
    val webViewError: Int = 0,
    val authError: String? = null,
) : Exception("VK auth failed: webViewError=$webViewError, authError=$authError")
