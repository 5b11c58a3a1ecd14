/*
 * Stores and reads sectors and their details rows over SQLite statements prepared on connections
 * that the RoomDatabase hands out. Writes go through performSuspending as writable transactions,
 * and one-shot reads run read-only without a transaction. The observe methods use createFlow,
 * which re-runs the query whenever one of the listed tables changes. Every timestamp passes
 * through the one InstantConverter held by this instance, both when binding and when reading rows.
 * The with-details query reads the sector rows twice: first it collects the ids, then
 * loadTopsCounts fills a LongSparseArray keyed by those ids, and only then are the result rows
 * built.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import converters.InstantConverter
import models.entities.Sector
import models.entities.SectorDetails
import ru.welbezo.domain.entity.SectorWithDetails

/**
 * Implements SectorDao against the given database. The insert, update and delete adapters are
 * built once per instance and reused for every call.
 */
class SectorDaoImpl(
  private val database: RoomDatabase,
) : SectorDao() {
  /**
   * Shared by all three Sector adapters and by every reader, so the text written for create_time
   * is the same text read back.
   */
  private val converters: InstantConverter = InstantConverter()

  /**
   * On a key conflict the existing row is replaced, so insert and insertAll act as upserts. The
   * bind positions 1 to 6 follow the column list in the query.
   */
  private val insertAdapter: EntityInsertAdapter<Sector> = object : EntityInsertAdapter<Sector>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `sector` (`id`,`hall_id`,`user_id`,`type`,`name`,`create_time`) VALUES (?,?,?,?,?,?)"

    override fun bind(
      statement: SQLiteStatement,
      entity: Sector,
    ) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.hallId.toLong())
      // A null userId is stored as SQL NULL; the readers turn NULL back into null.
      val _tmpUserId: Int? = entity.userId
      if (_tmpUserId == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpUserId.toLong())
      }
      statement.bindLong(4, entity.type.toLong())
      statement.bindText(5, entity.name)
      // If the converter returns null, the column gets NULL, and every reader in this class then
      // fails on that row.
      val _tmp: String? = converters.fromInstant(entity.createTime)
      if (_tmp == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp)
      }
    }
  }

  /**
   * On a conflict the new row is dropped silently and the stored row is left unchanged, with no
   * exception.
   */
  private val insertIgnoreAdapter: EntityInsertAdapter<Sector> = object : EntityInsertAdapter<Sector>() {
    override fun createQuery(): String = "INSERT OR IGNORE INTO `sector` (`id`,`hall_id`,`user_id`,`type`,`name`,`create_time`) VALUES (?,?,?,?,?,?)"

    override fun bind(
      statement: SQLiteStatement,
      entity: Sector,
    ) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.hallId.toLong())
      val _tmpUserId: Int? = entity.userId
      if (_tmpUserId == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpUserId.toLong())
      }
      statement.bindLong(4, entity.type.toLong())
      statement.bindText(5, entity.name)
      val _tmp: String? = converters.fromInstant(entity.createTime)
      if (_tmp == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp)
      }
    }
  }

  private val detailsInsertAdapter: EntityInsertAdapter<SectorDetails> =
    SectorDetailsInsertAdapter()

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<Sector> = SectorDeleteAdapter()

  /**
   * id is both set and matched, so the row keeps its id. For a Sector with id 5, parameters 1 and
   * 7 are both bound to 5. A Sector with no matching row updates nothing, and a constraint
   * conflict aborts the statement.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<Sector> = object : EntityDeleteOrUpdateAdapter<Sector>() {
    override fun createQuery(): String = "UPDATE OR ABORT `sector` SET `id` = ?,`hall_id` = ?,`user_id` = ?,`type` = ?,`name` = ?,`create_time` = ? WHERE `id` = ?"

    override fun bind(
      statement: SQLiteStatement,
      entity: Sector,
    ) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.hallId.toLong())
      val _tmpUserId: Int? = entity.userId
      if (_tmpUserId == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpUserId.toLong())
      }
      statement.bindLong(4, entity.type.toLong())
      statement.bindText(5, entity.name)
      val _tmp: String? = converters.fromInstant(entity.createTime)
      if (_tmp == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmp)
      }
      // The seventh placeholder is the WHERE id, bound from the same entity.id as the first.
      statement.bindLong(7, entity.id.toLong())
    }
  }

  private val detailsUpdateAdapter: EntityDeleteOrUpdateAdapter<SectorDetails> =
    SectorDetailsUpdateAdapter()

  /**
   * Runs as a writable transaction, so the single insert is atomic.
   */
  override suspend fun insert(entity: Sector): Unit = performSuspending(database, false, true) { connection ->
    writeSector(connection, entity)
  }

  private fun writeSector(
    connection: SQLiteConnection,
    entity: Sector,
  ) {
    insertAdapter.insert(connection, entity)
  }

  /**
   * Removes every sector row whose hall_id matches. A hall with no sectors just deletes zero rows.
   */
  override suspend fun deleteByHallId(hallId: Int): Unit = performSuspending(database, false, true) { connection ->
    deleteSectorsByHall("DELETE FROM sector WHERE hall_id = ?", hallId, connection)
  }

  private fun deleteSectorsByHall(
    sql: String,
    hallId: Int,
    connection: SQLiteConnection,
  ) {
    // The statement is closed in finally, so a failing step still releases it.
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      _stmt.bindLong(1, hallId.toLong())
      // One step runs the DELETE; the statement returns no rows.
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes the row with the entity's id; an unknown id deletes nothing.
   */
  override suspend fun delete(entity: Sector): Unit = performSuspending(database, false, true) { connection ->
    deleteAdapter.handle(connection, entity)
  }

  /**
   * The whole list is inserted inside one transaction, so a failure partway rolls back the earlier
   * rows of the same call.
   */
  override suspend fun insertAll(entities: List<Sector>): Unit = performSuspending(database, false, true) { connection ->
    writeSectors(connection, entities)
  }

  private fun writeSectors(
    connection: SQLiteConnection,
    entities: List<Sector>,
  ) {
    insertAdapter.insert(connection, entities)
  }

  /**
   * Unlike insert, this keeps an existing row with the same key rather than overwriting it.
   */
  override suspend fun insertIgnore(entity: Sector): Unit = performSuspending(database, false, true) { connection ->
    writeSectorIgnore(connection, entity)
  }

  private fun writeSectorIgnore(
    connection: SQLiteConnection,
    entity: Sector,
  ) {
    insertIgnoreAdapter.insert(connection, entity)
  }

  /**
   * Uses the replace-on-conflict details adapter, so each sector_id keeps at most the latest
   * tops_count written.
   */
  override suspend fun insertDetailsAll(details: List<SectorDetails>): Unit = performSuspending(database, false, true) { connection ->
    writeDetails(connection, details)
  }

  private fun writeDetails(
    connection: SQLiteConnection,
    details: List<SectorDetails>,
  ) {
    detailsInsertAdapter.insert(connection, details)
  }

  /**
   * Re-emits the full list, sorted by name, every time the sector table changes, including changes
   * to other halls.
   */
  override fun observeSectorsByHall(hallId: Int): Flow<List<Sector>> = createFlow(database, false, arrayOf("sector")) { connection ->
    readSectorsByHall("SELECT * FROM sector WHERE hall_id=? ORDER BY name", hallId, connection)
  }

  private fun readSectorsByHall(
    sql: String,
    id: Int,
    connection: SQLiteConnection,
  ): List<Sector> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      _stmt.bindLong(1, id.toLong())
      // Throws if the result set lacks one of these columns, which fails the read before any row
      // is mapped.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfHallId: Int = getColumnIndexOrThrow(_stmt, "hall_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
      val _result: MutableList<Sector> = mutableListOf()
      while (_stmt.step()) {
        val _item: Sector
        val _tmpId: Int
        // Integer columns are read as Long and narrowed to Int.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpHallId: Int
        _tmpHallId = _stmt.getLong(_columnIndexOfHallId).toInt()
        val _tmpUserId: Int?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        }
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCreateTime: String?
        if (_stmt.isNull(_columnIndexOfCreateTime)) {
          _tmpCreateTime = null
        } else {
          _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        }
        // A null result from the converter throws IllegalStateException, so one bad create_time
        // fails the whole list rather than skipping that row.
        val _tmpCreateTime_1: Instant = converters.toInstant(_tmpCreateTime)
          ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        _item =
          Sector(
            id = _tmpId,
            hallId = _tmpHallId,
            userId = _tmpUserId,
            type = _tmpType,
            name = _tmpName,
            createTime = _tmpCreateTime_1,
          )
        // Rows are appended in cursor order, which is the name order from the query.
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * A read-only call with no transaction. It returns null when no sector has this id.
   */
  override suspend fun getSectorById(id: Int): Sector? =
    performSuspending(
      database,
      true,
      false,
    ) { connection ->
      readSectorById("SELECT * FROM sector WHERE id=?", id, connection)
    }

  private fun readSectorById(
    sql: String,
    id: Int,
    connection: SQLiteConnection,
  ): Sector? {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      _stmt.bindLong(1, id.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfHallId: Int = getColumnIndexOrThrow(_stmt, "hall_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
      val _result: Sector?
      if (_stmt.step()) {
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpHallId: Int
        _tmpHallId = _stmt.getLong(_columnIndexOfHallId).toInt()
        val _tmpUserId: Int?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        }
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCreateTime: String?
        if (_stmt.isNull(_columnIndexOfCreateTime)) {
          _tmpCreateTime = null
        } else {
          _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        }
        val _tmpCreateTime_1: Instant = converters.toInstant(_tmpCreateTime)
          ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        _result =
          Sector(
            id = _tmpId,
            hallId = _tmpHallId,
            userId = _tmpUserId,
            type = _tmpType,
            name = _tmpName,
            createTime = _tmpCreateTime_1,
          )
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits null while the sector is missing and emits again after any change to the sector table.
   */
  override fun observeSectorById(id: Int): Flow<Sector?> = createFlow(database, false, arrayOf("sector")) { connection ->
    readSectorByIdOf("SELECT * FROM sector WHERE id=?", id, connection)
  }

  private fun readSectorByIdOf(
    sql: String,
    id: Int,
    connection: SQLiteConnection,
  ): Sector? {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      _stmt.bindLong(1, id.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfHallId: Int = getColumnIndexOrThrow(_stmt, "hall_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
      val _result: Sector?
      if (_stmt.step()) {
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpHallId: Int
        _tmpHallId = _stmt.getLong(_columnIndexOfHallId).toInt()
        val _tmpUserId: Int?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        }
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCreateTime: String?
        if (_stmt.isNull(_columnIndexOfCreateTime)) {
          _tmpCreateTime = null
        } else {
          _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        }
        val _tmpCreateTime_1: Instant = converters.toInstant(_tmpCreateTime)
          ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        _result =
          Sector(
            id = _tmpId,
            hallId = _tmpHallId,
            userId = _tmpUserId,
            type = _tmpType,
            name = _tmpName,
            createTime = _tmpCreateTime_1,
          )
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Watches only sector_details, so changes to the sector table alone do not trigger a new
   * emission.
   */
  override fun observeDetailsById(id: Int): Flow<SectorDetails?> = createFlow(database, false, arrayOf("sector_details")) { connection ->
    readDetails("SELECT * FROM sector_details WHERE sector_id=?", id, connection)
  }

  private fun readDetails(
    sql: String,
    id: Int,
    connection: SQLiteConnection,
  ): SectorDetails? {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      _stmt.bindLong(1, id.toLong())
      val _columnIndexOfSectorId: Int = getColumnIndexOrThrow(_stmt, "sector_id")
      val _columnIndexOfTopsCount: Int = getColumnIndexOrThrow(_stmt, "tops_count")
      val _result: SectorDetails?
      if (_stmt.step()) {
        val _tmpSectorId: Int
        _tmpSectorId = _stmt.getLong(_columnIndexOfSectorId).toInt()
        val _tmpTopsCount: Int
        _tmpTopsCount = _stmt.getLong(_columnIndexOfTopsCount).toInt()
        _result =
          SectorDetails(
            sectorId = _tmpSectorId,
            topsCount = _tmpTopsCount,
          )
      } else {
        _result = null
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Only sectors of type 0 in the given hall are returned, ordered by name; an empty list means
   * none match.
   */
  override suspend fun getSectorsByType(hallId: Int): List<Sector> = performSuspending(
    database,
    true,
    false,
  ) { connection ->
    readSectorsByType("SELECT * FROM sector WHERE type=0 AND hall_id=? ORDER BY name", hallId, connection)
  }

  /**
   * Maps each row the same way readSectorsByHall does.
   */
  private fun readSectorsByType(
    sql: String,
    id: Int,
    connection: SQLiteConnection,
  ): List<Sector> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      _stmt.bindLong(1, id.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfHallId: Int = getColumnIndexOrThrow(_stmt, "hall_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
      val _result: MutableList<Sector> = mutableListOf()
      while (_stmt.step()) {
        val _item: Sector
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpHallId: Int
        _tmpHallId = _stmt.getLong(_columnIndexOfHallId).toInt()
        val _tmpUserId: Int?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        }
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCreateTime: String?
        if (_stmt.isNull(_columnIndexOfCreateTime)) {
          _tmpCreateTime = null
        } else {
          _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        }
        val _tmpCreateTime_1: Instant = converters.toInstant(_tmpCreateTime)
          ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        _item =
          Sector(
            id = _tmpId,
            hallId = _tmpHallId,
            userId = _tmpUserId,
            type = _tmpType,
            name = _tmpName,
            createTime = _tmpCreateTime_1,
          )
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Watches both tables, so a change to a sector or to its details row re-runs the whole query.
   */
  override fun observeSectorsWithDetails(hallId: Int): Flow<List<SectorWithDetails>> = createFlow(
    database,
    false,
    arrayOf(
      "sector_details",
      "sector",
    ),
  ) { connection ->
    readSectorsWithDetails(
      "SELECT * FROM sector WHERE type=0 AND hall_id=? ORDER BY name",
      hallId,
      connection,
    )
  }

  /**
   * Returns type-0 sectors of the hall, each paired with its details row or with null when it has
   * none.
   */
  private fun readSectorsWithDetails(
    sql: String,
    id: Int,
    connection: SQLiteConnection,
  ): List<SectorWithDetails> {
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      _stmt.bindLong(1, id.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfHallId: Int = getColumnIndexOrThrow(_stmt, "hall_id")
      val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
      val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
      val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
      // First pass collects the sector ids, the second builds the rows with their details
      val _collectionDetails: LongSparseArray<SectorDetails?> = LongSparseArray()
      // Each key first maps to null. A repeated id would collapse into a single key.
      while (_stmt.step()) {
        _collectionDetails.put(_stmt.getLong(_columnIndexOfId), null)
      }
      // Rewinds the statement so the second loop reads the same rows again; the hall id binding is
      // kept through the reset.
      _stmt.reset()
      // Must run between the two passes: it replaces the null placeholders with the details rows
      // found in the database.
      loadTopsCounts(connection, _collectionDetails)
      val _result: MutableList<SectorWithDetails> = mutableListOf()
      while (_stmt.step()) {
        val _item: SectorWithDetails
        val _tmpSector: Sector
        val _tmpId: Int
        // Narrowed to Int for the Sector, while the lookup below uses the raw Long key.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        val _tmpHallId: Int
        _tmpHallId = _stmt.getLong(_columnIndexOfHallId).toInt()
        val _tmpUserId: Int?
        if (_stmt.isNull(_columnIndexOfUserId)) {
          _tmpUserId = null
        } else {
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
        }
        val _tmpType: Int
        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
        val _tmpName: String
        _tmpName = _stmt.getText(_columnIndexOfName)
        val _tmpCreateTime: String?
        if (_stmt.isNull(_columnIndexOfCreateTime)) {
          _tmpCreateTime = null
        } else {
          _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
        }
        val _tmpCreateTime_1: Instant = converters.toInstant(_tmpCreateTime)
          ?: error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
        _tmpSector =
          Sector(
            id = _tmpId,
            hallId = _tmpHallId,
            userId = _tmpUserId,
            type = _tmpType,
            name = _tmpName,
            createTime = _tmpCreateTime_1,
          )
        val _tmpDetailsCollection: SectorDetails?
        _tmpDetailsCollection = _collectionDetails.get(_stmt.getLong(_columnIndexOfId))
        _item =
          SectorWithDetails(
            sector = _tmpSector,
            details = _tmpDetailsCollection,
          )
        _result.add(_item)
      }
      return _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Fills the map in place. Each key that has a sector_details row gets a SectorDetails, and keys
   * without one stay null.
   */
  private fun loadTopsCounts(
    connection: SQLiteConnection,
    map: LongSparseArray<SectorDetails?>,
  ) {
    // With no keys there is nothing to look up, so no query is built.
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch them in chunks
    if (map.size() > 999) {
      // The helper splits the keys into sub-maps no larger than the limit, calls the lambda on
      // each and copies the found values back into map. For example, 2500 keys give sub-maps of
      // 999, 999 and 502.
      recursiveFetchLongSparseArray(map, false) { _tmpMap ->
        loadTopsCountsChunk(connection, _tmpMap)
      }
      return
    }
    val _sql: String =
      buildString {
        append("SELECT `sector_id`,`tops_count` FROM `sector_details` WHERE `sector_id` IN (")
        // Adds one comma-separated placeholder per key; three keys give IN (?,?,?).
        appendPlaceholders(this@buildString, map.size())
        append(")")
      }
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    // SQLite parameters count from 1, so key k of the array is bound at position k + 1.
    var _argIndex: Int = 1
    for (_item: Int in 0 until map.size()) {
      val _item_1: Long = map.keyAt(_item)
      _stmt.bindLong(_argIndex, _item_1)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "sector_id")
      // Without a sector_id column nothing can be matched, so every value stays null.
      if (_itemKeyIndex == -1) {
        return
      }
      // Fixed positions match the explicit column order in the SELECT built above.
      val _columnIndexOfSectorId: Int = 0
      val _columnIndexOfTopsCount: Int = 1
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Ignores any row whose key was not requested, so only placeholders already in the map get
        // values.
        if (map.containsKey(_tmpKey)) {
          val _item_2: SectorDetails
          val _tmpSectorId: Int
          _tmpSectorId = _stmt.getLong(_columnIndexOfSectorId).toInt()
          val _tmpTopsCount: Int
          _tmpTopsCount = _stmt.getLong(_columnIndexOfTopsCount).toInt()
          _item_2 =
            SectorDetails(
              sectorId = _tmpSectorId,
              topsCount = _tmpTopsCount,
            )
          // Overwrites the null placeholder for this sector id.
          map.put(_tmpKey, _item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Receives a sub-map of at most 999 keys, so the nested loadTopsCounts call takes the
   * single-query path.
   */
  private fun loadTopsCountsChunk(
    connection: SQLiteConnection,
    map: LongSparseArray<SectorDetails?>,
  ) {
    loadTopsCounts(connection, map)
  }

  /**
   * Changes only the row whose id matches; a missing row leaves the table unchanged without an
   * error.
   */
  override suspend fun update(entity: Sector): Unit = performSuspending(database, false, true) { connection ->
    updateSectorWrite(connection, entity)
  }

  private fun updateSectorWrite(
    connection: SQLiteConnection,
    entity: Sector,
  ) {
    updateAdapter.handle(connection, entity)
  }

  /**
   * All updates share one transaction, so an aborting conflict on any entity rolls back the
   * earlier updates too.
   */
  override suspend fun updateAll(entities: List<Sector>): Unit = performSuspending(database, false, true) { connection ->
    writeSectorUpdates(connection, entities)
  }

  private fun writeSectorUpdates(
    connection: SQLiteConnection,
    entities: List<Sector>,
  ) {
    updateAdapter.handleMultiple(connection, entities)
  }

  /**
   * Inserts or replaces the details row that has this sector_id.
   */
  override suspend fun insertDetails(details: SectorDetails): Unit = performSuspending(database, false, true) { connection ->
    writeDetailsUpdate(connection, details)
  }

  private fun writeDetailsUpdate(
    connection: SQLiteConnection,
    details: SectorDetails,
  ) {
    detailsInsertAdapter.insert(connection, details)
  }

  /**
   * Writes sector_details rows; on a conflict the existing row is replaced.
   */
  class SectorDetailsInsertAdapter : EntityInsertAdapter<SectorDetails>() {
    override fun createQuery(): String = "INSERT OR REPLACE INTO `sector_details` (`sector_id`,`tops_count`) VALUES (?,?)"

    override fun bind(
      statement: SQLiteStatement,
      entity: SectorDetails,
    ) {
      statement.bindLong(1, entity.sectorId.toLong())
      statement.bindLong(2, entity.topsCount.toLong())
    }
  }

  /**
   * Binds only the id, so the other fields of the passed Sector play no part in the delete.
   */
  class SectorDeleteAdapter : EntityDeleteOrUpdateAdapter<Sector>() {
    override fun createQuery(): String = "DELETE FROM `sector` WHERE `id` = ?"

    override fun bind(
      statement: SQLiteStatement,
      entity: Sector,
    ) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  /**
   * Binds sectorId both as the new value and as the match key, so the row keeps its sector_id and
   * only tops_count changes.
   */
  class SectorDetailsUpdateAdapter : EntityDeleteOrUpdateAdapter<SectorDetails>() {
    override fun createQuery(): String = "UPDATE OR ABORT `sector_details` SET `sector_id` = ?,`tops_count` = ? WHERE `sector_id` = ?"

    override fun bind(
      statement: SQLiteStatement,
      entity: SectorDetails,
    ) {
      statement.bindLong(1, entity.sectorId.toLong())
      statement.bindLong(2, entity.topsCount.toLong())
      statement.bindLong(3, entity.sectorId.toLong())
    }
  }

  companion object {
    /**
     * Returns an empty list because this class constructs its InstantConverter itself.
     */
    fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
