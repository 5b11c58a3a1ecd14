package app.sync

import app.core.state.BadResponseHandler
import app.network.ApiService
import io.Page
import io.PageTracker
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import result.Result
import usecase.InsertUnifiedDtoUseCase

internal class PageSyncer(
  private val showBadResponseAsNotificationUseCase: BadResponseHandler,
  private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
  private val api: ApiService,

  ) {

  /**
   * Returns true only for a success result. An API error is shown as a notification and returns
   * false; any other result returns false silently.
   */
  suspend fun sync(page: Page): Boolean {
    val resp = api.uploadAvatar(page)
    if (resp.isSuccess) {
      val response = (resp as Result.Success).value
      withContext(Dispatchers.IO) {
        PageTracker.track(page)
        insertUnifiedDtoUseCase(response)
      }
      // After a success the call holds for three seconds before returning.
      delay(3000L)
    }
    if (resp.isApiError) {
      showBadResponseAsNotificationUseCase.handleBadResponse((resp as Result.ApiError).error)
    }
    return resp.isSuccess
  }
}
