// Stand-in for the VK Android SDK (com.vk:android-sdk-core), which no registry here serves: the app's
// answers to a VK API error that needs the user (a captcha, a validation page, a confirmation).
// A handler answers through a Callback; the calling thread waits on the ValidationLock meanwhile.
package com.vk.api.sdk

import com.vk.api.sdk.exceptions.VKApiExecutionException

interface VKApiValidationHandler {
    fun handleCaptcha(captcha: Captcha, cb: Callback<String>)

    fun handleValidation(validationUrl: String, cb: Callback<Credentials>)

    fun handleConfirm(confirmationText: String, cb: Callback<Boolean>)

    /** Any other API error; null when it is not handled. */
    fun tryToHandleException(ex: VKApiExecutionException, apiManager: VKApiManager): Boolean?

    /** The request that carried a captcha answer got past the captcha. */
    fun onCaptchaAccepted()

    class Captcha(val img: String, val width: Int, val height: Int)

    /** New credentials from a validation; EMPTY when the validation gave none. */
    class Credentials(
        val accessToken: String?,
        val secret: String?,
        val expiresInSec: Int,
        val createdMs: Long,
    ) {
        val isValid: Boolean
            get() = accessToken != null

        companion object {
            @JvmField
            val EMPTY = Credentials(null, null, 0, 0)
        }
    }

    /** Where a handler puts its answer; giving one (or cancelling) releases the waiting caller. */
    class Callback<T>(private val lock: ValidationLock) {
        @Volatile
        var value: T? = null
            private set

        fun submit(value: T) {
            this.value = value
            lock.unlock()
        }

        fun cancel() {
            lock.unlock()
        }
    }

    /** One validation at a time: a caller locks it before asking the user, and others wait until it is unlocked. */
    class ValidationLock {
        private var locked = false

        /** Takes the lock, waiting while another validation holds it; false when interrupted while waiting. */
        @Synchronized
        fun lock(): Boolean {
            try {
                while (locked) (this as Object).wait()
            } catch (e: InterruptedException) {
                Thread.currentThread().interrupt()
                return false
            }
            locked = true
            return true
        }

        /** Waits until no validation holds the lock. */
        @Synchronized
        @Throws(InterruptedException::class)
        fun waitUnlock() {
            while (locked) (this as Object).wait()
        }

        @Synchronized
        fun unlock() {
            locked = false
            (this as Object).notifyAll()
        }
    }
}
