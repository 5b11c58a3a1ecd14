/*
 * Stores and reads finish rows, each linking a top id and a user id to a type and a creation time,
 * through Room's connection-based API. Writes run through performSuspending in write mode inside a
 * transaction, and inserts go through one shared adapter that uses INSERT OR REPLACE. One-shot
 * reads run in read-only mode, while the observe methods return Flows from createFlow that re-run
 * their query whenever a watched table changes. Every read decodes rows the same way: it looks up
 * column indexes by name, passes the type and time columns through the two converter fields, and
 * throws when a converter yields null. Each prepared statement is closed in a finally block, so it
 * is released even when decoding fails.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.FinishTypeConverter
import converters.InstantConverter
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import models.entities.Finish
import models.entities.TopType

@Suppress("DEPRECATION")
internal class FinishDaoImpl(
    __db: RoomDatabase,
) : FinishDao() {
    /**
     * The adapter is declared before the converter fields, but bind reads those fields only when
     * an insert runs, which is after construction has finished, so it never sees them
     * uninitialized.
     */
    private val insertionAdapter: EntityInsertAdapter<Finish> =
        object : EntityInsertAdapter<Finish>() {
            // With OR REPLACE, a row that clashes with an existing row on the table's primary key
            // or a unique constraint deletes the old row and inserts the new one, so inserting the
            // same pair twice leaves one row holding the newer values.
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `finish` (`top_id`,`user_id`,`type`,`create_time`) VALUES (?,?,?,?)"

            // Placeholders 1 to 4 follow the column order in the query above, and the Int ids are
            // widened to Long because SQLite binds integers as 64-bit values.
            protected override fun bind(statement: SQLiteStatement, entity: Finish) {
                statement.bindLong(1, entity.topId.toLong())
                statement.bindLong(2, entity.userId.toLong())
                // The converter may return null, and that null is stored as SQL NULL rather than
                // rejected here.
                val _tmpType: Int? = finishTypeConverter.toDatabaseValue(entity.type)
                if (_tmpType == null) {
                    statement.bindNull(3)
                } else {
                    statement.bindLong(3, _tmpType.toLong())
                }
                // The Instant is stored as text in the form the converter produces, so sorting by
                // create_time in observeByTopId follows that string form.
                val _tmpCreateTime: String? = instantConverter.fromInstant(entity.createTime)
                if (_tmpCreateTime == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpCreateTime)
                }
            }
        }

    /**
     * This one converter instance is shared by the insert adapter and by every read method, so
     * reads decode type values the same way writes encode them.
     */
    private val finishTypeConverter: FinishTypeConverter = FinishTypeConverter()

    private val instantConverter: InstantConverter = InstantConverter()

    private val __db: RoomDatabase = __db

    /**
     * Binds userId to placeholder 1 and topId to placeholder 2, matching the WHERE clause order,
     * which is the reverse of the parameter order. Swapping the binds would delete another pair's
     * row. If no row matches, nothing is deleted and no error is raised.
     */
    public override suspend fun deleteByTopAndUser(
        topId: Int,
        userId: Int,
    ) {
        val _result: Unit = performSuspending(__db, false, true, { _connection ->
            val _sql: String = "DELETE FROM finish WHERE user_id=? AND top_id=?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, userId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, topId.toLong())
                _stmt.step()
            } finally {
                _stmt.close()
            }
        })
        return _result
    }

    /**
     * COUNT(*) always yields exactly one row, so the value is read by position 0, and the else
     * branch is only a fallback. For example, three rows with top_id 7 give 3, and none give 0.
     */
    public override suspend fun countByTopId(topId: Int): Int {
        val _result: Int = performSuspending(__db, true, false, { _connection ->
            val _sql: String = "SELECT COUNT(*) AS `count` FROM finish WHERE top_id=?"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, topId.toLong())
                val _result: Int
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt()
                } else {
                    _result = 0
                }
                _result
            } finally {
                _stmt.close()
            }
        })
        return _result
    }

    /**
     * SELECT 1 with LIMIT 1 stops at the first match. A match reads back as 1, which is non-zero
     * and so true; no match means step returns false and the method returns false.
     */
    public override suspend fun existsByTopAndUser(
        topId: Int,
        userId: Int,
    ): Boolean {
        val _result: Boolean = performSuspending(__db, true, false, { _connection ->
            val _sql: String = "SELECT 1 FROM finish WHERE top_id=? AND user_id=? LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, topId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())
                val _result: Boolean
                if (_stmt.step()) {
                    _result = _stmt.getLong(0).toInt() != 0
                } else {
                    _result = false
                }
                _result
            } finally {
                _stmt.close()
            }
        })
        return _result
    }

    /**
     * Runs in a write transaction, and because of OR REPLACE an existing row with the same key is
     * replaced rather than causing a failure.
     */
    public override suspend fun insert(finish: Finish) {
        val _result: Unit = performSuspending(__db, false, true, { _connection ->
            insertionAdapter.insert(_connection, finish)
        })
        return _result
    }

    /**
     * The whole list is written in one transaction, so an exception partway through rolls back the
     * rows already written in this call.
     */
    public override suspend fun insertAll(finishes: List<Finish>) {
        val _result: Unit = performSuspending(__db, false, true, { _connection ->
            insertionAdapter.insert(_connection, finishes)
        })
        return _result
    }

    /**
     * Joins top to filter on its sector_id. Both finish and top are watched, so the Flow re-emits
     * after writes to either table, for example when a top's sector changes. The SQL is built once
     * here and reused on every re-run.
     */
    public override fun observeBySectorAndUser(sectorId: Int, userId: Int): Flow<List<Finish>> {
        val _sql: String =
            """
            |
            |        SELECT finish.* FROM finish
            |        JOIN top ON top.id = finish.top_id
            |        WHERE top.sector_id=? AND finish.user_id=?
            |    
            """.trimMargin()
        return createFlow(__db, false, arrayOf("finish","top")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, sectorId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())
                // Indexes are resolved by name because finish.* returns the columns in the table's
                // declared order. getColumnIndexOrThrow throws if a column is missing, which fails
                // this emission of the Flow.
                val _columnIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "top_id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
                val _result: MutableList<Finish> = mutableListOf()
                // Each step advances one row, and the loop ends when step returns false, so an
                // empty result emits an empty list.
                while (_stmt.step()) {
                    val _item: Finish
                    val _tmpTopId: Int
                    _tmpTopId = _stmt.getLong(_columnIndexOfTopId).toInt()
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpType: TopType
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null
                    } else {
                        // A NULL type column becomes a null Int, and the converter decides what
                        // null maps to.
                        _tmp = _stmt.getLong(_columnIndexOfType).toInt()
                    }
                    // If the converter returns null, error throws IllegalStateException, and one
                    // bad row fails the whole query instead of being skipped.
                    _tmpType = finishTypeConverter.fromDatabaseValue(_tmp) ?: error("Expected NON-NULL 'ru.welbezo.models.entities.FinishType', but it was NULL.")
                    val _tmpCreateTime: Instant?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCreateTime)
                    }
                    // The create_time text is parsed back to an Instant, and a null result throws
                    // in the same way as the type column.
                    _tmpCreateTime = instantConverter.toInstant(_tmp_1) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                    _item = Finish(_tmpTopId,_tmpUserId,_tmpType,_tmpCreateTime)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public override fun observeByTopId(topId: Int): Flow<List<Finish>> {
        // Rows come back ordered by the stored create_time text, and ties have no defined order.
        val _sql: String = "SELECT * FROM finish WHERE top_id=? ORDER BY create_time"
        return createFlow(__db, false, arrayOf("finish")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, topId.toLong())
                val _columnIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "top_id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
                val _result: MutableList<Finish> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Finish
                    val _tmpTopId: Int
                    _tmpTopId = _stmt.getLong(_columnIndexOfTopId).toInt()
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpType: TopType
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfType).toInt()
                    }
                    _tmpType = finishTypeConverter.fromDatabaseValue(_tmp) ?: error("Expected NON-NULL 'ru.welbezo.models.entities.FinishType', but it was NULL.")
                    val _tmpCreateTime: Instant?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCreateTime)
                    }
                    _tmpCreateTime = instantConverter.toInstant(_tmp_1) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                    _item = Finish(_tmpTopId,_tmpUserId,_tmpType,_tmpCreateTime)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The IN list gets one placeholder per id, so the SQL text depends on the list size. For
     * example, [4, 9] produces "IN (?,?)", with 4 bound to placeholder 1 and 9 to placeholder 2.
     * Ids that have no rows are missing from the resulting map rather than mapped to 0.
     */
    public override fun observeCountsByTopIds(topIds: List<Int>): Flow<Map<Int, Int>> {
        val _stringBuilder: StringBuilder = StringBuilder()
        // The aliases id and count are the names the column lookups below search for.
        _stringBuilder.append("SELECT top_id AS id, COUNT(*) AS `count` FROM finish WHERE top_id IN (")
        val _inputSize: Int = topIds.size
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(") GROUP BY top_id")
        val _sql: String = _stringBuilder.toString()
        return createFlow(__db, false, arrayOf("finish")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Binds in list order, starting at 1, so each id fills the placeholder
                // appendPlaceholders added at the same position.
                for (_item: Int in topIds) {
                    _stmt.bindLong(_argIndex, _item.toLong())
                    _argIndex++
                }
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
                val _result: MutableMap<Int, Int> = mutableMapOf()
                while (_stmt.step()) {
                    val _key: Int
                    _key = _stmt.getLong(_columnIndexOfId).toInt()
                    // COUNT(*) never produces NULL, so this guard only protects the non-null map
                    // value type.
                    if (_stmt.isNull(_columnIndexOfCount)) {
                        `error`("The column(s) of the map value object of type 'Int' are NULL but the map's value type argument expect it to be NON-NULL")
                    }
                    val _value: Int
                    _value = _stmt.getLong(_columnIndexOfCount).toInt()
                    // GROUP BY already yields one row per top_id. The guard keeps the first value
                    // if a key repeats, and a duplicate id in topIds matches once in IN, so its
                    // count is not doubled.
                    if (!_result.containsKey(_key)) {
                        _result.put(_key, _value)
                    }
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Emits null while no matching row exists and emits a Finish once one is inserted. It re-runs
     * on every change to finish, including changes to unrelated rows.
     */
    public override fun observeByTopAndUser(topId: Int, userId: Int): Flow<Finish?> {
        val _sql: String = "SELECT * FROM finish WHERE top_id=? AND user_id=? LIMIT 1"
        return createFlow(__db, false, arrayOf("finish")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, topId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())
                // The column indexes are looked up before step, which works because they come from
                // the prepared statement's result columns rather than from a row.
                val _columnIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "top_id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
                val _result: Finish?
                if (_stmt.step()) {
                    val _tmpTopId: Int
                    _tmpTopId = _stmt.getLong(_columnIndexOfTopId).toInt()
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpType: TopType
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfType).toInt()
                    }
                    _tmpType = finishTypeConverter.fromDatabaseValue(_tmp) ?: error("Expected NON-NULL 'ru.welbezo.models.entities.FinishType', but it was NULL.")
                    val _tmpCreateTime: Instant?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCreateTime)
                    }
                    _tmpCreateTime = instantConverter.toInstant(_tmp_1) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                    _result = Finish(_tmpTopId,_tmpUserId,_tmpType,_tmpCreateTime)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * One-shot read-only version of observeByTopAndUser. It decodes the same way, returns null
     * when no row matches, and throws when a converter yields null.
     */
    override suspend fun findByTopAndUser(topId: Int, userId: Int): Finish? {
        val _result: Finish? = performSuspending(__db, true, false, { _connection ->
            val _sql: String = "SELECT * FROM finish WHERE top_id=? AND user_id=? LIMIT 1"
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, topId.toLong())
                _argIndex = 2
                _stmt.bindLong(_argIndex, userId.toLong())
                val _columnIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "top_id")
                val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
                val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
                val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
                val _result: Finish?
                if (_stmt.step()) {
                    val _tmpTopId: Int
                    _tmpTopId = _stmt.getLong(_columnIndexOfTopId).toInt()
                    val _tmpUserId: Int
                    _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                    val _tmpType: TopType
                    val _tmp: Int?
                    if (_stmt.isNull(_columnIndexOfType)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getLong(_columnIndexOfType).toInt()
                    }
                    _tmpType = finishTypeConverter.fromDatabaseValue(_tmp) ?: error("Expected NON-NULL 'ru.welbezo.models.entities.FinishType', but it was NULL.")
                    val _tmpCreateTime: Instant?
                    val _tmp_1: String?
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmp_1 = null
                    } else {
                        _tmp_1 = _stmt.getText(_columnIndexOfCreateTime)
                    }
                    _tmpCreateTime = instantConverter.toInstant(_tmp_1) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                    _result = Finish(_tmpTopId,_tmpUserId,_tmpType,_tmpCreateTime)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        })
        return _result
    }

    public companion object {
        /**
         * No converter instances need to be supplied from outside, because both converters are
         * constructed inside this class.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
