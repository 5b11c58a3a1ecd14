/*
 * Stores and reads per-hall counts (tops and sectors) in the hall_stats table through Room. Each
 * of the four adapters pairs an SQL statement with a bind step that fills its numbered parameters
 * from a HallStats. The suspend write methods run one adapter through performSuspending as a write
 * inside a transaction, while getStats runs a read-only query outside one. Int fields are widened
 * to Long when bound and narrowed back with toInt when read.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import models.entities.HallStats

class HallStatsDaoImpl(private val __db: RoomDatabase) : HallStatsDao() {
    /**
     * Used by insertAll: on a conflict, SQLite deletes the stored row and writes the new one in
     * its place.
     */
    private val __insertOrReplaceAdapterOfHallStats: EntityInsertAdapter<HallStats> =
        object : EntityInsertAdapter<HallStats>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `hall_stats` (`hall_id`,`tops_count`,`sectors_count`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: HallStats) {
                statement.bindLong(1, entity.hallId.toLong())
                statement.bindLong(2, entity.topsCount.toLong())
                statement.bindLong(3, entity.sectorsCount.toLong())
            }
        }

    /**
     * Used by insert: a conflicting row is skipped without an exception, so the stored values stay
     * as they were.
     */
    private val __insertAdapterOfHallStats: EntityInsertAdapter<HallStats> =
        object : EntityInsertAdapter<HallStats>() {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `hall_stats` (`hall_id`,`tops_count`,`sectors_count`) VALUES (?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: HallStats) {
                statement.bindLong(1, entity.hallId.toLong())
                statement.bindLong(2, entity.topsCount.toLong())
                statement.bindLong(3, entity.sectorsCount.toLong())
            }
        }

    private val __deleteAdapterOfHallStats: EntityDeleteOrUpdateAdapter<HallStats> =
        object : EntityDeleteOrUpdateAdapter<HallStats>() {
            protected override fun createQuery(): String =
                "DELETE FROM `hall_stats` WHERE `hall_id` = ?"

            // Only hall_id is bound, so the entity's counts play no part in choosing the row to
            // remove.
            protected override fun bind(statement: SQLiteStatement, entity: HallStats) {
                statement.bindLong(1, entity.hallId.toLong())
            }
        }

    private val __updateAdapterOfHallStats: EntityDeleteOrUpdateAdapter<HallStats> =
        object : EntityDeleteOrUpdateAdapter<HallStats>() {
            // The row is matched by the entity's own hall_id, so hall_id cannot be changed this
            // way. A missing row changes nothing and raises no error. A constraint failure aborts
            // the statement and throws.
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `hall_stats` SET `hall_id` = ?,`tops_count` = ?,`sectors_count` = ? WHERE `hall_id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: HallStats) {
                statement.bindLong(1, entity.hallId.toLong())
                statement.bindLong(2, entity.topsCount.toLong())
                statement.bindLong(3, entity.sectorsCount.toLong())
                // Key for the WHERE clause
                statement.bindLong(4, entity.hallId.toLong())
            }
        }

    /**
     * A conflicting row is dropped silently, so callers cannot tell from this call whether the
     * stored row changed.
     */
    override suspend fun insert(entity: HallStats): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfHallStats.insert(_connection, entity)
        }

    /**
     * The whole list goes through one write transaction. A stored row with the same hall_id is
     * replaced, and any failure rolls back every row in the list.
     */
    override suspend fun insertAll(entities: List<HallStats>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __insertOrReplaceAdapterOfHallStats.insert(_connection, entities)
        }

    override suspend fun update(entity: HallStats): Unit =
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfHallStats.handle(_connection, entity)
        }

    /**
     * Every entity is updated in the same transaction, so an abort on one also rolls back the
     * updates already made before it.
     */
    override suspend fun updateAll(entities: List<HallStats>): Unit =
        performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfHallStats.handleMultiple(_connection, entities)
        }

    override suspend fun getStats(hallId: Int): HallStats? {
        val _sql = "SELECT * FROM hall_stats WHERE hall_id=?"
        // step() is called once, so at most one row is read; a missing hall_id gives null.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                _stmt.bindLong(1, hallId.toLong())
                // Columns are found by name rather than position, and a missing column throws
                // before any row is read.
                val columnIndexOrThrow = getColumnIndexOrThrow(_stmt, "hall_id")
                val columnIndexOrThrow2 = getColumnIndexOrThrow(_stmt, "tops_count")
                val columnIndexOrThrow3 = getColumnIndexOrThrow(_stmt, "sectors_count")
                if (_stmt.step()) {
                    // toInt truncates stored values outside the Int range instead of failing.
                    HallStats(
                        _stmt.getLong(columnIndexOrThrow).toInt(),
                        _stmt.getLong(columnIndexOrThrow2).toInt(),
                        _stmt.getLong(columnIndexOrThrow3).toInt()
                    )
                } else {
                    null
                }
            } finally {
                // Closing in finally releases the statement even when binding or column lookup
                // throws.
                _stmt.close()
            }
        }
    }

    companion object {
        /**
         * The list is empty because HallStats needs no type converters.
         */
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
