/*
 * Stores and reads comments on tops in the `top_comment` table, using Room's adapters and helpers
 * over raw SQLite statements. Every write goes through `performSuspending` as a write inside a
 * transaction, and every read either returns one value or builds a `Flow` with `createFlow`, which
 * runs the query again when any table it watches changes. `getCommentsByTopId` reads the comment
 * rows twice: first it collects their user ids, then `loadUsers` fills a `LongSparseArray` with
 * those users, and each comment is paired with its user. One shared `InstantConverter` turns
 * `create_time` into text for writing and back into an `Instant` for reading.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.collection.LongSparseArray
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.InstantConverter
import models.entities.TopComment
import models.entities.User
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import app.model.pair.TopCommentWithUser

@Suppress(names = ["CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "LocalVariableName", "RedundantVisibilityModifier", "REDUNDANT_PROJECTION", "USELESS_CAST", "UNUSED_ANONYMOUS_PARAMETER", "LocalVariableName", "MoveLambdaOutsideParentheses", "PropertyName"])
class TopCommentDaoImpl(
  __db: RoomDatabase,
) : TopCommentDao() {
  private val __db: RoomDatabase

  /**
   * Shared by all adapters and readers; `create_time` is written as the text from `fromInstant`
   * and read back through `toInstant`, so both directions must stay in step.
   */
  private val __dateConverter: InstantConverter = InstantConverter()

  /**
   * INSERT OR REPLACE adapter used by `insertAll`: if the id already exists, SQLite deletes that
   * row and writes the new one.
   */
  private val __insertAdapter: EntityInsertAdapter<TopComment>

  /**
   * INSERT OR IGNORE adapter used by `insertOne`: if the id already exists, the stored row is left
   * unchanged and no error is raised.
   */
  private val __insertAdapter_1: EntityInsertAdapter<TopComment>

  /**
   * Matches rows by id only; the comment's other fields play no part in the delete.
   */
  private val __deleteAdapter: EntityDeleteOrUpdateAdapter<TopComment>

  /**
   * Overwrites all five columns of the row with the same id; OR ABORT undoes just this statement
   * and throws if a constraint fails.
   */
  private val __updateAdapter: EntityDeleteOrUpdateAdapter<TopComment>

  init {
    this.__db = __db
    this.__insertAdapter = object : EntityInsertAdapter<TopComment>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `top_comment` (`id`,`user_id`,`top_id`,`create_time`,`text`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TopComment) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.topId.toLong())
        // A null result from the converter is stored as SQL NULL; reads of such a row later throw
        // in `getCommentsByTopId`.
        val _tmp: String? = __dateConverter.fromInstant(entity.createTime)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindText(5, entity.text)
      }
    }
    this.__insertAdapter_1 = object : EntityInsertAdapter<TopComment>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `top_comment` (`id`,`user_id`,`top_id`,`create_time`,`text`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: TopComment) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.topId.toLong())
        val _tmp: String? = __dateConverter.fromInstant(entity.createTime)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindText(5, entity.text)
      }
    }
    this.__deleteAdapter = object : EntityDeleteOrUpdateAdapter<TopComment>() {
      protected override fun createQuery(): String = "DELETE FROM `top_comment` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TopComment) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapter = object : EntityDeleteOrUpdateAdapter<TopComment>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `top_comment` SET `id` = ?,`user_id` = ?,`top_id` = ?,`create_time` = ?,`text` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: TopComment) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.topId.toLong())
        val _tmp: String? = __dateConverter.fromInstant(entity.createTime)
        if (_tmp == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmp)
        }
        statement.bindText(5, entity.text)
        // Parameter 6 is the WHERE key; it is the same id as parameter 1, so an update never moves
        // a row to a new id.
        statement.bindLong(6, entity.id.toLong())
      }
    }
  }

  public override suspend fun insertOne(entity: TopComment): Unit {
        // Write, in a transaction; with the IGNORE adapter, inserting a comment whose id is
        // already stored does nothing.
        performSuspending(__db, false, true, { _connection ->
      __insertAdapter_1.insert(_connection, entity)
    })}

  public override suspend fun insertAll(entities: List<TopComment>): Unit {
        // One transaction for the whole list, so a failure part way leaves none of the rows
        // inserted. A stored comment with the same id is replaced.
        performSuspending(__db, false, true, { _connection ->
      __insertAdapter.insert(_connection, entities)
    })}

  public override suspend fun updateOne(entity: TopComment): Unit {
        // The count of changed rows is dropped, so updating an id that is not stored finishes
        // quietly with no change.
        performSuspending(__db, false, true, { _connection ->
      __updateAdapter.handle(_connection, entity)
    })}

  public override suspend fun updateAll(entities: List<TopComment>): Unit {
        // Each entity is updated in turn inside the one transaction, so a failure leaves no update
        // from the list applied.
        performSuspending(__db, false, true, { _connection ->
      __updateAdapter.handleMultiple(_connection, entities)
    })}

  public override fun getCommentsByTopId(id: Int): Flow<List<TopCommentWithUser>> {
        // The user columns of this join are not read from these rows; users are loaded separately
        // by `user_id` through `loadUsers`.
        val _sql: String = "\n        SELECT tc.*, u.*\n        FROM top_comment AS tc\n        INNER JOIN user AS u ON tc.user_id = u.id\n        WHERE tc.top_id = ?\n        ORDER BY tc.create_time ASC\n    "
        // Watches both `user` and `top_comment`, so editing a user's row also emits a new list;
        // the query runs inside a transaction, so both passes and the user lookup see the same
        // data.
        return createFlow(__db, true, arrayOf("user", "top_comment"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "top_id")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
        // Keys are the distinct user ids of the comments, each with a null value until `loadUsers`
        // fills it; ten comments by two users give two keys.
        val _collectionUser: LongSparseArray<User?> = LongSparseArray<User?>()
        while (_stmt.step()) {
          val _key: Long = _stmt.getLong(_columnIndexOfUserId)
          _collectionUser.put(_key, null)
        }
        // Rewinds the statement so the second pass walks the same rows again; the bound top id is
        // kept.
        _stmt.reset()
        // Fills the map in place; on return, each key whose user was found holds that `User`.
        loadUsers(_connection, _collectionUser)
        val _arrayList: MutableList<TopCommentWithUser> = mutableListOf()
        while (_stmt.step()) {
          val _item: TopCommentWithUser
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpTopId: Int
          _tmpTopId = _stmt.getLong(_columnIndexOfTopId).toInt()
          val _tmpCreateTime: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmp_1: Instant? = __dateConverter.toInstant(_tmp)
          if (_tmp_1 == null) {
            // A NULL `create_time`, or text that the converter maps to null, throws and ends the
            // flow with that error.
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_1
          }
          val _tmpText: String
          _tmpText = _stmt.getText(_columnIndexOfText)
          val _tmpTopComment: TopComment
          _tmpTopComment = TopComment(_tmpId, _tmpUserId, _tmpTopId, _tmpCreateTime, _tmpText)
          val _tmpParentKey: Long
          _tmpParentKey = _stmt.getLong(_columnIndexOfUserId)
          val _tmpUser: User
          val _tmpUser_1: User? = _collectionUser.get(_tmpParentKey)
          // The INNER JOIN only returns comments whose user row exists, so every key is normally
          // filled by this point.
          if (_tmpUser_1 == null) {
            error("Relationship item 'user' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'user_id' and entityColumn named 'id'.")
          }
          _tmpUser = _tmpUser_1
          _item = TopCommentWithUser(_tmpTopComment, _tmpUser)
          _arrayList.add(_item)
        }
        _arrayList as List<TopCommentWithUser>
      } finally {
        _stmt.close()
      }
    })}

  public override fun getCountsByTopInSector(sectorId: Int): Flow<Map<Int, Int>> {
        // Tops in the sector that have no comments produce no row, so they are absent from the map
        // rather than mapped to 0.
        val _sql: String = "\n        SELECT \n            top_comment.top_id AS top_id, \n            COUNT(*) AS `count`\n        FROM top_comment \n        JOIN top ON top.id = top_comment.top_id\n        WHERE top.sector_id=?\n        GROUP BY top_comment.top_id\n        "
        // Not run in a transaction; it re-emits when `top_comment` or `top` changes.
        return createFlow(__db, false, arrayOf("top_comment", "top"), { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _argIndex: Int = 1
        _stmt.bindLong(_argIndex, sectorId.toLong())
        val _columnIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "top_id")
        val _columnIndexOfCountTopCommentId: Int = getColumnIndexOrThrow(_stmt, "count")
        val _result: MutableMap<Int, Int> = mutableMapOf()
        while (_stmt.step()) {
          val _key: Int
          _key = _stmt.getLong(_columnIndexOfTopId).toInt()
          val _value: Int
          val _tmp: Int
          if (_stmt.isNull(_columnIndexOfCountTopCommentId)) {
            error("The column(s) of the map value object of type 'Int' are NULL but the map's value type argument expect it to be NON-NULL")
          } else {
            _tmp = _stmt.getLong(_columnIndexOfCountTopCommentId).toInt()
          }
          _value = _tmp
          // GROUP BY yields one row per `top_id`, so each key appears once; for duplicates the
          // first value would be kept.
          if (!_result.containsKey(_key)) {
            _result.put(_key, _value)
          }
        }
        _result as Map<Int, Int>
      } finally {
        _stmt.close()
      }
    })}

  public override suspend fun deleteByTopId(id: Int) {
            // Removes every comment of the top; a top with no comments deletes nothing and raises
            // no error.
            val _sql: String = "DELETE FROM top_comment WHERE top_id=?"
        return performSuspending(__db, false, true, { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id.toLong())
            _stmt.step()
          } finally {
            _stmt.close()
          }
        })
  }

  public override suspend fun deleteById(id: Int) {
            val _sql: String = "DELETE FROM top_comment WHERE id=?"
        return performSuspending(__db, false, true, { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id.toLong())
            _stmt.step()
          } finally {
            _stmt.close()
          }
        })
  }

  public override suspend fun countByTopId(id: Int): Int {
            val _sql: String = "SELECT COUNT(id) FROM top_comment WHERE top_id=?"
        // Read-only and outside a transaction, since it runs a single SELECT.
        return performSuspending(__db, true, false, { _connection ->
          val _stmt: SQLiteStatement = _connection.prepare(_sql)
          try {
            var _argIndex: Int = 1
            _stmt.bindLong(_argIndex, id.toLong())
            val _result: Int
            // COUNT always returns exactly one row, giving 0 when nothing matches; the else branch
            // also gives 0.
            if (_stmt.step()) {
              val _tmp: Int
              _tmp = _stmt.getLong(0).toInt()
              _result = _tmp
            } else {
              _result = 0
            }
            _result
          } finally {
            _stmt.close()
          }
        })
  }

  /**
   * Fills the values of `_map` with the users whose ids are its keys; keys with no matching user
   * row stay null.
   */
  private fun loadUsers(connection: SQLiteConnection, _map: LongSparseArray<User?>) {
    if (_map.isEmpty()) {
      return
    }
    // Keeps each IN list at or below 999 bound parameters; a larger map is split into chunks, each
    // handled by a recursive call, so 1500 ids take at least two queries.
    if (_map.size() > 999) {
      recursiveFetchLongSparseArray(_map, false, { _tmpMap ->
        loadUsers(connection, _tmpMap)
      })
      return
    }
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`vk_id`,`fb_id`,`create_time`,`full_name`,`photo_200` FROM `user` WHERE `id` IN (")
    val _inputSize: Int = _map.size()
    // Appends one `?` per key, separated by commas, so the placeholders match the loop below that
    // binds each key.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    var _argIndex: Int = 1
    val _size: Int = _map.size()
    // Binds the keys in the map's order to parameters 1 to n.
    for (i in 0 until _size) {
      val _item: Long = _map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
      // Without an `id` column in the result, no row can be matched to a key, so the map is left
      // unfilled.
      if (_itemKeyIndex == -1) {
        return
      }
      // These fixed positions follow the order of the SELECT list built above; changing one means
      // changing the other.
      val _columnIndexOfId: Int = 0
      val _columnIndexOfVkId: Int = 1
      val _columnIndexOfFbId: Int = 2
      val _columnIndexOfCreateTime: Int = 3
      val _columnIndexOfFullName: Int = 4
      val _columnIndexOfPhoto200: Int = 5
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_itemKeyIndex)
        // Only ids that were asked for are stored, so the map never gains new keys here.
        if (_map.containsKey(_key)) {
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
          val _tmpCreateTime: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmp_1: Instant? = __dateConverter.toInstant(_tmp)
          if (_tmp_1 == null) {
            // A NULL or unconvertible user `create_time` throws, which also fails the comment flow
            // that called this.
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_1
          }
          val _tmpFullName: String?
          if (_stmt.isNull(_columnIndexOfFullName)) {
            _tmpFullName = null
          } else {
            _tmpFullName = _stmt.getText(_columnIndexOfFullName)
          }
          val _tmpPhoto200: String?
          if (_stmt.isNull(_columnIndexOfPhoto200)) {
            _tmpPhoto200 = null
          } else {
            _tmpPhoto200 = _stmt.getText(_columnIndexOfPhoto200)
          }
          _item_1 = User(_tmpId, _tmpVkId, _tmpFbId, _tmpCreateTime, _tmpFullName, _tmpPhoto200)
          // Replaces the null placeholder for this key with the loaded user.
          _map.put(_key, _item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  public companion object {
    /**
     * Returns an empty list, so callers need not supply converters; the `InstantConverter` is
     * built directly in this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
