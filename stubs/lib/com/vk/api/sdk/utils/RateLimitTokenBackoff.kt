// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: keeps
// calls within a rate limit (the VK API allows a few requests per second per token).
package com.vk.api.sdk.utils

open class RateLimitTokenBackoff {
    private val recentCalls = ArrayDeque<Long>()

    /** Waits until fewer than [maxCalls] calls were let through in the last [periodMs], then lets this one through. */
    @Synchronized
    @Throws(InterruptedException::class)
    fun waitForSlot(maxCalls: Int, periodMs: Long) {
        while (true) {
            val now = System.currentTimeMillis()
            while (recentCalls.isNotEmpty() && now - recentCalls.first() >= periodMs) recentCalls.removeFirst()
            if (recentCalls.size < maxCalls) {
                recentCalls.addLast(now)
                return
            }
            Thread.sleep(periodMs - (now - recentCalls.first()))
        }
    }
}
