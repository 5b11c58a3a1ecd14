/*
 * Maps User objects to and from rows of the `user` table for Room. Each row has six columns, which
 * this code turns into a User and back. The init block builds four statement adapters that bind an
 * entity's fields into positional parameters. The write methods run those adapters inside a
 * transaction through performSuspending. The read methods prepare a statement, bind arguments,
 * look up column positions by name, step through the rows to build Users, and close the statement
 * in a finally block. The observe methods wrap the same reads in createFlow, so the query runs
 * again when a listed table changes, and every path shares __converter for create_time.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import converters.InstantConverter
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import models.entities.User

/**
 * Holds no per-call state beyond the database, the converter and the adapters, so each query
 * prepares and closes its own statement and nothing carries over between calls.
 */
class UserDao_Impl(private val __db: RoomDatabase) : UserDao() {
  /**
   * Converts between Instant and the text stored in create_time; every bind and every read of that
   * column goes through this one instance.
   */
  private val __converter: InstantConverter = InstantConverter()

  /**
   * Uses INSERT OR REPLACE; only insertAll uses it.
   */
  private val __insertAdapterOfUser: EntityInsertAdapter<User>

  /**
   * Uses INSERT OR IGNORE; only insert uses it, so a user whose id already exists leaves the
   * stored row untouched and raises no error.
   */
  private val __insertAdapterOfUser_1: EntityInsertAdapter<User>

  /**
   * Binds only the id, so the other fields of the given User have no effect on which row is
   * deleted.
   */
  private val __deleteAdapterOfUser: EntityDeleteOrUpdateAdapter<User>

  /**
   * Used by update and updateAll; it finds the row by the entity's own id.
   */
  private val __updateAdapterOfUser: EntityDeleteOrUpdateAdapter<User>

  /**
   * These fields are vals without initializers, so all four adapters must be assigned here before
   * any write can run.
   */
  init {
    this.__insertAdapterOfUser = object : EntityInsertAdapter<User>() {
      // The order of this column list fixes parameter positions 1 to 6, which bind fills in the
      // same order.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `user` (`id`,`vk_id`,`fb_id`,`create_time`,`full_name`,`photo_200`) VALUES (?,?,?,?,?,?)"

      // Positions are 1-based and follow the column list; each nullable field binds SQL NULL when
      // absent, so the column is left empty rather than given a value.
      protected override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindLong(1, entity.id.toLong())
        if (entity.vkId == null) {
          statement.bindNull(2)
        } else {
          // vkId is an Int but is bound through bindLong, since SQLite integer parameters are
          // 64-bit.
          statement.bindLong(2, entity.vkId.toLong())
        }
        if (entity.fbId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.fbId)
        }
        // create_time holds whatever text the converter produces for the Instant; if the converter
        // returns null, NULL is stored.
        val _tmp: String? = this@UserDao_Impl.__converter.fromInstant(entity.createTime)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        if (entity.fullName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.fullName)
        }
        if (entity.avatarUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, entity.avatarUrl)
        }
      }
    }
    this.__insertAdapterOfUser_1 = object : EntityInsertAdapter<User>() {
      // Binding here is identical to the replace adapter and only the conflict clause differs, so
      // a change to the columns must be made in all three binding adapters.
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `user` (`id`,`vk_id`,`fb_id`,`create_time`,`full_name`,`photo_200`) VALUES (?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindLong(1, entity.id.toLong())
        if (entity.vkId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.vkId.toLong())
        }
        if (entity.fbId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.fbId)
        }
        val _tmp: String? = this@UserDao_Impl.__converter.fromInstant(entity.createTime)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        if (entity.fullName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.fullName)
        }
        if (entity.avatarUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, entity.avatarUrl)
        }
      }
    }
    this.__deleteAdapterOfUser = object : EntityDeleteOrUpdateAdapter<User>() {
      // The key must be bound at position 1, the only placeholder.
      protected override fun createQuery(): String = "DELETE FROM `user` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfUser = object : EntityDeleteOrUpdateAdapter<User>() {
      // Positions 1 and 7 both receive entity.id, so the key never changes through this statement.
      // OR ABORT makes a constraint failure undo this statement and raise an error.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `user` SET `id` = ?,`vk_id` = ?,`fb_id` = ?,`create_time` = ?,`full_name` = ?,`photo_200` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: User) {
        statement.bindLong(1, entity.id.toLong())
        if (entity.vkId == null) {
          statement.bindNull(2)
        } else {
          statement.bindLong(2, entity.vkId.toLong())
        }
        if (entity.fbId == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, entity.fbId)
        }
        val _tmp: String? = this@UserDao_Impl.__converter.fromInstant(entity.createTime)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        if (entity.fullName == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, entity.fullName)
        }
        if (entity.avatarUrl == null) {
          statement.bindNull(6)
        } else {
          statement.bindText(6, entity.avatarUrl)
        }
        // Position 7 feeds the WHERE clause; if no row has this id, the update touches nothing and
        // raises no error.
        statement.bindLong(7, entity.id.toLong())
      }
    }
  }

  /**
   * The false/true flags run this as a write inside a transaction; an existing id is skipped
   * silently because of OR IGNORE.
   */
  public override suspend fun insert(entity: User): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUser_1.insert(_connection, entity)
  }

  /**
   * All users go in one transaction; a user whose id is already stored replaces that row.
   */
  public override suspend fun insertAll(users: List<User>): Unit = performSuspending(__db, false, true) { _connection ->
    __insertAdapterOfUser.insert(_connection, users)
  }

  /**
   * A constraint failure from OR ABORT reaches the caller as an exception, and the transaction
   * around the call is not committed.
   */
  public override suspend fun update(entity: User): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUser.handle(_connection, entity)
  }

  /**
   * handleMultiple runs the update once per user within the same transaction, so an exception on
   * any user stops the batch and the earlier updates are not committed.
   */
  public override suspend fun updateAll(users: List<User>): Unit = performSuspending(__db, false, true) { _connection ->
    __updateAdapterOfUser.handleMultiple(_connection, users)
  }

  /**
   * Emits a map from user id to User for every user linked by a `top` row to the given sector.
   */
  public override fun observeUsersBySector(sectorId: Int): Flow<Map<Int, User>> {
    // trimMargin removes everything up to each |, so SQLite receives the query surrounded by blank
    // lines, which it ignores.
    val _sql: String = """
        |
        |        SELECT
        |            user.*
        |        FROM user
        |        JOIN top ON top.user_id = user.id
        |        WHERE top.sector_id=?
        |    
        """.trimMargin()
    // Watching both "user" and "top" makes the flow query again when either table changes, for
    // example when a top row is added to the sector. The false flag means the read is not wrapped
    // in a transaction.
    return createFlow(__db, false, arrayOf("user", "top")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sectorId.toLong())
        // Names are looked up without a table prefix because user.* yields bare column names; a
        // missing column throws before any row is read.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfVkId: Int = getColumnIndexOrThrow(_stmt, "vk_id")
        val _cursorIndexOfFbId: Int = getColumnIndexOrThrow(_stmt, "fb_id")
        val _cursorIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _cursorIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _cursorIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "photo_200")
        // LinkedHashMap keeps keys in the order the rows arrive. That order is not fixed here,
        // because the query has no ORDER BY.
        val _result: MutableMap<Int, User> = LinkedHashMap<Int, User>()
        while (_stmt.step()) {
          val _key: Int
          _key = _stmt.getLong(_columnIndexOfId).toInt()
          // Only a row in which all six columns are NULL is rejected; a row with a non-null id and
          // other NULL columns continues.
          if (_stmt.isNull(_cursorIndexOfId) && _stmt.isNull(_cursorIndexOfVkId) && _stmt.isNull(_cursorIndexOfFbId) && _stmt.isNull(_cursorIndexOfCreateTime) && _stmt.isNull(_cursorIndexOfFullName) && _stmt.isNull(_cursorIndexOfAvatarUrl)) {
            error("The column(s) of the map value object of type 'User' are NULL but the map's value type argument expect it to be NON-NULL")
          }
          val _tmpId: Int
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpVkId: Int?
          if (_stmt.isNull(_cursorIndexOfVkId)) {
            _tmpVkId = null
          } else {
            _tmpVkId = _stmt.getLong(_cursorIndexOfVkId).toInt()
          }
          val _tmpFbId: String?
          if (_stmt.isNull(_cursorIndexOfFbId)) {
            _tmpFbId = null
          } else {
            _tmpFbId = _stmt.getText(_cursorIndexOfFbId)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_cursorIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_cursorIndexOfCreateTime)
          }
          val _tmpCreateTime_1: Instant
          // If the converter returns null, whether for a NULL column or for other text, the whole
          // read fails with IllegalStateException instead of skipping the row.
          val _tmp: Instant? = __converter.toInstant(_tmpCreateTime)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime_1 = _tmp
          }
          val _tmpFullName: String?
          if (_stmt.isNull(_cursorIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_cursorIndexOfFullName)
          }
          val _tmpAvatarUrl: String?
          if (_stmt.isNull(_cursorIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _stmt.getText(_cursorIndexOfAvatarUrl)
          }
          val _value: User = User(_tmpId,_tmpVkId,_tmpFbId,_tmpCreateTime_1,_tmpFullName,_tmpAvatarUrl)
          // The JOIN returns one row per matching top row, so a user linked twice in a sector
          // arrives twice and only the first is kept. Example: top rows for users 5, 5 and 7 in
          // sector 2 give a map with keys 5 and 7.
          if (!_result.containsKey(_key)) {
            _result.put(_key, _value)
          }
        }
        _result
      } finally {
        // Closing in finally releases the statement even when error() or a column lookup throws.
        _stmt.close()
      }
    }
  }

  /**
   * Returns the users whose id is in ids and skips unknown ids; the result follows the order in
   * which SQLite returns rows, not the order of ids.
   */
  public override suspend fun findUsersByIds(ids: List<Int>): List<User> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM user WHERE id IN (")
    // An empty list adds no placeholders, giving IN (), which SQLite accepts and which matches
    // nothing, so the result is an empty list.
    val _inputSize: Int = ids.size
    // Adds one comma-separated ? per element, so three ids give IN (?,?,?); the SQL is built on
    // every call because its shape depends on the list size.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // The true/false flags make this a read-only query that runs outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // Values are bound in list order starting at 1, matching the placeholders. A repeated id
        // only binds a repeated value, and each matching row still comes back once.
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVkId: Int = getColumnIndexOrThrow(_stmt, "vk_id")
        val _columnIndexOfFbId: Int = getColumnIndexOrThrow(_stmt, "fb_id")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "photo_200")
        val _result: MutableList<User> = mutableListOf<User>()
        while (_stmt.step()) {
          val _item_1: User
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVkId: Int?
          if (_stmt.isNull(_columnIndexOfVkId)) {
            _tmpVkId = null
          } else {
            _tmpVkId = _stmt.getLong(_columnIndexOfVkId).toInt()
          }
          val _tmpFbId: String?
          if (_stmt.isNull(_columnIndexOfFbId)) {
            _tmpFbId = null
          } else {
            _tmpFbId = _stmt.getText(_columnIndexOfFbId)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpCreateTime_1: Instant
          val _tmp: Instant? = __converter.toInstant(_tmpCreateTime)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime_1 = _tmp
          }
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpAvatarUrl: String?
          if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          }
          _item_1 = User(_tmpId,_tmpVkId,_tmpFbId,_tmpCreateTime_1,_tmpFullName,_tmpAvatarUrl)
          // Each row is added as it is stepped; when nothing matches, the method returns an empty
          // list, never null.
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like findUsersByIds but returns a Flow; the id list and the SQL are fixed when the flow
   * is created, not on each emission.
   */
  public override fun observeUsersByIds(ids: List<Int>): Flow<List<User>> {
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT * FROM user WHERE id IN (")
    val _inputSize: Int = ids.size
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    // Only "user" is watched, because this query reads no other table.
    return createFlow(__db, false, arrayOf("user")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        for (_item: Int in ids) {
          _stmt.bindLong(_argIndex, _item.toLong())
          _argIndex++
        }
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVkId: Int = getColumnIndexOrThrow(_stmt, "vk_id")
        val _columnIndexOfFbId: Int = getColumnIndexOrThrow(_stmt, "fb_id")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "photo_200")
        val _result: MutableList<User> = mutableListOf<User>()
        while (_stmt.step()) {
          val _item_1: User
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVkId: Int?
          if (_stmt.isNull(_columnIndexOfVkId)) {
            _tmpVkId = null
          } else {
            _tmpVkId = _stmt.getLong(_columnIndexOfVkId).toInt()
          }
          val _tmpFbId: String?
          if (_stmt.isNull(_columnIndexOfFbId)) {
            _tmpFbId = null
          } else {
            _tmpFbId = _stmt.getText(_columnIndexOfFbId)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpCreateTime_1: Instant
          val _tmp: Instant? = __converter.toInstant(_tmpCreateTime)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime_1 = _tmp
          }
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpAvatarUrl: String?
          if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          }
          _item_1 = User(_tmpId,_tmpVkId,_tmpFbId,_tmpCreateTime_1,_tmpFullName,_tmpAvatarUrl)
          _result.add(_item_1)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Finds the user that a given top row points to through top.user_id.
   */
  public override suspend fun findUserByTopId(id: Int): User? {
    val _sql: String = """
        |
        |        SELECT user.* FROM user
        |        JOIN top ON top.user_id = user.id
        |        WHERE top.id = ?
        |    
        """.trimMargin()
    // The true/false flags make this a read-only query that runs outside a transaction.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVkId: Int = getColumnIndexOrThrow(_stmt, "vk_id")
        val _columnIndexOfFbId: Int = getColumnIndexOrThrow(_stmt, "fb_id")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "photo_200")
        // Only one step is taken and the query has no LIMIT or ORDER BY, so if several rows match,
        // the first one SQLite yields is returned; no match gives null.
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVkId: Int?
          if (_stmt.isNull(_columnIndexOfVkId)) {
            _tmpVkId = null
          } else {
            _tmpVkId = _stmt.getLong(_columnIndexOfVkId).toInt()
          }
          val _tmpFbId: String?
          if (_stmt.isNull(_columnIndexOfFbId)) {
            _tmpFbId = null
          } else {
            _tmpFbId = _stmt.getText(_columnIndexOfFbId)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpCreateTime_1: Instant
          val _tmp: Instant? = __converter.toInstant(_tmpCreateTime)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime_1 = _tmp
          }
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpAvatarUrl: String?
          if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          }
          _result = User(_tmpId,_tmpVkId,_tmpFbId,_tmpCreateTime_1,_tmpFullName,_tmpAvatarUrl)
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun findUserById(id: Int): User? {
    // Matches on the primary key; LIMIT 1 and a single step give either that row or null.
    val _sql: String = "SELECT * FROM user WHERE id = ? LIMIT 1"
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVkId: Int = getColumnIndexOrThrow(_stmt, "vk_id")
        val _columnIndexOfFbId: Int = getColumnIndexOrThrow(_stmt, "fb_id")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "photo_200")
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVkId: Int?
          if (_stmt.isNull(_columnIndexOfVkId)) {
            _tmpVkId = null
          } else {
            _tmpVkId = _stmt.getLong(_columnIndexOfVkId).toInt()
          }
          val _tmpFbId: String?
          if (_stmt.isNull(_columnIndexOfFbId)) {
            _tmpFbId = null
          } else {
            _tmpFbId = _stmt.getText(_columnIndexOfFbId)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpCreateTime_1: Instant
          val _tmp: Instant? = __converter.toInstant(_tmpCreateTime)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime_1 = _tmp
          }
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpAvatarUrl: String?
          if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          }
          _result = User(_tmpId,_tmpVkId,_tmpFbId,_tmpCreateTime_1,_tmpFullName,_tmpAvatarUrl)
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
   * Emits the matching user or null, and emits again after any change to the user table, even when
   * this row did not change, so consecutive values may be equal.
   */
  public override fun observeUserById(id: Int): Flow<User?> {
    val _sql: String = "SELECT * FROM user WHERE id = ? LIMIT 1"
    return createFlow(__db, false, arrayOf("user")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfVkId: Int = getColumnIndexOrThrow(_stmt, "vk_id")
        val _columnIndexOfFbId: Int = getColumnIndexOrThrow(_stmt, "fb_id")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _columnIndexOfFullName: Int = getColumnIndexOrThrow(_stmt, "full_name")
        val _columnIndexOfAvatarUrl: Int = getColumnIndexOrThrow(_stmt, "photo_200")
        // A missing row produces null instead of an error, so the flow keeps running after the
        // user is deleted.
        val _result: User?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpVkId: Int?
          if (_stmt.isNull(_columnIndexOfVkId)) {
            _tmpVkId = null
          } else {
            _tmpVkId = _stmt.getLong(_columnIndexOfVkId).toInt()
          }
          val _tmpFbId: String?
          if (_stmt.isNull(_columnIndexOfFbId)) {
            _tmpFbId = null
          } else {
            _tmpFbId = _stmt.getText(_columnIndexOfFbId)
          }
          val _tmpCreateTime: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmpCreateTime = null
          } else {
            _tmpCreateTime = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmpCreateTime_1: Instant
          val _tmp: Instant? = __converter.toInstant(_tmpCreateTime)
          if (_tmp == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime_1 = _tmp
          }
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpAvatarUrl: String?
          if (_stmt.isNull(_columnIndexOfAvatarUrl)) {
            _tmpAvatarUrl = null
          } else {
            _tmpAvatarUrl = _stmt.getText(_columnIndexOfAvatarUrl)
          }
          _result = User(_tmpId,_tmpVkId,_tmpFbId,_tmpCreateTime_1,_tmpFullName,_tmpAvatarUrl)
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
     * Returns an empty list because this class builds __converter itself, so no converter instance
     * has to be supplied from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
