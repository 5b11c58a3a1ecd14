/*
 * Keeps the local top table in step with the server and serves a live, filtered and ordered list
 * of a sector's tops. Each network method wraps one api call in makeNetworkRequestUseCase and
 * writes a successful response through insertUnifiedDtoUseCase. syncSector, updateTop and
 * refreshTops also stamp a time in userPreferencesRepository on success and pass an ApiError to
 * showBadResponseAsNotificationUseCase; fetchAndInsertTops does neither. observeTops rebuilds its
 * SQL on every filter change and moves favourite ids to the front.
 */
package app.migration

import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import api.requests.ClimbApi
import models.entities.Top
import kotlin.math.absoluteValue
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import preferences.UserPreferencesRepository
import profile.LocalProfileRepository
import result.Result
import ru.welbezo.database.AppDatabase
import ru.welbezo.domain.entity.TopFilter
import ru.welbezo.domain.entity.TopFilterSort
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import usecase.InsertUnifiedDtoUseCase
import app.core.state.BadResponseHandler
import app.sync2.DeleteTopUseCase
import domain.SectorRepository

class TopRepository(
    private val db: AppDatabase,
    private val api: ClimbApi,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val localProfileRepository: LocalProfileRepository,
    private val sectorRepository: SectorRepository,
    private val insertUnifiedDtoUseCase: InsertUnifiedDtoUseCase,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler
) : DeleteTopUseCase {
    /**
     * Runs on the IO dispatcher and returns Success(Unit) after a successful request, or the
     * ApiError unchanged once the also block has reported it.
     */
    override suspend fun syncSector(topId: Int): Result<Unit> = withContext(Dispatchers.IO) {
        // The top is read before the request, and its sector's top count is lowered only if the
        // top was stored.
        val top = db.topDao().fetchById(topId)

        val loadResult = makeNetworkRequestUseCase { api.deleteTop(topId) }

        when (loadResult) {
            is Result.Success -> {
                insertUnifiedDtoUseCase.insertDto(loadResult.data)

                // A top missing locally still has its request sent and its response inserted; only
                // the sector call is skipped.
                if (top != null) {
                    sectorRepository.deleteRoute(top.sectorId)
                }

                // Stamped only on success, so a failed request leaves the last change time as it
                // was.
                userPreferencesRepository.markTopChangeTimeNow()
                Result.Success(Unit)
            }

            is Result.ApiError -> {
                loadResult
            }
        }.also {
            (it as? Result.ApiError)?.error?.let(showBadResponseAsNotificationUseCase::handleBadResponse)
        }

    }

    /**
     * Unlike the other methods, it does not switch dispatcher, report an ApiError or stamp a time,
     * so a failure leaves the database untouched and is not surfaced.
     */
    suspend fun fetchAndInsertTops(sectorId: Int) {
        val result = makeNetworkRequestUseCase { api.deleteTopsBySector(sectorId) }

        if (result is Result.Success) {
            insertUnifiedDtoUseCase.insertDto(result.data)
        }
    }

    /**
     * flatMapLatest cancels the running query flow whenever a new filter arrives, so only rows for
     * the latest filter are emitted; flowOn moves the query building and the reordering onto IO.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun observeTops(sectorId: Int): Flow<List<Top>> {
        return userPreferencesRepository
            .getTopFilterFlow()
            .flatMapLatest { filter: TopFilter ->
                val userId = localProfileRepository.getLoggedUserId()
                // Every sort ends with top.title as a tiebreaker, so equal keys fall back to
                // alphabetical order.
                val sortBy = when(filter.sort){
                    TopFilterSort.DATE_DESC -> "top.create_time DESC, top.title"
                    TopFilterSort.FINISHES_DESC -> "finishes_count DESC, top.title"
                    TopFilterSort.GRADE_ASC -> "top.grade ASC, top.title"
                    TopFilterSort.GRADE_DESC -> "top.grade DESC, top.title"
                    TopFilterSort.AUTHOR_ASC -> "user.full_name ASC, top.title"
                }
                // The count join is added only with the finishes sort. COUNT
                // aggregates rows, so it needs the GROUP BY top.id below.
                val isFinishCountJoined = filter.sort == TopFilterSort.FINISHES_DESC
                val isUserJoined = filter.sort == TopFilterSort.AUTHOR_ASC
                // Hiding finishes needs a logged-in user; when userId is null the option is
                // ignored and finished tops stay listed.
                val hideFinished = filter.hideFinishes && userId != null

                // The finish join on the user's id, together with finish.top_id IS NULL, keeps
                // only tops that user has no finish row for. Only status 0 tops are listed, and
                // the grade bounds are inclusive: min 5 and max 7 keep grades 5, 6 and 7.
                val sql =
                    """
                    SELECT 
                        top.*
                        ${if(isFinishCountJoined) ", COUNT(f2.user_id) AS finishes_count" else ""}
                    FROM top
                    ${if (hideFinished) "LEFT JOIN finish ON finish.top_id=top.id AND finish.user_id=?" else ""}
                    ${if(isFinishCountJoined) "LEFT JOIN finish f2 ON f2.top_id=top.id" else ""}
                    ${if(isUserJoined) "LEFT JOIN user ON user.id=top.user_id" else ""}
                    WHERE 
                        top.sector_id=? 
                        AND top.status = 0 
                        AND ? <= top.grade AND top.grade <= ?
                        ${if (hideFinished) "AND finish.top_id IS NULL" else ""}
                    ${if(isFinishCountJoined) "GROUP BY top.id" else ""}
                    ORDER BY $sortBy
                """.trimIndent()

                // Arguments bind to the ? marks in text order, so the join's userId must come
                // before sectorId and the two grade bounds.
                val args = mutableListOf<Any>()

                if (hideFinished) {
                    args.add(userId!!)
                }

                args.add(sectorId)
                args.add(filter.minGrade)
                args.add(filter.maxGrade)
                val query = SimpleSQLiteQuery(sql, args.toTypedArray())

                db.topDao().observeRaw(query)
            }
            .flatMapLatest { tops ->
                // Favourite tops come first, the rest keep their order after them
                userPreferencesRepository.getFavoriteRouteIdsFlow().map { finishedIds ->
                    val (finished, unfinished) = tops.partition { finishedIds.contains(it.id) }
                    // partition keeps the SQL order within each group: rows A, B, C with only C in
                    // the set become C, A, B. The inner flow re-emits whenever the id set changes.
                    finished + unfinished
                }
            }
            .flowOn(Dispatchers.IO)
    }

    suspend fun updateTop(sectorId: Int) = withContext(Dispatchers.IO) {
        val loadResult = makeNetworkRequestUseCase {
            api.getTops(sectorId)
        }

        when (loadResult) {
            is Result.Success -> {
                val unifiedDto = loadResult.data
                // Delete and insert share one transaction, so a failure in insertDto rolls back
                // the delete and leaves the old tops in place.
                db.withTransaction {
                    val dao = db.topDao()
                    dao.deleteBySector(sectorId)
                    insertUnifiedDtoUseCase.insertDto(unifiedDto)
                }
                // Recorded after the commit, so a failed write never marks the sector as updated.
                userPreferencesRepository.markSectorUpdated(sectorId)
                Result.Success(Unit)
            }

            is Result.ApiError -> {
                showBadResponseAsNotificationUseCase.handleBadResponse(
                    loadResult.error
                )
                // The error is reported above and passed on.
                loadResult
            }
        }
    }

    /**
     * True when the sector has no recorded time or more than two whole minutes lie between that
     * time and now. absoluteValue makes a future time count the same way. For example, 150 seconds
     * gives 2 minutes and false, while 180 seconds gives 3 minutes and true.
     */
    fun isGradeOutOfRange(sectorId: Int): Boolean {
        val lastSync = userPreferencesRepository.getTimesOfLastSectorUpdateMap2()[sectorId] ?: return true
        val sinceSync = Clock.System.now() - Instant.fromEpochMilliseconds(lastSync)

        return sinceSync.inWholeMinutes.absoluteValue > 2
    }

    /**
     * Returns nothing, so callers cannot tell success from failure. On success the response is
     * inserted and the change time is stamped; on an ApiError the error is only reported.
     */
    suspend fun refreshTops(sectorId: Int) {
        withContext(Dispatchers.IO) {
            val result = makeNetworkRequestUseCase { api.restoreTop(sectorId) }

            if (result is Result.Success){
                insertUnifiedDtoUseCase.insertDto(result.data)

                userPreferencesRepository.markTopChangeTimeNow()
            }

            if (result is Result.ApiError){
                showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
            }
        }
    }
}
