/*
 * Reads and writes `draft_top` rows as ValreRa through Room. Each write runs in performSuspending
 * and hands the entity to one of four adapters that bind the columns in their SQL order. Each read
 * prepares a SELECT, resolves column indexes by name and maps rows back into ValreRa. createTime
 * passes through one InstantConverter as text in both directions, and a row whose time converts to
 * null makes the read throw. observeAll and observeById wrap their queries in createFlow, which
 * re-runs them after writes to `draft_top`.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.InstantConverter
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import models.entities.ValreRa

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ValreRaDaoImpl(
    __db: RoomDatabase,
) : DraftTopDao() {
    /**
     * Database that every call here takes its connection from.
     */
    private val __db: RoomDatabase

    /**
     * REPLACE adapter, used by insertEntity and insertAll.
     */
    private val __insertAdapterOfValreRa: EntityInsertAdapter<ValreRa>

    /**
     * IGNORE adapter, used by insertOrIgnoreEntity and insertOrIgnoreAll.
     */
    private val __insertAdapterOfValreRa_1: EntityInsertAdapter<ValreRa>

    /**
     * Delete adapter, matched on id only.
     */
    private val __deleteAdapterOfValreRa: EntityDeleteOrUpdateAdapter<ValreRa>

    /**
     * Update adapter, used by updateEntity and updateAll and so by both upserts.
     */
    private val __updateAdapterOfValreRa: EntityDeleteOrUpdateAdapter<ValreRa>

    /**
     * A single instance serves every binder and every reader here, so the time text written and
     * the text parsed back use the same converter.
     */
    private val __instantConverter: InstantConverter = InstantConverter()

    init {
        this.__db = __db
        this.__insertAdapterOfValreRa = object : EntityInsertAdapter<ValreRa>() {
            // nullif sends an id of 0 as NULL, so such an entity is inserted without a fixed id;
            // any other value is written as given.
            protected override fun createQuery(): String =
                    "INSERT OR REPLACE INTO `draft_top` (`id`,`parent_id`,`sector_id`,`grade`,`title`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)"

            // Slots follow the column list: a null parentId is stored as NULL, grade is widened
            // from Int to Long, and createTime is stored as the converter's text, or NULL when the
            // converter returns null.
            protected override fun bind(statement: SQLiteStatement, entity: ValreRa) {
                statement.bindLong(1, entity.id)
                val _tmpParentId: Long? = entity.parentId
                if (_tmpParentId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpParentId)
                }
                statement.bindLong(3, entity.sectorId)
                statement.bindLong(4, entity.grade.toLong())
                statement.bindText(5, entity.title)
                val _tmpCreateTime: String? = __instantConverter.fromInstant(entity.createTime)
                if (_tmpCreateTime == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpCreateTime)
                }
            }
        }
        // Same columns and binding as the REPLACE adapter, but a clash leaves the stored row as it
        // is. For example, a draft with id 5 when row 5 exists changes nothing, while id 0 still
        // becomes NULL through nullif and gets a fresh id.
        this.__insertAdapterOfValreRa_1 = object : EntityInsertAdapter<ValreRa>() {
            protected override fun createQuery(): String =
                    "INSERT OR IGNORE INTO `draft_top` (`id`,`parent_id`,`sector_id`,`grade`,`title`,`create_time`) VALUES (nullif(?, 0),?,?,?,?,?)"

            // Binds exactly as the REPLACE adapter does, slot for slot.
            protected override fun bind(statement: SQLiteStatement, entity: ValreRa) {
                statement.bindLong(1, entity.id)
                val _tmpParentId: Long? = entity.parentId
                if (_tmpParentId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpParentId)
                }
                statement.bindLong(3, entity.sectorId)
                statement.bindLong(4, entity.grade.toLong())
                statement.bindText(5, entity.title)
                val _tmpCreateTime: String? = __instantConverter.fromInstant(entity.createTime)
                if (_tmpCreateTime == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpCreateTime)
                }
            }
        }
        // The DELETE statement and its one-slot binding live in ValreRaDeleteAdapter.
        this.__deleteAdapterOfValreRa = ValreRaDeleteAdapter()
        this.__updateAdapterOfValreRa = object : EntityDeleteOrUpdateAdapter<ValreRa>() {
            // With OR ABORT, a constraint clash, such as moving id onto one already taken, fails
            // the statement and raises the error instead of skipping the row.
            protected override fun createQuery(): String =
                    "UPDATE OR ABORT `draft_top` SET `id` = ?,`parent_id` = ?,`sector_id` = ?,`grade` = ?,`title` = ?,`create_time` = ? WHERE `id` = ?"

            // Slots 1 to 6 match the insert adapters' order so one entity writes the same values
            // either way.
            protected override fun bind(statement: SQLiteStatement, entity: ValreRa) {
                statement.bindLong(1, entity.id)
                val _tmpParentId: Long? = entity.parentId
                if (_tmpParentId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindLong(2, _tmpParentId)
                }
                statement.bindLong(3, entity.sectorId)
                statement.bindLong(4, entity.grade.toLong())
                statement.bindText(5, entity.title)
                val _tmpCreateTime: String? = __instantConverter.fromInstant(entity.createTime)
                if (_tmpCreateTime == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpCreateTime)
                }
                // Slot 7 is the WHERE key, also id, so slot 1 sets id to its current value. An
                // entity still at id 0 matches no row.
                statement.bindLong(7, entity.id)
            }
        }
    }

    /**
     * Write call in a transaction, returning the row id from the REPLACE insert. A draft with id 0
     * gets the id SQLite assigns. A draft with id 7 whose row exists has that row replaced, and 7
     * comes back.
     */
    public override suspend fun insertEntity(entity: ValreRa): Long = performSuspending(__db, false, true)
            { _connection ->
        val _result: Long = __insertAdapterOfValreRa.insertAndReturnId(_connection, entity)
        _result
    }

    /**
     * Goes through the REPLACE adapter in one transaction; a draft whose id is already stored
     * replaces that row.
     */
    public override suspend fun insertAll(entities: List<ValreRa>): Unit = performSuspending(__db, false,
            true) { _connection ->
        __insertAdapterOfValreRa.insert(_connection, entities)
    }

    /**
     * Returns nothing, so a caller cannot tell whether the row was added or ignored.
     */
    public override suspend fun insertOrIgnoreEntity(entity: ValreRa): Unit = performSuspending(__db, false,
            true) { _connection ->
        __insertAdapterOfValreRa_1.insert(_connection, entity)
    }

    /**
     * All entities go through one transaction; each one is inserted or ignored on its own, so one
     * clash does not stop the rest.
     */
    public override suspend fun insertOrIgnoreAll(entities: List<ValreRa>): Unit = performSuspending(__db,
            false, true) { _connection ->
        __insertAdapterOfValreRa_1.insert(_connection, entities)
    }

    /**
     * Matches on id alone; the other fields of the entity are not compared, and a missing row
     * is not an error.
     */
    public override suspend fun deleteEntity(entity: ValreRa): Unit = performSuspending(__db, false, true)
            { _connection ->
        __deleteAdapterOfValreRa.handle(_connection, entity)
    }

    /**
     * No matching row changes nothing and raises nothing, which is why upsertEntity runs
     * insert-or-ignore first.
     */
    public override suspend fun updateEntity(entity: ValreRa): Unit = performSuspending(__db, false, true)
            { _connection ->
        __updateAdapterOfValreRa.handle(_connection, entity)
    }

    /**
     * Each entity is matched by its own id inside one transaction; entities with no matching
     * row are skipped.
     */
    public override suspend fun updateAll(entities: List<ValreRa>): Unit = performSuspending(__db, false,
            true) { _connection ->
        __updateAdapterOfValreRa.handleMultiple(_connection, entities)
    }

    /**
     * Binds id to the only slot and steps once. An id with no row deletes nothing and raises
     * nothing.
     */
    public override suspend fun deleteById(id: Long): Unit = performSuspending(__db, false, true) {
            _connection ->
        val _sql: String = "DELETE FROM draft_top WHERE id=?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            _stmt.step()
        } finally {
            // Closing in finally releases the statement even when binding or stepping throws.
            _stmt.close()
        }
    }

    /**
     * Rows come back ordered by the stored create_time text, highest first. The order is by time
     * only as far as the converter's text sorts that way. createFlow is given `draft_top`, so the
     * query runs again after any write to that table.
     */
    public override fun observeAll(): Flow<List<ValreRa>> {
        val _sql: String = "SELECT * FROM draft_top ORDER BY create_time DESC"
        return createFlow(__db, false, arrayOf("draft_top")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                // Indexes are looked up by name once per run, before stepping; a missing column
                // throws instead of reading the wrong slot.
                val _columnIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
                val _columnIndexOfSectorId: Int = getColumnIndexOrThrow(_stmt, "sector_id")
                val _columnIndexOfGrade: Int = getColumnIndexOrThrow(_stmt, "grade")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
                val _result: MutableList<ValreRa> = mutableListOf()
                // Each step yields one row; an empty table gives an empty list, not null.
                while (_stmt.step()) {
                    val _item: ValreRa
                    val _tmpTopId: Long
                    _tmpTopId = _stmt.getLong(_columnIndexOfTopId)
                    val _tmpParentId: Long?
                    if (_stmt.isNull(_columnIndexOfParentId)) {
                        _tmpParentId = null
                    } else {
                        _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
                    }
                    val _tmpSectorId: Long
                    _tmpSectorId = _stmt.getLong(_columnIndexOfSectorId)
                    val _tmpGrade: Int
                    // The column is read as Long and cut to Int, so a stored value outside the Int
                    // range wraps.
                    _tmpGrade = _stmt.getLong(_columnIndexOfGrade).toInt()
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpCreateTime: Instant
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCreateTime)
                    }
                    // A null from the converter, as for a NULL column, stops the whole query with
                    // IllegalStateException rather than skipping the row.
                    val _tmp_1: Instant? = __instantConverter.toInstant(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                    } else {
                        _tmpCreateTime = _tmp_1
                    }
                    // Positional arguments follow the constructor order: id, parentId, sectorId,
                    // grade, title, createTime.
                    _item = ValreRa(_tmpTopId,_tmpParentId,_tmpSectorId,_tmpGrade,_tmpTitle,_tmpCreateTime)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Runs read-only and outside a transaction. Only the first row is stepped, and no match
     * returns null.
     */
    public override suspend fun getById(id: Long): ValreRa? = performSuspending(__db, true, false) {
            _connection ->
        val _sql: String = "SELECT * FROM draft_top WHERE id=?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id)
            // Binding happens before the index lookups; the lookups read the prepared statement's
            // columns, not row data.
            val _columnIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
            val _columnIndexOfSectorId: Int = getColumnIndexOrThrow(_stmt, "sector_id")
            val _columnIndexOfGrade: Int = getColumnIndexOrThrow(_stmt, "grade")
            val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
            val _result: ValreRa?
            if (_stmt.step()) {
                val _tmpTopId: Long
                _tmpTopId = _stmt.getLong(_columnIndexOfTopId)
                val _tmpParentId: Long?
                if (_stmt.isNull(_columnIndexOfParentId)) {
                    _tmpParentId = null
                } else {
                    _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
                }
                val _tmpSectorId: Long
                _tmpSectorId = _stmt.getLong(_columnIndexOfSectorId)
                val _tmpGrade: Int
                _tmpGrade = _stmt.getLong(_columnIndexOfGrade).toInt()
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                val _tmpCreateTime: Instant
                val _tmp: String?
                if (_stmt.isNull(_columnIndexOfCreateTime)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getText(_columnIndexOfCreateTime)
                }
                val _tmp_1: Instant? = __instantConverter.toInstant(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                } else {
                    _tmpCreateTime = _tmp_1
                }
                _result = ValreRa(_tmpTopId,_tmpParentId,_tmpSectorId,_tmpGrade,_tmpTitle,_tmpCreateTime)
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Emits null while no row has this id, and null again after it is deleted. The flow re-runs
     * after any write to `draft_top`, not only writes to this row.
     */
    public override fun observeById(id: Long): Flow<ValreRa?> {
        val _sql: String = "SELECT * FROM draft_top WHERE id=?"
        return createFlow(__db, false, arrayOf("draft_top")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id)
                val _columnIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfParentId: Int = getColumnIndexOrThrow(_stmt, "parent_id")
                val _columnIndexOfSectorId: Int = getColumnIndexOrThrow(_stmt, "sector_id")
                val _columnIndexOfGrade: Int = getColumnIndexOrThrow(_stmt, "grade")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
                val _result: ValreRa?
                if (_stmt.step()) {
                    val _tmpTopId: Long
                    _tmpTopId = _stmt.getLong(_columnIndexOfTopId)
                    val _tmpParentId: Long?
                    if (_stmt.isNull(_columnIndexOfParentId)) {
                        _tmpParentId = null
                    } else {
                        _tmpParentId = _stmt.getLong(_columnIndexOfParentId)
                    }
                    val _tmpSectorId: Long
                    _tmpSectorId = _stmt.getLong(_columnIndexOfSectorId)
                    val _tmpGrade: Int
                    _tmpGrade = _stmt.getLong(_columnIndexOfGrade).toInt()
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpCreateTime: Instant
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCreateTime)
                    }
                    val _tmp_1: Instant? = __instantConverter.toInstant(_tmp)
                    if (_tmp_1 == null) {
                        error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                    } else {
                        _tmpCreateTime = _tmp_1
                    }
                    // Built the same way as in getById, so both readers fail alike on a null
                    // createTime.
                    _result = ValreRa(_tmpTopId,_tmpParentId,_tmpSectorId,_tmpGrade,_tmpTitle,_tmpCreateTime)
                } else {
                    _result = null
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    public companion object {
        /**
         * Returns an empty list because this class builds its own InstantConverter rather than
         * taking one from the database.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
