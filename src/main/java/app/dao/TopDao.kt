/*
 * Maps rows of the SQLite `top` table to Top objects and back for Room. Writes go through three
 * statement adapters that bind the same eight columns in the same order, and run via
 * performSuspending as write transactions. Two converter fields turn status into an integer and
 * times into text. Reads are either one-shot suspend lookups or Flows that re-run their query
 * whenever Room reports a watched table changed. Each query decodes its rows inline, while readTop
 * serves caller-supplied SQL whose columns may vary. A row with a NULL or unconvertible status or
 * create_time makes any of these readers throw.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import android.database.Cursor
import androidx.room.RoomDatabase
import converters.InstantConverter
import converters.PublishStatusConverter
import java.util.concurrent.Callable
import models.entities.Top
import models.entities.PublishStatus
import androidx.room.CoroutinesRoom
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Every statement runs against the single RoomDatabase passed in. The adapters and converters are
 * created once per instance and reused by every call, so they hold no per-call state.
 */
class TopDaoImpl(
    private val __db: RoomDatabase,
) : TopDao() {

    companion object {
        /**
         * Returns an empty list: the two converters this class uses are built directly as fields
         * below rather than supplied by the database.
         */
        fun getRequiredConverters(): List<KClass<*>> {
            return kotlin.collections.emptyList()
        }
    }

    // Maps a row of a raw query; columns absent from the result fall back to defaults or fail if required.
    private fun Cursor.readTop(): Top {
        // getColumnIndex returns -1 for a column absent from the cursor, which the branches below
        // test. For example, "SELECT id, title, status, create_time FROM top" yields a Top with
        // sectorId 0, grade 0, userId null and deleteTime null.
        val _cursorIndexOfId = getColumnIndex(this, "id")
        val _cursorIndexOfSectorId = getColumnIndex(this, "sector_id")
        val _cursorIndexOfUserId = getColumnIndex(this, "user_id")
        val _cursorIndexOfGrade = getColumnIndex(this, "grade")
        val _cursorIndexOfTitle = getColumnIndex(this, "title")
        val _cursorIndexOfStatus = getColumnIndex(this, "status")
        val _cursorIndexOfCreateTime = getColumnIndex(this, "create_time")
        val _cursorIndexOfDeleteTime = getColumnIndex(this, "delete_time")
        return Top(
            id = if (_cursorIndexOfId == -1) 0 else getInt(_cursorIndexOfId),
            sectorId = if (_cursorIndexOfSectorId == -1) 0 else getInt(_cursorIndexOfSectorId),
            userId = if (_cursorIndexOfUserId == -1 || isNull(_cursorIndexOfUserId)) null else getInt(_cursorIndexOfUserId),
            grade = if (_cursorIndexOfGrade == -1) 0 else getInt(_cursorIndexOfGrade),
            title = if (_cursorIndexOfTitle == -1) {
                // A raw query that omits title fails here, so every query passed to observeRaw
                // must select title, status and create_time.
                error("Missing value for a NON-NULL column 'title', found NULL value instead.")
            } else {
                getString(_cursorIndexOfTitle)
            },
            status = statusConverter.toPublishStatus(
                if (_cursorIndexOfStatus == -1) {
                    // A present but NULL status column is passed to the converter as null; if the
                    // converter then returns null, the elvis error below throws.
                    error("Missing value for a NON-NULL column 'status', found NULL value instead.")
                } else {
                    if (isNull(_cursorIndexOfStatus)) {
                        null
                    } else {
                        getInt(_cursorIndexOfStatus)
                    }
                }
            ) ?: error("Expected NON-NULL 'ru.welbezo.models.entities.TopStatus', but it was NULL."),
            createTime = instantConverter.toInstant(
                if (_cursorIndexOfCreateTime == -1) {
                    error("Missing value for a NON-NULL column 'create_time', found NULL value instead.")
                } else {
                    if (isNull(_cursorIndexOfCreateTime)) {
                        null
                    } else {
                        getString(_cursorIndexOfCreateTime)
                    }
                }
            ) ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL."),
            deleteTime = if (_cursorIndexOfDeleteTime == -1) {
                // An absent delete_time column is treated the same as a stored NULL.
                null
            } else {
                instantConverter.toInstant(
                    if (isNull(_cursorIndexOfDeleteTime)) {
                        null
                    } else {
                        getString(_cursorIndexOfDeleteTime)
                    }
                )
            }
        )
    }

    /**
     * Shared by all three adapters and every reader, so a change to how it encodes status changes
     * both what is written and what is accepted on read.
     */
    private val statusConverter = PublishStatusConverter()
    /**
     * Stores times as text; a null from fromInstant is bound as SQL NULL.
     */
    private val instantConverter = InstantConverter()

    /**
     * Used only by insertAll. On a conflict, SQLite's INSERT OR REPLACE deletes the existing row
     * and writes the new one in its place.
     */
    private val insertAdapter = object : EntityInsertAdapter<Top>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `top` (`id`,`sector_id`,`user_id`,`grade`,`title`,`status`,`create_time`,`delete_time`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Top) {
            // Parameters 1 to 8 follow the column list in createQuery. Moving one without the
            // other stores values in the wrong columns.
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.sectorId.toLong())
            val userId = entity.userId
            if (userId == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, userId.toLong())
            }
            statement.bindLong(4, entity.grade.toLong())
            statement.bindText(5, entity.title)
            // If the converter maps a status to null, the row is written with a NULL status, and
            // every reader in this class then throws when it decodes that row.
            val status = statusConverter.fromPublishStatus(entity.status)
            if (status == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, status.toLong())
            }
            // The same rule applies to create_time: a null here stores a row that none of the
            // readers can decode.
            val createDate = instantConverter.fromInstant(entity.createTime)
            if (createDate == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, createDate)
            }
            val deleteDate = instantConverter.fromInstant(entity.deleteTime)
            if (deleteDate == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, deleteDate)
            }
        }
    }

    /**
     * Used only by insert. On a conflict, INSERT OR IGNORE keeps the stored row unchanged and
     * drops the new entity without raising an error.
     */
    private val insertIgnoreAdapter = object : EntityInsertAdapter<Top>() {
        override fun createQuery(): String =
            "INSERT OR IGNORE INTO `top` (`id`,`sector_id`,`user_id`,`grade`,`title`,`status`,`create_time`,`delete_time`) VALUES (?,?,?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: Top) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.sectorId.toLong())
            val userId = entity.userId
            if (userId == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, userId.toLong())
            }
            statement.bindLong(4, entity.grade.toLong())
            statement.bindText(5, entity.title)
            val status = statusConverter.fromPublishStatus(entity.status)
            if (status == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, status.toLong())
            }
            val createDate = instantConverter.fromInstant(entity.createTime)
            if (createDate == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, createDate)
            }
            val deleteDate = instantConverter.fromInstant(entity.deleteTime)
            if (deleteDate == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, deleteDate)
            }
        }
    }

    private val deleteAdapter = TopDeleteAdapter()

    /**
     * Rewrites all eight columns of the row whose id matches. An entity whose id has no row
     * changes nothing and does not fail.
     */
    private val updateAdapter = object : EntityDeleteOrUpdateAdapter<Top>() {
        override fun createQuery(): String =
            "UPDATE OR ABORT `top` SET `id` = ?,`sector_id` = ?,`user_id` = ?,`grade` = ?,`title` = ?,`status` = ?,`create_time` = ?,`delete_time` = ? WHERE `id` = ?"

        override fun bind(statement: SQLiteStatement, entity: Top) {
            statement.bindLong(1, entity.id.toLong())
            statement.bindLong(2, entity.sectorId.toLong())
            val userId = entity.userId
            if (userId == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, userId.toLong())
            }
            statement.bindLong(4, entity.grade.toLong())
            statement.bindText(5, entity.title)
            val status = statusConverter.fromPublishStatus(entity.status)
            if (status == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, status.toLong())
            }
            val createDate = instantConverter.fromInstant(entity.createTime)
            if (createDate == null) {
                statement.bindNull(7)
            } else {
                statement.bindText(7, createDate)
            }
            val deleteDate = instantConverter.fromInstant(entity.deleteTime)
            if (deleteDate == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, deleteDate)
            }
            // Parameter 9 is the WHERE id. It carries the same value as parameter 1, so this
            // update can never change a row's id.
            statement.bindLong(9, entity.id.toLong())
        }
    }

    /**
     * The flags mark this as a write run inside a transaction, the same as the other write
     * methods.
     */
    override suspend fun insert(entity: Top): Unit = performSuspending(
        __db,
        false,
        true
    ) { _connection: SQLiteConnection ->
        insertIgnoreAdapter.insert(_connection, entity)
    }

    /**
     * Goes through the replace adapter, so a top that is already stored is overwritten with the
     * values sent again.
     */
    override suspend fun insertAll(entities: List<Top>): Unit = performSuspending(
        __db,
        false,
        true
    ) { _connection: SQLiteConnection ->
        insertAdapter.insert(_connection, entities)
    }

    /**
     * The count of changed rows returned by handle is discarded, so callers cannot tell whether
     * the id existed.
     */
    override suspend fun update(entity: Top): Unit = performSuspending(
        __db,
        false,
        true
    ) { _connection: SQLiteConnection ->
        updateAdapter.handle(_connection, entity)
    }

    /**
     * Runs the update statement once per entity inside one transaction. An exception from any
     * entity ends the transaction without committing, so the earlier rows in the list are not
     * kept.
     */
    override suspend fun updateAll(entities: List<Top>): Unit = performSuspending(
        __db,
        false,
        true
    ) { _connection: SQLiteConnection ->
        updateAdapter.handleMultiple(_connection, entities)
    }

    /**
     * Removes every top in the sector whatever its status, not only those in the bin.
     */
    override suspend fun deleteBySector(sectorId: Int): Unit = performSuspending(
        __db,
        false,
        true
    ) { _connection: SQLiteConnection ->
        val _stmt = _connection.prepare("DELETE FROM top WHERE top.sector_id=?")
        try {
            var _argIndex = 1
            _stmt.bindLong(_argIndex, sectorId.toLong())
            // One step is enough, since DELETE returns no rows to iterate.
            _stmt.step()
        } finally {
            // Closing in finally releases the prepared statement even if binding or stepping
            // throws.
            _stmt.close()
        }
    }

    /**
     * The sector's bin list: only deleted tops (status 1, as the status converter stores
     * PublishStatus.Deleted) are returned, newest deletion first. ORDER BY delete_time DESC puts
     * rows with a NULL delete_time last, because SQLite sorts NULL as the smallest value.
     */
    override fun observeDeletedBySector(sectorId: Int): Flow<List<Top>> = createFlow(
        __db,
        false,
        arrayOf("top")
    ) { _connection: SQLiteConnection ->
        val _sql: String =
            """
        |
        |        SELECT top.* FROM top
        |        WHERE top.sector_id = ? AND top.status = 1
        |        ORDER BY top.delete_time DESC
        |    
        """.trimMargin()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, sectorId.toLong())
            // getColumnIndexOrThrow fails at once if the table lacks a column. SELECT top.* is
            // expected to supply all eight.
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfSectorId: Int = getColumnIndexOrThrow(_stmt, "sector_id")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _cursorIndexOfGrade: Int = getColumnIndexOrThrow(_stmt, "grade")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "delete_time")
            val _result: MutableList<Top> = mutableListOf()
            // Each step advances one row; when no top matches, the loop never runs and an empty
            // list is emitted.
            while (_stmt.step()) {
                val _item: Top
                val __tmpId: Int
                // Integer columns are read as Long and narrowed with toInt, which keeps only the
                // low 32 bits, so a stored 4294967297 comes back as 1.
                __tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpSectorId: Int
                _tmpSectorId = _stmt.getLong(_cursorIndexOfSectorId).toInt()
                val _tmpUserId: Int?
                if (_stmt.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _stmt.getLong(_cursorIndexOfUserId).toInt()
                }
                val _tmpGrade: Int
                _tmpGrade = _stmt.getLong(_cursorIndexOfGrade).toInt()
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                val _tmpStatus: PublishStatus
                val _tmp: Int?
                if (_stmt.isNull(_cursorIndexOfStatus)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_cursorIndexOfStatus).toInt()
                }
                // The converter receives null for a NULL column, and a null result stops the whole
                // emission with an error rather than skipping the row.
                val _tmp_1: PublishStatus? = statusConverter.toPublishStatus(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'ru.welbezo.models.entities.TopStatus', but it was NULL.")
                } else {
                    _tmpStatus = _tmp_1
                }
                val _tmpCreateTime: Instant
                val _tmp_2: String?
                if (_stmt.isNull(_cursorIndexOfCreateTime)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_cursorIndexOfCreateTime)
                }
                // create_time is required, so a NULL or unparseable value throws here.
                val _tmp_3: Instant? = instantConverter.toInstant(_tmp_2)
                if (_tmp_3 == null) {
                    error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                } else {
                    _tmpCreateTime = _tmp_3
                }
                val _tmpDeleteTime: Instant?
                val _tmp_4: String?
                if (_stmt.isNull(_cursorIndexOfDeleteTime)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_cursorIndexOfDeleteTime)
                }
                // delete_time may stay null, since a top that was never deleted has none.
                _tmpDeleteTime = instantConverter.toInstant(_tmp_4)
                _item =
                    Top(
                        id = __tmpId,
                        sectorId = _tmpSectorId,
                        userId = _tmpUserId,
                        grade = _tmpGrade,
                        title = _tmpTitle,
                        status = _tmpStatus,
                        createTime = _tmpCreateTime,
                        deleteTime = _tmpDeleteTime
                    )
                _result.add(_item)
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Unlike the other Flows, this one reads through the Cursor API with a Callable. It watches
     * only the `top` table, so a raw query that joins other tables is not re-run when only those
     * tables change.
     */
    override fun observeRaw(query: SupportSQLiteQuery): Flow<List<Top>> = CoroutinesRoom.createFlow(
        __db,
        false,
        arrayOf("top"),
        object : Callable<List<Top>> {
            override fun call(): List<Top> {
                // The cursor is closed in finally, so a readTop failure part way through the rows
                // still releases it.
                val _cursor: Cursor = query(__db, query, false, null)
                try {
                    val _result: MutableList<Top> = mutableListOf()
                    while (_cursor.moveToNext()) {
                        // Column indexes are looked up again for every row, because readTop
                        // resolves them inside the call.
                        _result.add(_cursor.readTop())
                    }
                    return _result
                } finally {
                    _cursor.close()
                }
            }
        }
    )

    /**
     * The flags mark this as a read-only run outside a transaction.
     */
    override suspend fun fetchById(id: Int): Top? = performSuspending(
        __db,
        true,
        false
    ) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT * FROM top WHERE id=?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id.toLong())
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfSectorId: Int = getColumnIndexOrThrow(_stmt, "sector_id")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _cursorIndexOfGrade: Int = getColumnIndexOrThrow(_stmt, "grade")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "delete_time")
            val _result: Top?
            if (_stmt.step()) {
                val _tmpId: Int
                _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpSectorId: Int
                _tmpSectorId = _stmt.getLong(_cursorIndexOfSectorId).toInt()
                val _tmpUserId: Int?
                if (_stmt.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _stmt.getLong(_cursorIndexOfUserId).toInt()
                }
                val _tmpGrade: Int
                _tmpGrade = _stmt.getLong(_cursorIndexOfGrade).toInt()
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                val _tmpStatus: PublishStatus
                val _tmp: Int?
                if (_stmt.isNull(_cursorIndexOfStatus)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_cursorIndexOfStatus).toInt()
                }
                val _tmp_1: PublishStatus? = statusConverter.toPublishStatus(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'ru.welbezo.models.entities.TopStatus', but it was NULL.")
                } else {
                    _tmpStatus = _tmp_1
                }
                val _tmpCreateTime: Instant
                val _tmp_2: String?
                if (_stmt.isNull(_cursorIndexOfCreateTime)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_cursorIndexOfCreateTime)
                }
                val _tmp_3: Instant? = instantConverter.toInstant(_tmp_2)
                if (_tmp_3 == null) {
                    error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                } else {
                    _tmpCreateTime = _tmp_3
                }
                val _tmpDeleteTime: Instant?
                val _tmp_4: String?
                if (_stmt.isNull(_cursorIndexOfDeleteTime)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_cursorIndexOfDeleteTime)
                }
                _tmpDeleteTime = instantConverter.toInstant(_tmp_4)
                _result =
                    Top(
                        id = _tmpId,
                        sectorId = _tmpSectorId,
                        userId = _tmpUserId,
                        grade = _tmpGrade,
                        title = _tmpTitle,
                        status = _tmpStatus,
                        createTime = _tmpCreateTime,
                        deleteTime = _tmpDeleteTime
                    )
            } else {
                // A missing id gives null rather than an exception.
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Re-runs on any change to the `top` table, even to unrelated rows. It emits null once the row
     * is gone, so collectors see the removal rather than silence.
     */
    override fun observeById(id: Int): Flow<Top?> = createFlow(
        __db,
        false,
        arrayOf("top")
    ) { _connection: SQLiteConnection ->
        val _sql: String = "SELECT * FROM top WHERE id=?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id.toLong())
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfSectorId: Int = getColumnIndexOrThrow(_stmt, "sector_id")
            val _cursorIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _cursorIndexOfGrade: Int = getColumnIndexOrThrow(_stmt, "grade")
            val _cursorIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
            val _cursorIndexOfStatus: Int = getColumnIndexOrThrow(_stmt, "status")
            val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
            val _cursorIndexOfDeleteTime: Int = getColumnIndexOrThrow(_stmt, "delete_time")
            val _result: Top?
            if (_stmt.step()) {
                val _tmpId: Int
                _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpSectorId: Int
                _tmpSectorId = _stmt.getLong(_cursorIndexOfSectorId).toInt()
                val _tmpUserId: Int?
                if (_stmt.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null
                } else {
                    _tmpUserId = _stmt.getLong(_cursorIndexOfUserId).toInt()
                }
                val _tmpGrade: Int
                _tmpGrade = _stmt.getLong(_cursorIndexOfGrade).toInt()
                val _tmpTitle: String
                _tmpTitle = _stmt.getText(_cursorIndexOfTitle)
                val _tmpStatus: PublishStatus
                val _tmp: Int?
                if (_stmt.isNull(_cursorIndexOfStatus)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_cursorIndexOfStatus).toInt()
                }
                val _tmp_1: PublishStatus? = statusConverter.toPublishStatus(_tmp)
                if (_tmp_1 == null) {
                    error("Expected NON-NULL 'ru.welbezo.models.entities.TopStatus', but it was NULL.")
                } else {
                    _tmpStatus = _tmp_1
                }
                val _tmpCreateTime: Instant
                val _tmp_2: String?
                if (_stmt.isNull(_cursorIndexOfCreateTime)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getText(_cursorIndexOfCreateTime)
                }
                val _tmp_3: Instant? = instantConverter.toInstant(_tmp_2)
                if (_tmp_3 == null) {
                    error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                } else {
                    _tmpCreateTime = _tmp_3
                }
                val _tmpDeleteTime: Instant?
                val _tmp_4: String?
                if (_stmt.isNull(_cursorIndexOfDeleteTime)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getText(_cursorIndexOfDeleteTime)
                }
                _tmpDeleteTime = instantConverter.toInstant(_tmp_4)
                _result =
                    Top(
                        id = _tmpId,
                        sectorId = _tmpSectorId,
                        userId = _tmpUserId,
                        grade = _tmpGrade,
                        title = _tmpTitle,
                        status = _tmpStatus,
                        createTime = _tmpCreateTime,
                        deleteTime = _tmpDeleteTime
                    )
            } else {
                _result = null
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Counts deleted (status 1) tops for each sector of one hall, for the bin. Because of the inner join and the WHERE
     * clause, a sector with no such tops gets no entry, and neither does a top whose sector row is
     * missing. Callers should treat an absent key as 0.
     */
    override fun countDeletedTopsPerSector(hallId: Int): Flow<Map<Int, Int>> = createFlow(
        __db,
        false,
        arrayOf("top", "sector")
    ) { _connection: SQLiteConnection ->
        val _sql: String =
            """
        |
        |        SELECT
        |            sector.id AS id,
        |            COUNT(*) AS `count`
        |        FROM top
        |        JOIN sector ON sector.id=top.sector_id
        |        WHERE top.status = 1 AND sector.hall_id=?
        |        GROUP BY sector.id
        |    
        """.trimMargin()
        // The Flow watches both `top` and `sector`, so moving a sector to another hall also
        // re-runs the count.
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, hallId.toLong())
            val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
            val _cursorIndexOfCount: Int = getColumnIndexOrThrow(_stmt, "count")
            // LinkedHashMap keeps keys in the order the rows arrive.
            val _result: MutableMap<Int, Int> = LinkedHashMap()
            while (_stmt.step()) {
                val _tmpKey: Int
                _tmpKey = _stmt.getLong(_cursorIndexOfId).toInt()
                val _tmpValue: Int
                // COUNT(*) yields a number for every group, so for this query the null branch is
                // not reached.
                if (_stmt.isNull(_cursorIndexOfCount)) {
                    error("The column(s) of the map value object of type 'Int' are NULL but the map's value type argument expect it to be NON-NULL")
                } else {
                    _tmpValue = _stmt.getLong(_cursorIndexOfCount).toInt()
                }
                // A repeated key keeps its first value. GROUP BY sector.id already makes each key
                // appear once, so for example sectors 10 and 12 with 2 and 1 bin tops give {10=2,
                // 12=1}.
                if (!_result.containsKey(_tmpKey)) {
                    _result.put(_tmpKey, _tmpValue)
                }
            }
            _result
        } finally {
            _stmt.close()
        }
    }
}
