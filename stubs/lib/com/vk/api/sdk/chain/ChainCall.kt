// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: one link
// of an API call's chain; retrying links wrap the link they retry.
package com.vk.api.sdk.chain

import android.util.Log
import com.vk.api.sdk.VKApiManager

abstract class ChainCall<T>(val manager: VKApiManager) {
    @Throws(Exception::class)
    abstract fun call(args: ChainArgs): T?

    fun logDebug(msg: String, t: Throwable?) {
        Log.d("VKSdkApi", msg, t)
    }
}

abstract class RetryChainCall<T>(manager: VKApiManager, val retryLimit: Int) : ChainCall<T>(manager)
