/*
 * Syncs a hall from the network, refreshes the tops of each of its sectors concurrently, then
 * counts the hall's photos and estimates their size. Each step runs only after the previous one
 * succeeded, and a failure is returned in place of the stats. Result pairs the file count with the
 * rounded size estimate.
 */
package velrodex.ui

import app.migration.DataSyncRepository
import app.migration.SectorRepository
import app.migration.TopRepository
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext
import app.dao.PhotoDao as PhotoRepository
import result.Result as Results
import result.combineResults

class HallStatsUseCase(
    private val hallInteractor: DataSyncRepository,
    private val sectorsRepository: SectorRepository,
    private val topsRepository: TopRepository,
    private val photoRepository: PhotoRepository,
) {

    data class Result(
        val filesCount: Int,
        val averageSizeMb: Int,
    )

    /**
     * Runs on IO. A failed sync or the first failed sector top update is returned as it is.
     */
    suspend fun loadStats(hallId: Int) = withContext(Dispatchers.IO) {
        hallInteractor.syncNetwork(hallId).let {
            if (it is Results.Failure) {
                // return@withContext leaves the whole withContext block, so the failure becomes
                // loadStats' result.
                return@withContext it
            }
        }

        val sectors = sectorsRepository.loadSectors(hallId)
        /**
         * Every update starts as its own async child before awaitAll, so the updates run
         * concurrently within this scope.
         */
        sectors.map { async { topsRepository.updateTop(it.id) } }
            .awaitAll()
            .combineResults()
            .let {
                if (it is Results.Failure) {
                    return@withContext it
                }
            }

        val files = photoRepository.getPhotosByHallId(hallId)

        // Size estimate of 0.532 MB per file
        val averageSizeMb = files.size * 0.532

        Results.Success(
            Result(
                filesCount = files.count(),
                averageSizeMb = averageSizeMb.roundToInt()
            )
        )
    }
}
