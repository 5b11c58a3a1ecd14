package app.dao

import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import app.converters.InstantConverter
import f6.c_2
import k6.b_2
import k6.i_2
import k6.l_2
import k6.p_2
import m6.a_2
import m6.d_2
import models.entities.Sector
import models.entities.SectorDetails
import ru.welbezo.domain.entity.SectorWithDetails

class SectorDaoImpl(
  private val database: RoomDatabase,
) : SectorDao() {
  /**
   * One converter instance serves every adapter and reader in this class.
   */
  private val converters: InstantConverter = InstantConverter()

  private val insertAdapter: f6.d_2<Sector> = object : f6.d_2<Sector>() {
    // With OR REPLACE, an existing row with the same id is deleted and the new one is written in
    // its place.
    override fun b(): String = "INSERT OR REPLACE INTO `sector` (`id`,`hall_id`,`user_id`,`type`,`name`,`create_time`) VALUES (?,?,?,?,?,?)"

    override fun a(
      statement: d_2,
      entity: Sector,
    ) {
      statement.t(1, entity.id.toLong())
      statement.t(2, entity.hallId.toLong())
      // A missing user is stored as NULL, and the readers map NULL back to a null userId.
      val _tmpUserId: Int? = entity.userId
      if (_tmpUserId == null) {
        statement.y(3)
      } else {
        statement.t(3, _tmpUserId.toLong())
      }
      statement.t(4, entity.type.toLong())
      statement.z(5, entity.name)
      // A null result from the converter is stored as SQL NULL.
      val _tmp: String? = converters.fromInstant(entity.createTime)
      if (_tmp == null) {
        statement.y(6)
      } else {
        statement.z(6, _tmp)
      }
    }
  }

  private val insertIgnoreAdapter: f6.d_2<Sector> = object : f6.d_2<Sector>() {
    // With OR IGNORE, a row whose id already exists is left untouched, and the new values are
    // dropped without an error.
    override fun b(): String = "INSERT OR IGNORE INTO `sector` (`id`,`hall_id`,`user_id`,`type`,`name`,`create_time`) VALUES (?,?,?,?,?,?)"

    override fun a(
      statement: d_2,
      entity: Sector,
    ) {
      statement.t(1, entity.id.toLong())
      statement.t(2, entity.hallId.toLong())
      val _tmpUserId: Int? = entity.userId
      if (_tmpUserId == null) {
        statement.y(3)
      } else {
        statement.t(3, _tmpUserId.toLong())
      }
      statement.t(4, entity.type.toLong())
      statement.z(5, entity.name)
      val _tmp: String? = converters.fromInstant(entity.createTime)
      if (_tmp == null) {
        statement.y(6)
      } else {
        statement.z(6, _tmp)
      }
    }
  }

  private val detailsInsertAdapter: f6.d_2<SectorDetails> =
    SectorDetailsInsertAdapter()

  private val deleteAdapter: c_2<Sector> = SectorDeleteAdapter()

  private val updateAdapter: c_2<Sector> = object : c_2<Sector>() {
    // The id appears in both SET and WHERE, and both take entity.id, so this statement never moves
    // a row to another id. With OR ABORT, a constraint conflict aborts the statement instead of
    // replacing rows.
    override fun b(): String = "UPDATE OR ABORT `sector` SET `id` = ?,`hall_id` = ?,`user_id` = ?,`type` = ?,`name` = ?,`create_time` = ? WHERE `id` = ?"

    override fun a(
      statement: d_2,
      entity: Sector,
    ) {
      statement.t(1, entity.id.toLong())
      statement.t(2, entity.hallId.toLong())
      val _tmpUserId: Int? = entity.userId
      if (_tmpUserId == null) {
        statement.y(3)
      } else {
        statement.t(3, _tmpUserId.toLong())
      }
      statement.t(4, entity.type.toLong())
      statement.z(5, entity.name)
      val _tmp: String? = converters.fromInstant(entity.createTime)
      if (_tmp == null) {
        statement.y(6)
      } else {
        statement.z(6, _tmp)
      }
      // Parameter 7 is the WHERE id. It must stay in step with parameter 1.
      statement.t(7, entity.id.toLong())
    }
  }

  private val detailsUpdateAdapter: c_2<SectorDetails> =
    SectorDetailsUpdateAdapter()

  override suspend fun insert(entity: Sector): Unit = b_2.c(database, false, true) { connection ->
    writeSector(connection, entity)
  }

  private fun writeSector(
    connection: a_2,
    entity: Sector,
  ) {
    deleteAdapter.c(connection, entity)
  }

  override suspend fun deleteByHallId(hallId: Int): Unit = b_2.c(database, false, true) { connection ->
    deleteSectorsByHall("DELETE FROM sector WHERE hall_id = ?", hallId, connection)
  }

  private fun deleteSectorsByHall(
    sql: String,
    hallId: Int,
    connection: a_2,
  ) {
    val _stmt: d_2 = connection.d(sql)
    try {
      _stmt.t(1, hallId.toLong())
      _stmt.B()
    } finally {
      _stmt.close()
    }
  }

  override suspend fun insertAll(entities: List<Sector>): Unit = b_2.c(database, false, true) { connection ->
    writeSectors(connection, entities)
  }

  private fun writeSectors(
    connection: a_2,
    entities: List<Sector>,
  ) {
    insertIgnoreAdapter.c(connection, entities)
  }

  override suspend fun insertIgnore(entity: Sector): Unit = b_2.c(database, false, true) { connection ->
    writeSectorIgnore(connection, entity)
  }

  private fun writeSectorIgnore(
    connection: a_2,
    entity: Sector,
  ) {
    insertIgnoreAdapter.d(connection, entity)
  }

  override suspend fun insertDetailsAll(details: List<SectorDetails>): Unit = b_2.c(database, false, true) { connection ->
    writeDetails(connection, details)
  }

  private fun writeDetails(
    connection: a_2,
    details: List<SectorDetails>,
  ) {
    detailsInsertAdapter.c(connection, details)
  }

  override fun observeSectorsByHall(hallId: Int): yn.g_2<List<Sector>> = h6.g_2.a(database, false, arrayOf("sector")) { connection ->
    readSectorsByHall("SELECT * FROM sector WHERE hall_id=? ORDER BY name", hallId, connection)
  }

  private fun readSectorsByHall(
    sql: String,
    id: Int,
    connection: a_2,
  ): List<Sector> {
    val _stmt: d_2 = connection.d(sql)
    try {
      _stmt.t(1, id.toLong())
      val _columnIndexOfId: Int = l_2.d(_stmt, "id")
      val _columnIndexOfHallId: Int = l_2.d(_stmt, "hall_id")
      val _columnIndexOfUserId: Int = l_2.d(_stmt, "user_id")
      val _columnIndexOfType: Int = l_2.d(_stmt, "type")
      val _columnIndexOfName: Int = l_2.d(_stmt, "name")
      val _columnIndexOfCreateTime: Int = l_2.d(_stmt, "create_time")
      val _result: MutableList<Sector> = mutableListOf()
      while (_stmt.B()) {
        val _item: Sector
        val _tmpId: Int
        // Long.toInt keeps only the low 32 bits, so a stored 4294967297 reads back as 1. Values
        // here are expected to fit in Int.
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
        _tmpName = _stmt.A(_columnIndexOfName)
        val _tmpCreateTime: String?
        if (_stmt.isNull(_columnIndexOfCreateTime)) {
          _tmpCreateTime = null
        } else {
          _tmpCreateTime = _stmt.A(_columnIndexOfCreateTime)
        }
        // A row whose create_time converts to null fails the whole query with
        // IllegalStateException, not just that row.
        val _tmpCreateTime_1: ho.d_2 = converters.toInstant(_tmpCreateTime)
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

  override suspend fun getSectorById(id: Int): Sector? =
    b_2.c(
      database,
      true,
      false,
    ) { connection ->
      readSectorById("SELECT * FROM sector WHERE id=?", id, connection)
    }

  private fun readSectorById(
    sql: String,
    id: Int,
    connection: a_2,
  ): Sector? {
    val _stmt: d_2 = connection.d(sql)
    try {
      _stmt.t(1, id.toLong())
      val _columnIndexOfId: Int = l_2.d(_stmt, "id")
      val _columnIndexOfHallId: Int = l_2.d(_stmt, "hall_id")
      val _columnIndexOfUserId: Int = l_2.d(_stmt, "user_id")
      val _columnIndexOfType: Int = l_2.d(_stmt, "type")
      val _columnIndexOfName: Int = l_2.d(_stmt, "name")
      val _columnIndexOfCreateTime: Int = l_2.d(_stmt, "create_time")
      val _result: Sector?
      if (_stmt.B()) {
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
        _tmpName = _stmt.A(_columnIndexOfName)
        val _tmpCreateTime: String?
        if (_stmt.isNull(_columnIndexOfCreateTime)) {
          _tmpCreateTime = null
        } else {
          _tmpCreateTime = _stmt.A(_columnIndexOfCreateTime)
        }
        val _tmpCreateTime_1: ho.d_2 = converters.toInstant(_tmpCreateTime)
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

  override fun observeSectorById(id: Int): yn.g_2<Sector?> = h6.g_2.a(database, false, arrayOf("sector")) { connection ->
    readSectorByIdOf("SELECT * FROM sector WHERE id=?", id, connection)
  }

  private fun readSectorByIdOf(
    sql: String,
    id: Int,
    connection: a_2,
  ): Sector? {
    val _stmt: d_2 = connection.d(sql)
    try {
      _stmt.t(1, id.toLong())
      val _columnIndexOfId: Int = l_2.d(_stmt, "id")
      val _columnIndexOfHallId: Int = l_2.d(_stmt, "hall_id")
      val _columnIndexOfUserId: Int = l_2.d(_stmt, "user_id")
      val _columnIndexOfType: Int = l_2.d(_stmt, "type")
      val _columnIndexOfName: Int = l_2.d(_stmt, "name")
      val _columnIndexOfCreateTime: Int = l_2.d(_stmt, "create_time")
      val _result: Sector?
      if (_stmt.B()) {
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
        _tmpName = _stmt.A(_columnIndexOfName)
        val _tmpCreateTime: String?
        if (_stmt.isNull(_columnIndexOfCreateTime)) {
          _tmpCreateTime = null
        } else {
          _tmpCreateTime = _stmt.A(_columnIndexOfCreateTime)
        }
        val _tmpCreateTime_1: ho.d_2 = converters.toInstant(_tmpCreateTime)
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
   * The argument is matched against sector_id, the same id a Sector row carries.
   */
  override fun observeDetailsById(id: Int): yn.g_2<SectorDetails?> = h6.g_2.a(database, false, arrayOf("sector_details")) { connection ->
    readDetails("SELECT * FROM sector_details WHERE sector_id=?", id, connection)
  }

  private fun readDetails(
    sql: String,
    id: Int,
    connection: a_2,
  ): SectorDetails? {
    val _stmt: d_2 = connection.d(sql)
    try {
      _stmt.t(1, id.toLong())
      val _columnIndexOfSectorId: Int = l_2.d(_stmt, "sector_id")
      val _columnIndexOfTopsCount: Int = l_2.d(_stmt, "tops_count")
      val _result: SectorDetails?
      if (_stmt.B()) {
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
   * Only type 0 sectors are returned, sorted by name. The argument is the hall id.
   */
  override suspend fun getSectorsByType(hallId: Int): List<Sector> = b_2.c(
    database,
    true,
    false,
  ) { connection ->
    readSectorsByType("SELECT * FROM sector WHERE type=0 AND hall_id=? ORDER BY name", hallId, connection)
  }

  private fun readSectorsByType(
    sql: String,
    id: Int,
    connection: a_2,
  ): List<Sector> {
    val _stmt: d_2 = connection.d(sql)
    try {
      _stmt.t(1, id.toLong())
      val _columnIndexOfId: Int = l_2.d(_stmt, "id")
      val _columnIndexOfHallId: Int = l_2.d(_stmt, "hall_id")
      val _columnIndexOfUserId: Int = l_2.d(_stmt, "user_id")
      val _columnIndexOfType: Int = l_2.d(_stmt, "type")
      val _columnIndexOfName: Int = l_2.d(_stmt, "name")
      val _columnIndexOfCreateTime: Int = l_2.d(_stmt, "create_time")
      val _result: MutableList<Sector> = mutableListOf()
      while (_stmt.B()) {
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
        _tmpName = _stmt.A(_columnIndexOfName)
        val _tmpCreateTime: String?
        if (_stmt.isNull(_columnIndexOfCreateTime)) {
          _tmpCreateTime = null
        } else {
          _tmpCreateTime = _stmt.A(_columnIndexOfCreateTime)
        }
        val _tmpCreateTime_1: ho.d_2 = converters.toInstant(_tmpCreateTime)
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

  override fun observeSectorsWithDetails(hallId: Int): yn.g_2<List<SectorWithDetails>> = h6.g_2.a(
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

  private fun readSectorsWithDetails(
    sql: String,
    id: Int,
    connection: a_2,
  ): List<SectorWithDetails> {
    val _stmt: d_2 = connection.d(sql)
    try {
      _stmt.t(1, id.toLong())
      val _columnIndexOfId: Int = l_2.d(_stmt, "id")
      val _columnIndexOfHallId: Int = l_2.d(_stmt, "hall_id")
      val _columnIndexOfUserId: Int = l_2.d(_stmt, "user_id")
      val _columnIndexOfType: Int = l_2.d(_stmt, "type")
      val _columnIndexOfName: Int = l_2.d(_stmt, "name")
      val _columnIndexOfCreateTime: Int = l_2.d(_stmt, "create_time")
      // First pass collects the sector ids, the second builds the rows with their details
      val _collectionDetails: LongSparseArray<SectorDetails?> = LongSparseArray()
      while (_stmt.B()) {
        // Keys are sector ids, so a repeated id shares one entry. Null marks a sector whose
        // details are not loaded yet.
        _collectionDetails.put(_stmt.getLong(_columnIndexOfId), null)
      }
      _stmt.a()
      loadTopsCounts(connection, _collectionDetails)
      val _result: MutableList<SectorWithDetails> = mutableListOf()
      while (_stmt.B()) {
        val _item: SectorWithDetails
        val _tmpSector: Sector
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
        _tmpName = _stmt.A(_columnIndexOfName)
        val _tmpCreateTime: String?
        if (_stmt.isNull(_columnIndexOfCreateTime)) {
          _tmpCreateTime = null
        } else {
          _tmpCreateTime = _stmt.A(_columnIndexOfCreateTime)
        }
        val _tmpCreateTime_1: ho.d_2 = converters.toInstant(_tmpCreateTime)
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

  private fun loadTopsCounts(
    connection: a_2,
    map: LongSparseArray<SectorDetails?>,
  ) {
    // With no sectors there is nothing to look up, so no statement is prepared.
    if (map.isEmpty()) {
      return
    }
    // Too many keys for one statement: fetch them in chunks
    if (map.size() > 999) {
      // Each chunk goes back through loadTopsCounts, which handles up to 999 keys in one
      // statement.
      i_2.a(map, false) { _tmpMap ->
        loadTopsCountsChunk(connection, _tmpMap)
      }
      return
    }
    val _sql: String =
      buildString {
        append("SELECT `sector_id`,`tops_count` FROM `sector_details` WHERE `sector_id` IN (")
        p_2.a(this@buildString, map.size())
        append(")")
      }
    val _stmt: d_2 = connection.d(_sql)
    var _argIndex: Int = 1
    // Parameters are numbered from 1 in key order, one per key. Keys 5, 9 and 12 fill slots 1, 2
    // and 3 of the IN list, whose length is map.size().
    for (_item: Int in 0 until map.size()) {
      val _item_1: Long = map.keyAt(_item)
      _stmt.t(_argIndex, _item_1)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = l_2.c(_stmt, "sector_id")
      // When the key column index comes back as -1, the map is left as it was, so every sector in
      // this batch keeps null details.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the SELECT list above: sector_id first, tops_count second.
      // Reordering that column list means changing these two values too.
      val _columnIndexOfSectorId: Int = 0
      val _columnIndexOfTopsCount: Int = 1
      while (_stmt.B()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Rows for sector ids that were not asked for are skipped. A requested id with no row in
        // sector_details keeps its null value.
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
          map.put(_tmpKey, _item_2)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  private fun loadTopsCountsChunk(
    connection: a_2,
    map: LongSparseArray<SectorDetails?>,
  ) {
    loadTopsCounts(connection, map)
  }

  override suspend fun update(entity: Sector): Unit = b_2.c(database, false, true) { connection ->
    updateSectorWrite(connection, entity)
  }

  private fun updateSectorWrite(
    connection: a_2,
    entity: Sector,
  ) {
    updateAdapter.c(connection, entity)
  }

  override suspend fun updateAll(entities: List<Sector>): Unit = b_2.c(database, false, true) { connection ->
    writeSectorUpdates(connection, entities)
  }

  private fun writeSectorUpdates(
    connection: a_2,
    entities: List<Sector>,
  ) {
    updateAdapter.d(connection, entities)
  }

  override suspend fun insertDetails(details: SectorDetails): Unit = b_2.c(database, false, true) { connection ->
    writeDetailsUpdate(connection, details)
  }

  private fun writeDetailsUpdate(
    connection: a_2,
    details: SectorDetails,
  ) {
    detailsUpdateAdapter.c(connection, details)
  }

  class SectorDetailsInsertAdapter : f6.d_2<SectorDetails>() {
    /**
     * With OR REPLACE, details for an existing sector_id are overwritten, so there is at most one
     * details row per sector_id.
     */
    override fun b(): String = "INSERT OR REPLACE INTO `sector_details` (`sector_id`,`tops_count`) VALUES (?,?)"

    override fun a(
      statement: d_2,
      entity: SectorDetails,
    ) {
      statement.t(1, entity.sectorId.toLong())
      statement.t(2, entity.topsCount.toLong())
    }
  }

  class SectorDeleteAdapter : c_2<Sector>() {
    /**
     * Only the id takes part in the delete. The other fields of the entity are ignored.
     */
    override fun b(): String = "DELETE FROM `sector` WHERE `id` = ?"

    override fun a(
      statement: d_2,
      entity: Sector,
    ) {
      statement.t(1, entity.id.toLong())
    }
  }

  class SectorDetailsUpdateAdapter : c_2<SectorDetails>() {
    /**
     * As with sectors, parameter 3 matches the row by sector_id and parameter 1 rewrites it with
     * the same value, so only tops_count changes.
     */
    override fun b(): String = "UPDATE OR ABORT `sector_details` SET `sector_id` = ?,`tops_count` = ? WHERE `sector_id` = ?"

    override fun a(
      statement: d_2,
      entity: SectorDetails,
    ) {
      statement.t(1, entity.sectorId.toLong())
      statement.t(2, entity.topsCount.toLong())
      statement.t(3, entity.sectorId.toLong())
    }
  }

  companion object {
    /**
     * This DAO declares no extra converter types.
     */
    fun converterTypes(): List<Any> = emptyList()
  }
}
