/*
 * Writes a server bundle of many entity lists into the local Room database. Both entry points end
 * in the same UnifiedDto extension. execute first converts the shared network model with
 * toAndroidDto, while insertDto takes one that is already converted.
 */
package app.session

import androidx.room.withTransaction
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.models.v1.SharedUnifiedDto
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.components.dto.UnifiedDto
import ru.welbezo.network.components.dto.toAndroidDto

class InsertUnifiedDtoUseCase(
    private val db: AppDatabase,
) : usecase.InsertUnifiedDtoUseCase {
    /**
     * The conversion runs on the caller's dispatcher; only the inserts move to IO.
     */
    override suspend fun execute(dto: SharedUnifiedDto) {
        dto
            .toAndroidDto()
            .insertDto()
    }

    override suspend fun insertDto(dto: UnifiedDto) {
        dto.insertDto()
    }

    /**
     * Inserts run on the IO dispatcher in one transaction. A null section is skipped, so that
     * table keeps its existing rows. The result is that of the last statement, so it is null whenever
     * estimatedGrades is absent.
     */
    @JvmName("insertUnifiedDto")
    suspend fun UnifiedDto.insertDto(): Unit? =
        withContext(Dispatchers.IO) { db.withTransaction {
            // If any insert throws, withTransaction rolls back the rows this block already wrote
            // and rethrows, so callers never see a half-written bundle.
            this@insertDto.countries?.let { db.countryDao().insertAll(it) }
            this@insertDto.countryStats?.let { db.countryStatsDao().insertAll(it) }
            this@insertDto.users?.let { db.userDao().insertAll(it) }
            this@insertDto.associatedAccounts?.let { db.associatedAccountDao().insertAll(it) }
            this@insertDto.ratings?.let { db.ratingDao().insertAll(it) }
            this@insertDto.tops?.let { db.topDao().insertAll(it) }
            this@insertDto.topComments?.let { db.topCommentDao().insertAll(it) }
            this@insertDto.finishes?.let { db.finishDao().insertAll(it) }
            this@insertDto.photos?.let { db.photoDao().insertAll(it) }
            this@insertDto.sectors?.let { db.sectorDao().insertAll(it) }
            // Sector details use the same sector DAO but go through its separate insertDetailsAll.
            this@insertDto.sectorDetails?.let { db.sectorDao().insertDetailsAll(it) }
            this@insertDto.halls?.let { db.hallDao().insertAll(it) }
            this@insertDto.hallStats?.let { db.hallStatsDao().insertAll(it) }
            // This only writes the roles present in the bundle. Rows not in the bundle stay unless
            // the caller deletes them first, as the sync does for the logged-in user.
            this@insertDto.moderatorRoles?.let { db.moderatorRoleDao().insertAll(it) }
            this@insertDto.hallBans?.let { db.hallBanDao().insertAll(it) }
            this@insertDto.estimatedGrades?.let { db.estimatedGradeDao().insertAll(it) }
        } }
}
