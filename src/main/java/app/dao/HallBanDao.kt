/*
 * Declares HallBan access: list inserts that replace or ignore clashes, single-ban insert-ignore,
 * update and delete, and bulk updateAll and deleteByHallId.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.HallBan

/**
 * Access to the `hall_ban` table of hall bans (HallBan); HallBanDaoImpl is the implementation.
 */
abstract class HallBanDao {
    abstract suspend fun insertAll(list: List<HallBan>)

    abstract suspend fun insertIgnoreBan(entity: HallBan)

    abstract suspend fun updateBan(entity: HallBan)

    abstract suspend fun deleteBan(entity: HallBan)

    abstract suspend fun insertIgnoreAll(list: List<HallBan>)

    abstract suspend fun updateAll(list: List<HallBan>)

    abstract suspend fun deleteByHallId(hallId: Int)

    /**
     * Reads by hall alone exist only as a Flow. Reads by hall and user come both as a suspend
     * lookup and as a Flow.
     */
    abstract fun observeByHallId(hallId: Int): Flow<List<HallBan>>

    abstract suspend fun findByHallAndUser(hallId: Int, userId: Int): HallBan?

    abstract fun observeByHallAndUser(hallId: Int, userId: Int): Flow<HallBan?>
}
