/*
 * Sends a deleteTop request for one server id on the IO dispatcher and, on success, stores the
 * returned data locally, refreshes the sector that held the top and signals that data changed. The
 * local top row is read before the request because its sectorId is needed afterwards. Failures are
 * shown through the bad-response handler and come back as Result.Failure(Unit).
 */
package app.feed

import api.requests.ClimbApi
import app.core.state.BadResponseHandler
import app.sync2.SectorSync
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import preferences.UserPreferencesRepository
import result.Result
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import ru.welbezo.network.components.dto.toSharedUnifiedDto
import domain.SectorRepository
import usecase.InsertUnifiedDtoUseCase

class SectorSyncer(
    private val db: AppDatabase,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
    private val api: ClimbApi,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
    private val sectorRepository: SectorRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler
) : SectorSync {
    override suspend fun syncSector(serverId: Int): Result<Unit, Unit> = withContext(Dispatchers.IO) {
        // Read before the request so the sector can be refreshed afterwards.
        val top = db.topDao().getByServerId(serverId)

        val result = when (val response = makeNetworkRequestUseCase { api.deleteTop(serverId) }) {
            is Result.Success -> {
                insertUnifiedDtoUseCase.insert(response.value.toSharedUnifiedDto())
                // If no local top has this server id, no sector is refreshed, but the insert and
                // change notice still run.
                top?.let { sectorRepository.refreshSector(it.sectorId) }
                userPreferencesRepository.notifyDataChanged()
                Result.Success(Unit)
            }
            is Result.Failure -> response
        }

        when (result) {
            is Result.Success -> Result.Success(result.value)
            is Result.Failure -> {
                // The error detail is used only for the notification, so callers get Failure(Unit)
                // alone.
                showBadResponseAsNotificationUseCase.show(result.error)
                Result.Failure(Unit)
            }
        }
    }
}
