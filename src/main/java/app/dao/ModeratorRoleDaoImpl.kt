/*
 * Runs ModeratorRoleDao's SQL on the moderator_role table through Room. It binds each
 * ModeratorRole as id, user_id, hall_id and create_time, and rebuilds roles from result rows.
 * Writes go through performSuspending in a write transaction, reusing the adapters created in
 * init. observeByHall returns a Flow that repeats its query after every change to moderator_role,
 * while findByHallAndUser is a single read-only lookup. createTime passes through one shared
 * InstantConverter in both directions, and a null Instant on reading throws.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import androidx.room.RoomDatabase
import converters.InstantConverter
import kotlin.reflect.KClass
import models.entities.ModeratorRole

/**
 * Every method here gets its connection from the RoomDatabase it is given; the adapters only
 * receive a connection as an argument when they are called.
 */
@Suppress(names = ["UNCHECKED_CAST"])
public class ModeratorRoleDaoImpl(
  __db: RoomDatabase,
) : ModeratorRoleDao() {
  private val __db: RoomDatabase

  /**
   * Shared by every adapter and query below.
   */
  private val __converter: InstantConverter = InstantConverter()

  private val __insertAdapterOfModeratorRole: EntityInsertAdapter<ModeratorRole>

  private val __insertIgnoreAdapterOfModeratorRole: EntityInsertAdapter<ModeratorRole>

  private val __deleteAdapterOfModeratorRole: EntityDeleteOrUpdateAdapter<ModeratorRole>

  private val __updateAdapterOfModeratorRole: EntityDeleteOrUpdateAdapter<ModeratorRole>
  init {
    this.__db = __db
    // Backs insertAll with INSERT OR REPLACE, so a new role whose key clashes with a stored row
    // replaces that row.
    this.__insertAdapterOfModeratorRole = object : EntityInsertAdapter<ModeratorRole>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `moderator_role` (`id`,`user_id`,`hall_id`,`create_time`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ModeratorRole) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.hallId.toLong())
        // A null string from the converter is stored as SQL NULL, since bindText accepts only
        // non-null text.
        val _tmpCreateTime: String? = __converter.fromInstant(entity.createTime)
        if (_tmpCreateTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCreateTime)
        }
      }
    }
    // Backs insert with INSERT OR IGNORE, so a clashing role is skipped without error and the
    // stored row keeps its values.
    this.__insertIgnoreAdapterOfModeratorRole = object : EntityInsertAdapter<ModeratorRole>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `moderator_role` (`id`,`user_id`,`hall_id`,`create_time`) VALUES (?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: ModeratorRole) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.hallId.toLong())
        val _tmpCreateTime: String? = __converter.fromInstant(entity.createTime)
        if (_tmpCreateTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCreateTime)
        }
      }
    }
    this.__deleteAdapterOfModeratorRole = ModeratorRoleDeleteAdapter()
    // Rewrites every column from the entity, and ABORT makes a constraint clash throw rather than
    // overwrite another row.
    this.__updateAdapterOfModeratorRole = object : EntityDeleteOrUpdateAdapter<ModeratorRole>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `moderator_role` SET `id` = ?,`user_id` = ?,`hall_id` = ?,`create_time` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: ModeratorRole) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.userId.toLong())
        statement.bindLong(3, entity.hallId.toLong())
        val _tmpCreateTime: String? = __converter.fromInstant(entity.createTime)
        if (_tmpCreateTime == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpCreateTime)
        }
        // Binds id again as the WHERE key, so the row updated is the one with the entity's own id,
        // and the id itself stays the same.
        statement.bindLong(5, entity.id.toLong())
      }
    }
  }

  /**
   * Leaves any conflicting stored row untouched instead of overwriting it.
   */
  public override suspend fun insert(m: ModeratorRole) {
    // The flags (false, true) give a writable connection inside a transaction, so a failure leaves
    // no partial write.
    performSuspending(__db, false, true) { _connection ->
      __insertIgnoreAdapterOfModeratorRole.insert(_connection, m)
    }
  }

  /**
   * All roles go in one transaction, so one failing insert rolls back the whole list.
   */
  public override suspend fun insertAll(list: List<ModeratorRole>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfModeratorRole.insert(_connection, list)
    }
  }

  public override suspend fun update(m: ModeratorRole) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfModeratorRole.handle(_connection, m)
    }
  }

  /**
   * Updates each role in list order inside one transaction, so an aborted update also undoes the
   * earlier ones.
   */
  public override suspend fun updateAll(list: List<ModeratorRole>) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfModeratorRole.handleMultiple(_connection, list)
    }
  }

  /**
   * Removes the user's roles in every hall. A user with no roles deletes nothing and raises no
   * error.
   */
  public override suspend fun deleteByUser(userId: Int) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM moderator_role WHERE user_id=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId.toLong())
        _stmt.step()
      } finally {
        // finally closes the statement even if binding or step throws.
        _stmt.close()
      }
    }
  }

  /**
   * Removes this user's row for one hall only; the user's roles in other halls stay.
   */
  public override suspend fun deleteByHallAndUser(hallId: Int, userId: Int) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM moderator_role WHERE hall_id=? AND user_id=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hallId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits all roles in the hall, and emits again after any write to moderator_role, even one for
   * another hall. A hall with no roles gives an empty list.
   */
  public override fun observeByHall(hallId: Int): Flow<List<ModeratorRole>> {
    val _sql: String = "SELECT * FROM moderator_role WHERE hall_id=?"
    return createFlow(__db, false, arrayOf("moderator_role")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hallId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfHallId: Int = getColumnIndexOrThrow(_stmt, "hall_id")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<ModeratorRole> = mutableListOf<ModeratorRole>()
        while (_stmt.step()) {
          val _item: ModeratorRole
          val _tmpId: Int
          // Long values are narrowed with toInt, so a stored value outside the Int range wraps
          // instead of failing.
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpHallId: Int
          _tmpHallId = _stmt.getLong(_columnIndexOfHallId).toInt()
          val _tmpCreateTime: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateTime)
          }
          // A null Instant cannot fill the non-null _tmpCreateTime, so error throws
          // IllegalStateException, discarding this result and ending the Flow.
          val _tmp_1: Instant? = __converter.toInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_1
          }
          _item = ModeratorRole(_tmpId, _tmpUserId, _tmpHallId, _tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns null when nothing matches. LIMIT 1 yields at most one role even if several share the
   * hall and user, and with no ORDER BY, which one is returned is not fixed.
   */
  public override suspend fun findByHallAndUser(hallId: Int, userId: Int): ModeratorRole? {
    val _sql: String = "SELECT * FROM moderator_role WHERE hall_id=? AND user_id=? LIMIT 1"
    // The flags (true, false) request a read-only connection without a transaction, since this
    // method only reads.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, hallId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfHallId: Int = getColumnIndexOrThrow(_stmt, "hall_id")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: ModeratorRole?
        if (_stmt.step()) {
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpHallId: Int
          _tmpHallId = _stmt.getLong(_columnIndexOfHallId).toInt()
          val _tmpCreateTime: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmp_1: Instant? = __converter.toInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_1
          }
          _result = ModeratorRole(_tmpId, _tmpUserId, _tmpHallId, _tmpCreateTime)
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
     * Returns no classes; the InstantConverter used here is created by this class itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
