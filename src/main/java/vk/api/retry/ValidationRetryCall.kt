/*
 * Runs a VK API call and routes execution errors to the handler from manager.j(): captcha,
 * validation and confirmation cases go to their own handlers, and any other error goes to its b().
 * The call is retried with the updated arguments, for up to retryLimit + 1 attempts. Each attempt
 * first calls validationLock.b(). runHandler invokes a handler only when validationLock.a() is
 * true. A handler that gives no usable result rethrows the original error, which ends the loop.
 */
package vk.api.retry

import com.vk.api.sdk.exceptions.VKApiException
import com.vk.api.sdk.exceptions.VKApiExecutionException
import fg.o_2
import fg.p_2

internal class ValidationRetryCall(
        manager: o_2,
        retryLimit: Int,
        private val chain: HttpEngineConfigurator,
        private val validationLock: p_2.e_2
) : FragmentVariant(manager, retryLimit) {

    /**
     * The captcha info is built from e.c(), e.b() and e.e(). A non-null answer stores e.d() as the
     * captcha sid and the answer as the key for the next attempt.
     */
    private fun handleCaptcha(e: VKApiExecutionException, args: ConvertResponseToBadResponseUseCase) {
        val captchaInfo = p_2.b_2(e.c(), e.b(), e.e())
        val captchaResult = runHandler(
                captchaInfo,
                manager.j(),
                p_2::a
        )

        if (captchaResult != null) {
            args.setCaptchaSid(e.d())
            args.setCaptchaKey(captchaResult)
        } else {
            throw e
        }
    }

    /**
     * Runs after a success with no error, and before each error is dispatched. It calls
     * manager.j()?.d() only while validation is pending and the error, if any, does not have i()
     * true.
     */
    private fun finishValidation(args: ConvertResponseToBadResponseUseCase, e: VKApiExecutionException?) {
        if (args.isValidationPending() && (e == null || !e.i())) {
            manager.j()?.d()
        }
    }

    private fun dispatchError(e: VKApiExecutionException, args: ConvertResponseToBadResponseUseCase) {
        finishValidation(args, e)

        // Branches are checked in order, so an error with i() true takes the captcha path even if
        // o() or n() also hold. For any other error, a null manager.j() or a null result from its
        // b() rethrows.
        when {
            e.i() -> handleCaptcha(e, args)
            e.o() -> handleValidation(e)
            e.n() -> handleConfirm(e, args)
            else -> manager.j()?.b(e, manager) ?: throw e
        }
    }

    private fun handleConfirm(e: VKApiExecutionException, args: ConvertResponseToBadResponseUseCase) {
        val confirmResult = runHandler(
                e.g(),
                manager.j(),
                p_2::e
        )

        // Only an explicit true continues the retry. A false or null result, including null when
        // there is no handler, rethrows.
        if (confirmResult == true) {
            args.setConfirmed(confirmResult)
        } else {
            throw e
        }
    }

    private fun handleValidation(e: VKApiExecutionException) {
        val validationResult = runHandler(
                e.h(),
                manager.j(),
                p_2::c
        )

        applyValidationResult(validationResult, e)
    }

    override fun execute(args: ConvertResponseToBadResponseUseCase): Any? {
        val retryLimit = retryLimit()
        if (retryLimit >= 0) {
            for (i in 0..retryLimit) {
                try {
                    validationLock.b()

                    return chain.execute(args).also { finishValidation(args, null) }
                } catch (e: VKApiExecutionException) {
                    dispatchError(e, args)

                    // When a handler returns normally the loop retries. On the last attempt it
                    // breaks and throws below.
                    if (i != retryLimit) {
                        continue
                    } else {
                        break
                    }
                }
            }
        }

        throw VKApiException("Can't confirm validation due to retry limit!")
    }

    // Returns null when there is no handler
    @Throws(InterruptedException::class)
    protected fun <T, H, R> runHandler(data: T, handler: H?, handlerMethod: (H, T, p_2.a_2<R>) -> Unit): R? {
        // Returns null when the handler is null or validationLock.a() is false. Otherwise it
        // passes the handler a p_2.a_2 built on the lock, calls validationLock.b(), and returns
        // that object's b().
        return if (handler != null && validationLock.a()) {
            p_2.a_2<R>(validationLock).also {
                handlerMethod(handler, data, it)
                validationLock.b()
            }.b()
        } else {
            null
        }
    }

    @Throws(VKApiExecutionException::class)
    protected fun applyValidationResult(c: p_2.c_2?, ex: VKApiExecutionException) {
        // A result equal to p_2.c_2.a() returns with no action, so the loop retries. A non-null
        // result with f() true goes to manager.l, and its e() must be non-null. Anything else,
        // null included, rethrows.
        if (c != p_2.c_2.a()) {
            if (c != null && c.f()) {
                manager.l(c.e()!!, c.d(), c.c(), c.b())
            } else {
                throw ex
            }
        }
    }
}
