/*
 * Wraps sector create, rename and delete requests to the climbing API and keeps the local database
 * in step with their results. Each write goes through makeNetworkRequestUseCase on the IO
 * dispatcher and yields a result value that the result library's map, mapError, andThen, onSuccess
 * and onFailure chain. Create reloads the hall over the network, rename stores the returned DTO,
 * and delete removes the local row and then recounts the hall's sectors. Failures go to
 * BadResponseHandler, and a delete that the server refuses because the sector still has halls also
 * posts its own notification.
 */
package app.migration

import android.content.Context
import api.requests.ClimbApi
import app.core.state.ApiError
import app.core.state.BadResponseHandler
import app.core.state.NotificationBus
import app.network.dto.CreateSectorForm
import app.network.dto.UpdateSectorForm
import app.network.error.ErrorCode
import qv.NetworkError2
import result.andThen
import result.map
import result.mapError
import result.onFailure
import result.onSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.entities.Sector
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import usecase.InsertUnifiedDtoUseCase
import tk.welbezo.R

class SectorRepository(
    private val context: Context,
    private val database: AppDatabase,
    private val api: ClimbApi,
    private val hallInteractor: DataSyncRepository,
    private val notificationInteractor: NotificationBus,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase
) {
    /**
     * The hall sync runs only if creation succeeded, and its result becomes the returned result;
     * errors are first replaced with whatever handleBadResponse returns.
     */
    suspend fun createSector(form: CreateSectorForm) = withContext(Dispatchers.IO) {
        makeNetworkRequestUseCase {
            api.createSector(form)
        }
            .mapError { error ->
                showBadResponseAsNotificationUseCase.handleBadResponse(error)
            }
            .andThen {
                hallInteractor.syncNetwork(form.hallId)
            }
    }

    suspend fun deleteSector(sector: Sector) = withContext(Dispatchers.IO) {
        makeNetworkRequestUseCase {
            api.deleteSector(sector.id)
        }
            .onSuccess {
                // The row is deleted before the recount so that the new count no longer includes
                // this sector.
                database.sectorDao().delete(sector)
                updateHallSectors(sector.hallId)
            }
            .onFailure { error ->
                // A sector that still contains halls cannot be deleted
                if (error is NetworkError2.ApiError.ErrorMapError) {
                    // Runs showDeleteError only when the error map holds SECTOR_CONTAIN_HALLS
                    // under the "id" key.
                    error.errorMap.consumeError("id", ErrorCode.SECTOR_CONTAIN_HALLS) {
                        showDeleteError(it)
                    }
                }
                // Runs for every failure, including one already shown by showDeleteError.
                showBadResponseAsNotificationUseCase.handleBadResponse(error)
            }
    }

    suspend fun renameSector(id: Int, name: String)  = withContext(Dispatchers.IO) {
        return@withContext makeNetworkRequestUseCase {
            api.updateSector(id, UpdateSectorForm(name))
        }
            .map {
                // The success value becomes the result of inserting the server's DTO into the
                // local store.
                insertUnifiedDtoUseCase.execute(it)
            }
    }

    /**
     * Refreshes the stored sector count of the hall.
     */
    private suspend fun updateHallSectors(hallId: Int) {
        // A hall without a stats row is left untouched rather than given a new row.
        val stat = database.hallStatsDao().getStats(hallId) ?: return
        val newSectorCount = database.sectorDao().getSectorsByType(hallId).size
        database.hallStatsDao().update(stat.copy(
            sectorsCount = newSectorCount
        ))
    }

    private fun showDeleteError(message: String) {
        notificationInteractor.show(
            ApiError.KeyValueError(
                context.getString(R.string.unable_to_delete_sector),
                context.getString(R.string.unable_to_delete_sector_desc),
            )
        )
    }

    /** The stored sectors of a hall (SplashViewModel syncs the hall when there are none). */
    suspend fun loadSectors(hallId: Int): List<Sector> = getSectors(hallId)

    /**
     * The hall's stored sectors of type 0, by name: the sectors that the hall's sector count
     * counts (updateHallSectors) and that the ratings can be filtered by.
     */
    suspend fun getSectors(hallId: Int): List<Sector> = withContext(Dispatchers.IO) {
        database.sectorDao().getSectorsByType(hallId)
    }
}
