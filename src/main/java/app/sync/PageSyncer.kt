/*
 * Uploads a file through the API. On success it deletes the local file and stores the returned
 * data; on failure it reports through the bad-response handler.
 */
package app.sync

import app.core.state.BadResponseHandler
import app.network.ApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path
import result.Result
import usecase.InsertUnifiedDtoUseCase

class PageSyncer(
  private val showBadResponseAsNotificationUseCase: BadResponseHandler,
  private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
  private val api: ApiService,

  ) {

  suspend fun sync(page: Path): Boolean {
    val resp = api.uploadAvatar(page)
    if (resp.isSuccess) {
      val response = (resp as Result.Success).value
      // The file deletion and the insert run on the IO dispatcher. The caller is then held for
      // three seconds before the result returns.
      withContext(Dispatchers.IO) {
        FileSystem.SYSTEM.delete(page)
        insertUnifiedDtoUseCase.execute(response)
      }
      delay(3000L)
    }
    if (resp.isFailure) {
      showBadResponseAsNotificationUseCase.handleBadResponse((resp as Result.ApiError).error)
    }
    return resp.isSuccess
  }

  /**
   * The upload called as a use case: updateUserAvatarUseCase(file).
   */
  suspend operator fun invoke(page: Path): Boolean = sync(page)
}
