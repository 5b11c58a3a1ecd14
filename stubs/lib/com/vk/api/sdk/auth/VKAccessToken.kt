// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: the token
// a VK login gives.
package com.vk.api.sdk.auth

class VKAccessToken(val accessToken: String)
