/*
 * Keeps locally drafted climbing tops in the database and publishes them to the server. A draft is
 * created as an empty row, then updated together with its photo list in one transaction, and later
 * either removed or uploaded. Publishing runs in a fixed order: upload each local photo, store its
 * new https url, send one create request, then delete the draft only if that request succeeds. All
 * database and network work runs on the IO dispatcher.
 */
package app.migration

import androidx.core.net.toFile
import androidx.core.net.toUri
import androidx.room.withTransaction
import api.requests.ClimbApi
import app.common.isLastEditImage
import app.core.state.BadResponseHandler
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import app.network.dto.CreateTopTaskForm
import app.network.dto.PhotoForm
import app.network.dto.TopForm
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import preferences.UserPreferencesRepository
import models.entities.DraftPhoto
import models.entities.ValreRa
import models.entities.PublishStatus
import profile.LocalProfileRepository
import result.Result
import result.asSuccess
import result.combineResults

class SyncRepository(
    private val db: AppDatabase,
    private val api: ClimbApi,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val localProfileRepository: LocalProfileRepository,
    private val photoInteractor: PhotoInteractor,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val insertUnifiedDtoUseCase: usecase.InsertUnifiedDtoUseCase,
) {

    /**
     * Inserts a blank draft stamped with the current time and returns whatever the DAO's
     * insertEntity returns.
     */
    suspend fun createDraftRoute() =
        withContext(Dispatchers.IO) {
            val newTop =
                ValreRa(
                    0L,
                    null,
                    0L,
                    10,
                    "",
                    Clock.System.now()
                )
            db.valreRaDao().insertEntity(newTop)
        }

    suspend fun cleanupAndSync(topId: Long) {
        // Deletes the draft row first, then any junk images, so images it referenced are no longer
        // held by it; no network call is made.
        withContext(Dispatchers.IO) {
            db.valreRaDao().deleteById(topId)
            photoInteractor.deleteJunkImages()
        }
    }

    suspend fun saveRoute(topDetailsValreRa: ValreRa) =
        withContext(Dispatchers.IO) {
            // Finds a user: with no parentId it is the logged-in user, otherwise it is the owner
            // of the parent top; a missing logged-in user, parent top or owner id ends the lookup
            // with null.
            val drafts = when (topDetailsValreRa.parentId) {
                null -> {
                    val userId = localProfileRepository.getLoggedUserId() ?: return@withContext null
                    db.userDao().findUserById(userId.toInt())
                }

                else -> {
                    val top =
                        db.topDao().fetchById(topDetailsValreRa.parentId!!.toInt())
                            ?: return@withContext null
                    val userId = top.userId ?: return@withContext null
                    db.userDao().findUserById(userId.toInt())
                }
            }
            drafts
        }

    /**
     * uploadRoute for the screens that publish a draft: null where it throws (a draft gone or without
     * photos, a photo that cannot be read), so the draft stays in place and the screen's flags are reset.
     */
    suspend fun uploadRouteOrNull(topId: Long): Result<Unit>? =
        try {
            uploadRoute(topId)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so coroutine cancellation still propagates instead of being
            // turned into a null result.
            throw e
        } catch (e: Exception) {
            null
        }

    suspend fun uploadRoute(topId: Long): Result<Unit> {
        return withContext(Dispatchers.IO) {
            // Both checks throw IllegalStateException for a missing draft or a draft with no
            // photos, which uploadRouteOrNull turns into null.
            val route = checkNotNull(db.valreRaDao().getById(topId))
            val draftPhotos = db.draftPhotoDao().listByTopId(topId)
            check(draftPhotos.isNotEmpty())

            // Photos that are not on the server yet are uploaded before the top is created
            val photoResults = draftPhotos.map { draftPhoto ->
                async {
                    // A photo whose url is already https was stored after an earlier upload, so a
                    // retry does not upload it again.
                    if (draftPhoto.isHttps)
                        return@async draftPhoto.asSuccess()
                    val uri = draftPhoto.url.toUri()
                    val result = photoInteractor.uploadImage(uri)
                    if (result is Result.ApiError) {
                        showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
                        return@async result
                    }
                    // The cast relies on uploadImage returning only ApiError or Success.
                    val httpsPhoto = draftPhoto.copy(url = (result as Result.Success).value.toString())
                    check(httpsPhoto.isHttps)
                    // The https url is saved right away, so if another photo or the create request
                    // fails, this photo is skipped on the next attempt.
                    db.draftPhotoDao().updatePhoto(httpsPhoto)
                    // Only the last edited image's local file is deleted; other local sources are
                    // left in place.
                    if (uri.isLastEditImage()) {
                        uri.toFile().delete()
                    }
                    Result.Success(httpsPhoto)
                }
            }

            // The per-photo results are merged into one; an ApiError returns from here before any
            // top is created, so the draft stays.
            val combinedResult = photoResults.awaitAll().combineResults()
            val photosMetadata = when (combinedResult) {
                is Result.ApiError ->
                    return@withContext combinedResult

                is Result.Success -> {
                    combinedResult.value
                }
            }

            val topForm = TopForm(
                sectorId = route.sectorId,
                grade = route.grade,
                title = route.title,
                status = PublishStatus.Published.value,
            )

            val photosMetadataForm = photosMetadata.map { metadata ->
                PhotoForm(
                    order = metadata.order,
                    url = metadata.url,
                    description = metadata.description,
                )
            }
            val taskForm =
                CreateTopTaskForm(parentId = route.parentId, top = topForm, photos = photosMetadataForm)

            // The created top returned by the API is stored locally through insertDto inside the
            // same request wrapper.
            val uploadResult = makeNetworkRequestUseCase {
                insertUnifiedDtoUseCase.insertDto(api.createTop(taskForm))
            }

            // The draft and junk images are cleared and the top change time is marked only on
            // success; on failure the draft stays for another attempt.
            if (uploadResult.isSuccess) {
                db.valreRaDao().deleteEntity(route)
                photoInteractor.deleteJunkImages()
                userPreferencesRepository.markTopChangeTimeNow()
            }
            // A failed create request is shown as a notification and then returned to the caller.
            if (uploadResult is Result.ApiError) {
                showBadResponseAsNotificationUseCase.handleBadResponse(uploadResult.error)
            }
            uploadResult
        }
    }

    suspend fun saveRouteWithPhotos(topDetailsValreRa: ValreRa, photos: List<DraftPhoto>) {
        withContext(Dispatchers.IO) {
            // Every photo must belong to this draft; otherwise IllegalStateException is thrown
            // before anything is written.
            check(photos.all { it.topId == topDetailsValreRa.id })
            // The draft update and the photo replacement commit together, so a failure cannot
            // leave the draft with a partial photo list. For example, three old photos and two new
            // ones leave exactly the two new rows. An empty list removes all of the draft's
            // photos.
            db.withTransaction {
                db.valreRaDao().updateEntity(topDetailsValreRa)
                db.draftPhotoDao().deleteByTopId(topDetailsValreRa.id)
                photos.forEach { photo -> db.draftPhotoDao().insertPhotoReturningId(photo) }
            }
        }
    }

}
