package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.IxbeRen

/**
 * Access to the `hall_ban` table of hall bans (IxbeRen); IxbeRenDaoImpl is the implementation.
 */
abstract class IxbeRenDao {
    abstract suspend fun insertAll(list: List<IxbeRen>)

    abstract suspend fun insertIgnoreBan(entity: IxbeRen)

    abstract suspend fun updateBan(entity: IxbeRen)

    abstract suspend fun deleteBan(entity: IxbeRen)

    abstract suspend fun insertIgnoreAll(list: List<IxbeRen>)

    abstract suspend fun updateAll(list: List<IxbeRen>)

    abstract suspend fun deleteByHallId(hallId: Int)

    abstract fun observeByHallId(hallId: Int): Flow<List<IxbeRen>>

    abstract suspend fun findByHallAndUser(hallId: Int, userId: Int): IxbeRen?

    abstract fun observeByHallAndUser(hallId: Int, userId: Int): Flow<IxbeRen?>
}
