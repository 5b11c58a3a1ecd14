// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: a delay
// that starts at minBackoffMs on the first failure, grows by factor after each further one up to
// maxBackoffMs, and is gone after a success.
package com.vk.api.sdk.utils

class ExponentialBackoff(
    private val minBackoffMs: Long,
    private val maxBackoffMs: Long,
    private val factor: Float,
) {
    @Volatile
    private var delayMs: Long = 0

    fun backoff() {
        delayMs = if (delayMs == 0L) minBackoffMs else minOf((delayMs * factor).toLong(), maxBackoffMs)
    }

    fun reset() {
        delayMs = 0
    }

    /** Sleeps for the current delay, if any. */
    @Throws(InterruptedException::class)
    fun waitIfNeeded() {
        val delay = delayMs
        if (delay > 0) Thread.sleep(delay)
    }
}
