/*
 * Retries a VK API call while the execution error reports m() as true (logged as too many
 * requests), for up to retryLimit + 1 attempts. Before each attempt it calls the shared
 * DEFAULT_BACKOFF and the injected backoff, then calls the chain.
 */
package vk.api.retry

import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import fg.o_2
import pg.d_2
import rg.b_2

internal class RateLimitRetryCall(
        manager: o_2,
        retryLimit: Int,
        private val backoff: b_2,
        private val chain: HttpEngineConfigurator
) : FragmentVariant(manager, retryLimit) {

    companion object {
        /**
         * Kept in the companion object, so every instance of this class uses this one object.
         */
        private val DEFAULT_BACKOFF = d_2(1_000, 8_000, 1.2f)
    }

    override fun execute(args: ConvertResponseToBadResponseUseCase): Any? {
        val retryLimit = retryLimit()
        if (retryLimit >= 0) {
            // With retryLimit 2 the attempts are 0, 1 and 2. A negative limit skips the loop and
            // throws at once.
            for (i in 0..retryLimit) {
                DEFAULT_BACKOFF.h()
                backoff.a(3, 1_000)

                try {
                    return chain.execute(args).also { DEFAULT_BACKOFF.e() }
                } catch (e: VKApiExecutionException) {
                    // Any execution error whose m() is false propagates immediately, with no
                    // retry.
                    if (e.m()) {
                        logRetry("Too many requests", e)
                        DEFAULT_BACKOFF.d()

                        if (i != retryLimit) {
                            continue
                        } else {
                            break
                        }
                    } else {
                        throw e
                    }
                }
            }
        }
        // Reached only when every attempt hit the rate-limit case, or when the limit is negative.
        throw VKApiException("Can't handle too many requests due to retry limit! (retryLimit=" + retryLimit() + ")")
    }

}
