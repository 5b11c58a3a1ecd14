/*
 * Fetches an estimated grade for a cid and subject ID, then either stores the returned value
 * through the insert use case or passes the API error to the bad-response handler for display.
 */
package app.sync2

import app.core.state.BadResponseHandler
import app.network.ApiService
import result.Result
import usecase.InsertUnifiedDtoUseCase

class DtoSyncHandler(
    private val sharedApi: ApiService,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
) : AddEstimatedGradeUseCase {
    override suspend fun fetchAndStore(cid: Int, subjectID: Int) {
        val estimatedGradeResult = sharedApi.estimatedGradeApi.saveEstimatedGrade(cid, subjectID)
        when (estimatedGradeResult) {
            is Result.ApiError -> {
                showBadResponseAsNotificationUseCase.handleBadResponse(estimatedGradeResult.error)
            }
            is Result.Success -> {
                insertUnifiedDtoUseCase.execute(estimatedGradeResult.value)
            }
        }
    }
}
