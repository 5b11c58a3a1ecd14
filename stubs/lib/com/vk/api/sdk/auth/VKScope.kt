// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: the access
// rights a login asks for.
package com.vk.api.sdk.auth

enum class VKScope {
    OFFLINE,
}
