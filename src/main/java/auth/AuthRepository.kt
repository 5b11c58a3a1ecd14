/*
 * Calls the email auth API in two steps: first ask the server to send a one-time code for login,
 * registration or adding an email, then confirm that code. Confirming a login or registration code
 * passes the returned token to the token use case and returns its result. Confirming an added
 * email stores the returned data, then reloads the logged-in user. Failed results come back
 * unchanged.
 */
package auth

import app.network.ApiService
import usecase.InsertUnifiedDtoUseCase
import feedback.LoadLoggedUserUseCase
import feedback.SetAuthTokenUseCase
import models.entities.AccountAction
import result.Result
import network.models.v1.SharedUnifiedDto

class AuthRepository(
    private val api: ApiService,
    private val setAuthTokenUseCase: SetAuthTokenUseCase,
    private val loadLoggedUserUseCase: LoadLoggedUserUseCase,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase
){
    companion object;

    suspend fun login(email: String): Result<Unit> {
        return api.emailAuthApi.requestOtp(
            email = email,
            action = AccountAction.LOGIN
        )
    }

    suspend fun register(email: String): Result<Unit> {
        return api.emailAuthApi.requestOtp(
            email = email,
            action = AccountAction.REGISTER
        )
    }

    suspend fun authenticateWithType(email: String, type: AccountAction, otpCode: String): Result<Any> {
        val result = api.emailAuthApi.confirmOtp(
            email = email,
            action = type,
            otp = otpCode
        )

        if (result is Result.Success<*>) {
            // A success payload is cast to String, so any other payload type throws
            // ClassCastException here.
            val authToken = result.data as String
            return setAuthTokenUseCase.syncLoggedUser(authToken)
        }
        return result
    }

    /**
     * Asks the server to send a code for adding this email to the account.
     */
    suspend fun confirmCode(email: String): Result<Unit> {
        return api.emailAuthApi.requestAddEmail(
            email = email,
        )
    }

    suspend fun signInAndLoadUser(email: String, code: String): Result<Any> {
        val res = api.emailAuthApi.confirmAddEmail(
            code = code,
            email = email
        )
        if (res is Result.Success<*>) {
            // The cast throws if the data is not a SharedUnifiedDto; the data is stored before the
            // user is reloaded.
            val unifiedDto = res.data as SharedUnifiedDto
            insertUnifiedDtoUseCase.execute(unifiedDto)
            return loadLoggedUserUseCase.sync()
        }
        return res
    }

}
