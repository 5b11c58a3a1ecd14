/*
 * Syncs hall data from ClimbApi into the local Room database on Dispatchers.IO. In every method
 * the request finishes before anything is written, so a failed request leaves stored rows
 * untouched. syncNetwork shows a failure through BadResponseHandler and returns it as a Result.
 * fetchAndSave and fetchAndInsert instead convert any thrown error with toNetworkError and rethrow
 * it. syncNetwork and fetchAndSave replace rows by deleting and inserting inside one transaction,
 * while fetchAndInsert inserts without deleting.
 */
package app.migration

import androidx.room.withTransaction
import api.requests.ClimbApi
import models.entities.Hall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.network.toNetworkError
import network.models.v1.SharedUnifiedDto
import result.Result
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import ru.welbezo.network.common.extractCheckedErrors
import usecase.InsertUnifiedDtoUseCase
import app.core.state.BadResponseHandler

class DataSyncRepository(
    private val db: AppDatabase,
    private val api: ClimbApi,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
) {
    /**
     * Errors are shown to the user here and then passed on, so callers need not show them
     * again.
     */
    suspend fun syncNetwork(hallId: Int): Result<Unit> = withContext(Dispatchers.IO) {
        val response = makeNetworkRequestUseCase { api.getHall(hallId) }.extractCheckedErrors()
        // Local data is replaced only when the request succeeded
        val saved = when (response) {
            is Result.Success -> {
                val hallDto = response.value
                // Delete and insert share one transaction, so an exception during the insert rolls
                // back the delete and the hall never stays without its sectors.
                db.withTransaction {
                    db.sectorDao().deleteByHallId(hallId)
                    insertUnifiedDtoUseCase.execute(hallDto as SharedUnifiedDto)
                }
                Result.Success(Unit)
            }
            is Result.ApiError -> response
        }
        // The result is narrowed to Result<Unit>, and an ApiError is returned unchanged after it
        // has been shown.
        when (saved) {
            is Result.Success -> Result.Success(saved.value)
            is Result.ApiError -> {
                showBadResponseAsNotificationUseCase.handleBadResponse(saved.error)
                saved
            }
        }
    }

    suspend fun fetchAndSave(cityId: Int): Unit = withContext(Dispatchers.IO) {
        val dto = runCatching { api.getHalls(cityId) }
            .getOrElse { throw it.toNetworkError() }
        db.withTransaction {
            db.hallDao().deleteByCity(cityId)
            insertUnifiedDtoUseCase.insertDto(dto)
        }
    }

    suspend fun fetchAndInsert(newHall: Hall): Unit = withContext(Dispatchers.IO) {
        val dto = runCatching { api.createHall(hall = newHall) }
            .getOrElse { throw it.toNetworkError() }
        insertUnifiedDtoUseCase.insertDto(dto)
    }
}
