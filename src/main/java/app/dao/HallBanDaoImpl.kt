/*
 * Maps HallBan objects to and from rows of the hall_ban table through Room's connection-based API.
 * Four statement adapters are built once in init; each binds the same entity fields in the same
 * column order, so the SQL text and the bind indices have to change together. Write methods run
 * through performSuspending as writes inside a transaction, and findByHallAndUser runs as a
 * read-only query. The observe methods return Flows from createFlow that run their query again
 * after each change to hall_ban. The single InstantConverter instance is shared by every adapter
 * and row reader, turning create_time to text and back.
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
import models.entities.HallBan

@Suppress("UNCHECKED_CAST")
internal class HallBanDaoImpl(
  private val __db: RoomDatabase,
) : HallBanDao() {
  /**
   * Adds a row and, on a constraint conflict, deletes the conflicting row first, so the new values
   * win.
   */
  private val insertOrReplaceAdapter: EntityInsertAdapter<HallBan>

  /**
   * On a constraint conflict, skips the incoming row without an error; the stored row is left as
   * it was.
   */
  private val insertOrIgnoreAdapter: EntityInsertAdapter<HallBan>

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<HallBan>

  /**
   * Matches rows by id; when no row has that id, the statement changes zero rows and raises no
   * error.
   */
  private val updateAdapter: EntityDeleteOrUpdateAdapter<HallBan>

  /**
   * Used in both directions: fromInstant when binding create_time, and toInstant when reading it
   * back.
   */
  private val converter: InstantConverter = InstantConverter()

  init {
    this.insertOrReplaceAdapter = object : EntityInsertAdapter<HallBan>() {
      protected override fun createQuery(): String = "INSERT OR REPLACE INTO `hall_ban` (`id`,`user_id`,`hall_id`,`creator_user_id`,`reason`,`create_time`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HallBan) {
        // Int fields widen to Long without loss; readers narrow them back with toInt.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.hallId.toLong())
        statement.bindLong(4, entity.creatorUserId.toLong())
        statement.bindText(5, entity.reason)
        // When the converter returns null, the column is bound as SQL NULL, yet every reader in
        // this class throws on a null create_time, so such a row breaks later reads.
        val _tmpCreateTime: String? = converter.fromInstant(entity.createTime)
        if (_tmpCreateTime == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCreateTime)
        }
      }
    }
    this.insertOrIgnoreAdapter = object : EntityInsertAdapter<HallBan>() {
      protected override fun createQuery(): String = "INSERT OR IGNORE INTO `hall_ban` (`id`,`user_id`,`hall_id`,`creator_user_id`,`reason`,`create_time`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: HallBan) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.hallId.toLong())
        statement.bindLong(4, entity.creatorUserId.toLong())
        statement.bindText(5, entity.reason)
        val _tmpCreateTime: String? = converter.fromInstant(entity.createTime)
        if (_tmpCreateTime == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCreateTime)
        }
      }
    }
    this.deleteAdapter = object : EntityDeleteOrUpdateAdapter<HallBan>() {
      protected override fun createQuery(): String = "DELETE FROM `hall_ban` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HallBan) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.updateAdapter = object : EntityDeleteOrUpdateAdapter<HallBan>() {
      // OR ABORT makes a constraint conflict fail this statement with an exception instead of
      // replacing or skipping a row.
      protected override fun createQuery(): String = "UPDATE OR ABORT `hall_ban` SET `id` = ?,`user_id` = ?,`hall_id` = ?,`creator_user_id` = ?,`reason` = ?,`create_time` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: HallBan) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.hallId.toLong())
        statement.bindLong(4, entity.creatorUserId.toLong())
        statement.bindText(5, entity.reason)
        val _tmpCreateTime: String? = converter.fromInstant(entity.createTime)
        if (_tmpCreateTime == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, _tmpCreateTime)
        }
        // The seventh placeholder is the WHERE key. It gets the same id as the SET column, so for
        // id 5 the statement runs SET id = 5 ... WHERE id = 5, and this adapter cannot move a row
        // to a new id.
        statement.bindLong(7, entity.id.toLong())
      }
    }
  }

  /**
   * The whole list is written in one transaction, so an exception on any element leaves none of
   * the list stored.
   */
  override suspend fun insertAll(list: List<HallBan>): Unit = performSuspending(__db, false, true)
      { _connection ->
    insertOrReplaceAdapter.insert(_connection, list)
  }

  /**
   * When the ban conflicts with an existing row, nothing changes and no error reaches the caller.
   */
  override suspend fun insertIgnoreBan(entity: HallBan): Unit = performSuspending(__db,
      false, true) { _connection ->
    insertOrIgnoreAdapter.insert(_connection, entity)
  }

  override suspend fun updateBan(entity: HallBan): Unit = performSuspending(__db, false, true)
      { _connection ->
    updateAdapter.handle(_connection, entity)
  }

  override suspend fun deleteBan(entity: HallBan): Unit = performSuspending(__db, false, true)
      { _connection ->
    deleteAdapter.handle(_connection, entity)
  }

  override suspend fun insertIgnoreAll(list: List<HallBan>): Unit = performSuspending(__db, false, true)
      { _connection ->
    insertOrIgnoreAdapter.insert(_connection, list)
  }

  /**
   * Each entity is matched by its own id. An entity whose id has no row is passed over, while a
   * conflict aborts and rolls back the whole batch.
   */
  override suspend fun updateAll(list: List<HallBan>): Unit = performSuspending(__db, false, true)
      { _connection ->
    updateAdapter.handleMultiple(_connection, list)
  }

  /**
   * Removes every ban for the hall in one statement; a hall with no bans is not an error.
   */
  override suspend fun deleteByHallId(hallId: Int): Unit = performSuspending(__db, false, true)
      { _connection ->
    val _sql: String = "DELETE FROM hall_ban WHERE hall_id=?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, hallId.toLong())
      // A DELETE finishes in a single step, so the boolean result is not needed.
      _stmt.step()
    }
  }

  /**
   * The list is empty when the hall has no bans. A new list is emitted after any write to
   * hall_ban, even one for another hall.
   */
  override fun observeByHallId(hallId: Int): Flow<List<HallBan>> {
    val _sql: String = "SELECT * FROM hall_ban WHERE hall_id=?"
    return createFlow(__db, false, arrayOf("hall_ban"))
        { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hallId.toLong())
        // Columns are looked up by name, because SELECT * gives no fixed order. A missing column
        // throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfHallId: Int = getColumnIndexOrThrow(_stmt, "hall_id")
        val _columnIndexOfCreatorUserId: Int = getColumnIndexOrThrow(_stmt, "creator_user_id")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<HallBan> = mutableListOf()
        while (_stmt.step()) {
          val _item: HallBan
          val _tmpId: Int
          // toInt keeps only the low 32 bits, so a stored 4294967297 would read back as 1.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpHallId: Int
          _tmpHallId = _stmt.getLong(_columnIndexOfHallId).toInt()
          val _tmpCreatorUserId: Int
          _tmpCreatorUserId = _stmt.getLong(_columnIndexOfCreatorUserId).toInt()
          val _tmpReason: String
          _tmpReason = _stmt.getText(_columnIndexOfReason)
          val _tmpCreateTime: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmp_1: Instant? = converter.toInstant(_tmp)
          // A null create_time, or one the converter cannot turn into an Instant, fails the whole
          // query and not just this row.
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_1
          }
          _item = HallBan(_tmpId,_tmpUserId,_tmpHallId,_tmpCreatorUserId,_tmpReason,_tmpCreateTime)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Runs as a read-only query outside a transaction, so it does not hold the write lock.
   */
  override suspend fun findByHallAndUser(hallId: Int, userId: Int): HallBan? {
    val _sql: String = "SELECT * FROM hall_ban WHERE hall_id=? AND user_id=?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hallId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfHallId: Int = getColumnIndexOrThrow(_stmt, "hall_id")
        val _columnIndexOfCreatorUserId: Int = getColumnIndexOrThrow(_stmt, "creator_user_id")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: HallBan?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpHallId: Int
          _tmpHallId = _stmt.getLong(_columnIndexOfHallId).toInt()
          val _tmpCreatorUserId: Int
          _tmpCreatorUserId = _stmt.getLong(_columnIndexOfCreatorUserId).toInt()
          val _tmpReason: String
          _tmpReason = _stmt.getText(_columnIndexOfReason)
          val _tmpCreateTime: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmp_1: Instant? = converter.toInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_1
          }
          _result = HallBan(_tmpId,_tmpUserId,_tmpHallId,_tmpCreatorUserId,_tmpReason,_tmpCreateTime)
        } else {
          // No matching row gives null, not an exception.
          _result = null
        }
        _result
      }
    }
  }

  /**
   * Emits null while no ban matches and the matching ban once one exists. It runs again on every
   * change to hall_ban, so the same value can be emitted more than once.
   */
  override fun observeByHallAndUser(hallId: Int, userId: Int): Flow<HallBan?> {
    val _sql: String = "SELECT * FROM hall_ban WHERE hall_id=? AND user_id=?"
    return createFlow(__db, false, arrayOf("hall_ban"))
        { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hallId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfHallId: Int = getColumnIndexOrThrow(_stmt, "hall_id")
        val _columnIndexOfCreatorUserId: Int = getColumnIndexOrThrow(_stmt, "creator_user_id")
        val _columnIndexOfReason: Int = getColumnIndexOrThrow(_stmt, "reason")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: HallBan?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpHallId: Int
          _tmpHallId = _stmt.getLong(_columnIndexOfHallId).toInt()
          val _tmpCreatorUserId: Int
          _tmpCreatorUserId = _stmt.getLong(_columnIndexOfCreatorUserId).toInt()
          val _tmpReason: String
          _tmpReason = _stmt.getText(_columnIndexOfReason)
          val _tmpCreateTime: Instant?
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmp_1: Instant? = converter.toInstant(_tmp)
          if (_tmp_1 == null) {
            // A present row with a bad create_time ends the Flow with this error, not with a null.
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_1
          }
          _result = HallBan(_tmpId,_tmpUserId,_tmpHallId,_tmpCreatorUserId,_tmpReason,_tmpCreateTime)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public companion object {
    /**
     * The list is empty, so no converter instance has to be supplied from outside; the DAO makes
     * its own at field initialisation.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
