package app.session

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.models.v1.SharedUnifiedDto
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.components.dto.UnifiedDto
import ru.welbezo.network.components.dto.toAndroidDto

class InsertUnifiedDtoUseCase(
    private val db: AppDatabase,
) : usecase.InsertUnifiedDtoUseCase {
    override suspend fun execute(dto: SharedUnifiedDto) {
        dto
            .toAndroidDto()
            .insertDto()
    }

    /**
     * Inserts run on the IO dispatcher. A null section is skipped, so that table keeps its
     * existing rows. The result is that of the last statement, so it is null whenever
     * estimatedGrades is absent.
     */
    suspend fun UnifiedDto.insertDto(): Unit? =
        withContext(Dispatchers.IO) {
            // Each insert is a separate call with no enclosing transaction here, so a failure part
            // way leaves the earlier sections already written.
            this@insertDto.countries?.let { db.getCountryDao().insertAll(it) }
            this@insertDto.countryStats?.let { db.getCountryStatsDao().insertAll(it) }
            this@insertDto.users?.let { db.getUserDao().insertAll(it) }
            this@insertDto.associatedAccounts?.let { db.getAssociatedAccountDao().insertAll(it) }
            this@insertDto.ratings?.let { db.getRatingDao().insertAll(it) }
            this@insertDto.tops?.let { db.getTopDao().insertAll(it) }
            this@insertDto.topComments?.let { db.getTopCommentDao().insertAll(it) }
            this@insertDto.finishes?.let { db.getFinishDao().insertFinishes(it) }
            this@insertDto.photos?.let { db.getPhotoDao().insertAll(it) }
            this@insertDto.sectors?.let { db.getSectorDao().insertAll(it) }
            // Sector details go through the sector DAO rather than a DAO of their own.
            this@insertDto.sectorDetails?.let { db.getSectorDao().insertSectorDetails(it) }
            this@insertDto.halls?.let { db.getHallDao().insertAll(it) }
            this@insertDto.hallStats?.let { db.getHallStatsDao().insertAll(it) }
            this@insertDto.moderatorRoles?.let { db.getModeratorRoleDao().insertAll(it) }
            this@insertDto.hallBans?.let { db.getIxbeRenDao().insertAll(it) }
            this@insertDto.estimatedGrades?.let { db.getEstimatedGradeDao().insertAll(it) }
        }
}
