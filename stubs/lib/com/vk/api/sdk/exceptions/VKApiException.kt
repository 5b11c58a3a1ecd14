// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: a failed
// VK API call.
package com.vk.api.sdk.exceptions

open class VKApiException(detailMessage: String) : Exception(detailMessage)
