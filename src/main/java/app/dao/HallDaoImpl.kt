/*
 * Reads and writes hall rows in SQLite through Room, and pairs each hall with its hall_stats row
 * when halls are listed by city. The single-hall lookups, one-shot and observed, share
 * readHallById. The city listing runs its query twice: the first pass gathers hall ids into a map,
 * fillStats loads the stats for those ids, and the second pass builds the results. Writes run in a
 * transaction on a writable connection, and the Flow methods re-run their query when a table they
 * watch changes. create_time is stored as text and goes through an InstantConverter in both
 * directions.
 */
package app.dao

import androidx.room.EntityInsertAdapter
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import converters.InstantConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import models.entities.Hall
import models.entities.HallStats
import ru.welbezo.domain.entity.HallWithStats

/**
 * Every database call goes through the RoomDatabase passed in here, which the init block keeps in
 * __db.
 */
public class HallDaoImpl constructor(
  __db: RoomDatabase,
) : HallDao() {
  /**
   * Fills the map in place: its keys are hall ids, and each value becomes that hall's hall_stats
   * row. Keys with no matching row keep the null they came with. Callers must add all keys first
   * and read the values only after this returns.
   */
  private fun fillStats(
    _connection: SQLiteConnection,
    tmpMap: LongSparseArray<HallStats?>,
  ) {
    // No ids means nothing to look up, so no query runs.
    if (tmpMap.isEmpty()) {
      return
    }
    // 999 matches SQLite's long-standing default cap on bound parameters per statement. Larger
    // maps go to recursiveFetchLongSparseArray, which calls fillStatsUnit back on smaller maps and
    // puts their results into tmpMap.
    if (tmpMap.size() > 999) {
      recursiveFetchLongSparseArray(tmpMap, false) { _tmpMap -> fillStatsUnit(_connection, _tmpMap) }
      return
    }
    // Builds one IN query with a placeholder per key; for example, three keys give IN (?,?,?).
    val _stringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `hall_id`,`tops_count`,`sectors_count` FROM `hall_stats` WHERE `hall_id` IN (")
    val _inputSize = tmpMap.size()
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql = _stringBuilder.toString()
    val _stmt = _connection.prepare(_sql)
    // Parameters are 1-based and follow the map's key order, so placeholder n gets keyAt(n-1).
    var _argIndex = 1
    for (i in 0 until tmpMap.size()) {
      val _item = tmpMap.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // If hall_id is absent from the result, no row can be matched to a key, so every value stays
      // null.
      val _itemKeyIndex = getColumnIndex(_stmt, "hall_id")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
        // Rows whose hall_id is not a key in the map are skipped.
        if (tmpMap.containsKey(_tmpKey)) {
          val _tmpRelation: HallStats
          val _tmpHallId: Int
          // Indexes 0, 1 and 2 follow the column order in the SELECT. Each Long is narrowed with
          // toInt.
          _tmpHallId = _stmt.getLong(0).toInt()
          val _tmpTopsCount: Int
          _tmpTopsCount = _stmt.getLong(1).toInt()
          val _tmpSectorsCount: Int
          _tmpSectorsCount = _stmt.getLong(2).toInt()
          _tmpRelation = HallStats(_tmpHallId,_tmpTopsCount,_tmpSectorsCount)
          // Replaces the null for this id, so the caller finds the stats under the same key.
          tmpMap.put(_tmpKey, _tmpRelation)
        }
      }
    } finally {
      // The finally block releases the statement even when a read throws or the early return is
      // taken.
      _stmt.close()
    }
  }

  /**
   * Removes every hall of the city; a city with no halls deletes nothing.
   */
  public override suspend fun deleteByCity(cityId: Int): Unit = performSuspending(this.__db, false, true) { _connection ->
    val _stmt = _connection.prepare("DELETE FROM hall WHERE city_id=?")
    // performSuspending runs this in a write transaction; step executes the delete once, and the
    // statement is closed whether or not it succeeds.
    try {
      var _argIndex = 1
      _stmt.bindLong(_argIndex, cityId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Gives fillStats the callback shape that recursiveFetchLongSparseArray expects, so each smaller
   * batch goes through the same query code.
   */
  private fun fillStatsUnit(_connection: SQLiteConnection, map: LongSparseArray<HallStats?>) {
    fillStats(_connection, map)
  }

  /**
   * Emits the city's halls sorted by name, each paired with its stats, or with null when it has no
   * hall_stats row. The query re-runs when hall or hall_stats changes.
   */
  public override fun observeHallsByCity(cityId: Int): Flow<List<HallWithStats>> {
    val _sql: String = "SELECT * FROM hall WHERE city_id=? ORDER BY hall.name"
    return createFlow(this.__db, false, arrayOf("hall_stats","hall")) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, cityId.toLong())
        // Column indexes are resolved by name once per run; getColumnIndexOrThrow throws if hall
        // lacks one of these columns.
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfCityId = getColumnIndexOrThrow(_stmt, "city_id")
        val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
        val _columnIndexOfOwner = getColumnIndexOrThrow(_stmt, "owner")
        val _columnIndexOfAddress = getColumnIndexOrThrow(_stmt, "address")
        val _columnIndexOfLat = getColumnIndexOrThrow(_stmt, "lat")
        val _columnIndexOfLon = getColumnIndexOrThrow(_stmt, "lon")
        val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
        val _columnIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "create_time")
        // First pass: record every hall id as a key with a null value, so fillStats can load all
        // the stats in batched IN queries instead of one query per hall.
        val _collectionStats: LongSparseArray<HallStats?> = LongSparseArray<HallStats?>()
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfId)
          _collectionStats.put(_key, null)
        }
        // reset rewinds the statement but keeps the bound city id, so the loop below reads the
        // same rows again.
        _stmt.reset()
        fillStats(_connection, _collectionStats)
        val _result: MutableList<HallWithStats> = mutableListOf()
        while (_stmt.step()) {
          val _item: HallWithStats
          val _tmpHall: Hall
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpCityId: Int
          _tmpCityId = _stmt.getLong(_columnIndexOfCityId).toInt()
          // user_id, lat, lon, url and create_time are checked with isNull before reading. name,
          // owner, address and description are read directly as text.
          val _tmpUserId: Int?
          if (_stmt.isNull(_columnIndexOfUserId)) {
            _tmpUserId = null
          } else {
            _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          }
          val _tmpName: String
          _tmpName = _stmt.getText(_columnIndexOfName)
          val _tmpOwner: String
          _tmpOwner = _stmt.getText(_columnIndexOfOwner)
          val _tmpAddress: String
          _tmpAddress = _stmt.getText(_columnIndexOfAddress)
          val _tmpLat: Float?
          if (_stmt.isNull(_columnIndexOfLat)) {
            _tmpLat = null
          } else {
            // lat and lon come back as Double and are narrowed to Float, so some precision is
            // dropped.
            _tmpLat = _stmt.getDouble(_columnIndexOfLat).toFloat()
          }
          val _tmpLon: Float?
          if (_stmt.isNull(_columnIndexOfLon)) {
            _tmpLon = null
          } else {
            _tmpLon = _stmt.getDouble(_columnIndexOfLon).toFloat()
          }
          val _tmpUrl: String?
          if (_stmt.isNull(_columnIndexOfUrl)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          }
          val _tmpDescription: String
          _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmp: Instant
          // If the converter returns null, checkNotNull throws IllegalStateException, and this run
          // of the flow's query fails.
          _tmp = checkNotNull(__converter.toInstant(_tmpCreateTime)) {
            "Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL."
          }
          _tmpHall = Hall(_tmpId,_tmpCityId,_tmpUserId,_tmpName,_tmpOwner,_tmpAddress,_tmpLat,_tmpLon,_tmpUrl,_tmpDescription,_tmp)
          val _key_1: Long
          _key_1 = _stmt.getLong(_columnIndexOfId)
          // Reads the value that fillStats put in; a hall with no hall_stats row gets null here.
          val _tmpRelation: HallStats? = _collectionStats[_key_1]
          _item = HallWithStats(_tmpHall,_tmpRelation)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * With OR REPLACE, a hall whose id is already stored is overwritten with the values sent again.
   */
  private val __insertAdapterOfHall: EntityInsertAdapter<Hall> = object : EntityInsertAdapter<Hall>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `hall` (`id`,`city_id`,`user_id`,`name`,`owner`,`address`,`lat`,`lon`,`url`,`description`,`create_time`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"

    // Binds parameters 1 to 11 in the order of the column list. Nullable fields are bound as NULL,
    // Float coordinates widen to Double, and createTime goes through the converter as text.
    protected override fun bind(statement: SQLiteStatement, entity: Hall) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.cityId.toLong())
      val _tmpUserId: Int? = entity.userId
      if (_tmpUserId == null) {
        statement.bindNull(3)
      } else {
        statement.bindLong(3, _tmpUserId.toLong())
      }
      statement.bindText(4, entity.name)
      statement.bindText(5, entity.owner)
      statement.bindText(6, entity.address)
      val _tmpLat: Float? = entity.lat
      if (_tmpLat == null) {
        statement.bindNull(7)
      } else {
        statement.bindDouble(7, _tmpLat.toDouble())
      }
      val _tmpLon: Float? = entity.lon
      if (_tmpLon == null) {
        statement.bindNull(8)
      } else {
        statement.bindDouble(8, _tmpLon.toDouble())
      }
      val _tmpUrl: String? = entity.url
      if (_tmpUrl == null) {
        statement.bindNull(9)
      } else {
        statement.bindText(9, _tmpUrl)
      }
      statement.bindText(10, entity.description)
      val _tmpCreateTime: String? = __converter.fromInstant(entity.createTime)
      if (_tmpCreateTime == null) {
        statement.bindNull(11)
      } else {
        statement.bindText(11, _tmpCreateTime)
      }
    }
  }

  /**
   * Writes every hall in one transaction through the OR REPLACE adapter; an empty list writes
   * nothing.
   */
  public override suspend fun insertAll(halls: List<Hall>): Unit = performSuspending(this.__db, false, true) { _connection ->
    __insertAdapterOfHall.insert(_connection, halls)
  }

  /**
   * Reads once on a read-only connection, outside any transaction.
   */
  public override suspend fun getHall(hallId: Int): Hall? {
    val _sql: String = "SELECT * FROM hall WHERE id=?"
    return performSuspending(this.__db, true, false) { _connection ->
      readHallById(_connection, _sql, hallId)
    }
  }

  /**
   * Watches only the hall table, so the flow re-emits after any write to hall, even one that
   * touches a different hall. It emits null while the id is missing.
   */
  public override fun observeHall(hallId: Int): Flow<Hall?> {
    val _sql: String = "SELECT * FROM hall WHERE id=?"
    return createFlow(this.__db, false, arrayOf("hall")) { _connection ->
      readHallById(_connection, _sql, hallId)
    }
  }

  /**
   * Null when no hall has this id.
   */
  private fun readHallById(_connection: SQLiteConnection, _sql: String, hallId: Int): Hall? {
    // The same statement serves both getHall and observeHall. Only the first row returned is read,
    // and any further rows are ignored.
    val _stmt = _connection.prepare(_sql)
    try {
      _stmt.bindLong(1, hallId.toLong())
      if (!_stmt.step()) {
        return null
      }
      // Columns checked for NULL are resolved up front; the others are looked up inline, each
      // through getColumnIndexOrThrow.
      val _columnIndexOfUserId = getColumnIndexOrThrow(_stmt, "user_id")
      val _columnIndexOfLat = getColumnIndexOrThrow(_stmt, "lat")
      val _columnIndexOfLon = getColumnIndexOrThrow(_stmt, "lon")
      val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
      val _columnIndexOfCreateTime = getColumnIndexOrThrow(_stmt, "create_time")
      // create_time is converted before the Hall is built, so a null from the converter throws
      // before any other column is read.
      val _tmp: Instant = checkNotNull(__converter.toInstant(
        if (_stmt.isNull(_columnIndexOfCreateTime)) null else _stmt.getText(_columnIndexOfCreateTime)
      )) {
        "Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL."
      }
      return Hall(
        id = _stmt.getLong(getColumnIndexOrThrow(_stmt, "id")).toInt(),
        cityId = _stmt.getLong(getColumnIndexOrThrow(_stmt, "city_id")).toInt(),
        userId = if (_stmt.isNull(_columnIndexOfUserId)) null else _stmt.getLong(_columnIndexOfUserId).toInt(),
        name = _stmt.getText(getColumnIndexOrThrow(_stmt, "name")),
        owner = _stmt.getText(getColumnIndexOrThrow(_stmt, "owner")),
        address = _stmt.getText(getColumnIndexOrThrow(_stmt, "address")),
        lat = if (_stmt.isNull(_columnIndexOfLat)) null else _stmt.getDouble(_columnIndexOfLat).toFloat(),
        lon = if (_stmt.isNull(_columnIndexOfLon)) null else _stmt.getDouble(_columnIndexOfLon).toFloat(),
        url = if (_stmt.isNull(_columnIndexOfUrl)) null else _stmt.getText(_columnIndexOfUrl),
        description = _stmt.getText(getColumnIndexOrThrow(_stmt, "description")),
        createTime = _tmp,
      )
    } finally {
      _stmt.close()
    }
  }

  /**
   * Set once in init from the constructor parameter; every query, write and flow in this class
   * runs against it.
   */
  private val __db: RoomDatabase

  /**
   * Turns createTime into its stored text on insert and back into an Instant on read.
   */
  private val __converter: InstantConverter = InstantConverter()

  init {
    this.__db = __db
  }

  public companion object {
    /**
     * Returns an empty list, so no converter class is requested from outside; __converter is built
     * directly above.
     */
    public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
  }
}
