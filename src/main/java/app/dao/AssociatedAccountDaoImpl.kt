/*
 * Maps AssociatedAccount entities to and from rows of the associated_account table. Provider and
 * create time are stored as text through two converters that every adapter and the query share.
 * Each suspend write hands a companion helper to performSuspending on a writable connection inside
 * a transaction, and reads go through createFlow. The four statement adapters are built once in
 * init and then reused. Delete and update find a row by user_id, provider and account_id. A single
 * insert ignores conflicts, while insertAll replaces conflicting rows.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import converters.AuthProviderConverter
import converters.InstantConverter
import kotlinx.coroutines.flow.Flow
import kotlinx.datetime.Instant
import models.entities.AssociatedAccount
import models.entities.Provider

@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class AssociatedAccountDaoImpl(
  private val __db: RoomDatabase,
) : AssociatedAccountDao() {
  /**
   * Converts Provider to text for every bind and back again when reading provider in
   * queryByUserId.
   */
  private val __authProviderConverter: AuthProviderConverter = AuthProviderConverter()

  /**
   * create_time is stored as text; this converter turns Instant into that text and back.
   */
  private val __instantConverter: InstantConverter = InstantConverter()

  /**
   * Backs insertAll. A row that conflicts with an existing one is removed and the new row is
   * written in its place.
   */
  private val __insertOrReplaceAdapter: EntityInsertAdapter<AssociatedAccount>

  private val __insertOrIgnoreAdapter: EntityInsertAdapter<AssociatedAccount>

  private val __deleteAdapter: EntityDeleteOrUpdateAdapter<AssociatedAccount>

  private val __updateAdapter: EntityDeleteOrUpdateAdapter<AssociatedAccount>

  init {
    // The four adapter fields have no initializers and get their values here, so every DAO method
    // depends on this block having run.
    this.__insertOrReplaceAdapter = object : EntityInsertAdapter<AssociatedAccount>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `associated_account` (`user_id`,`provider`,`account_id`,`account_desc`,`create_time`) VALUES (?,?,?,?,?)"

      // Bind indices follow the column order in createQuery, 1 user_id through 5 create_time. A
      // null converter result is bound as SQL NULL rather than skipped, so all five placeholders
      // are always filled.
      protected override fun bind(statement: SQLiteStatement, entity: AssociatedAccount) {
        statement.bindLong(1, entity.userId)
        val _tmp: String? = __authProviderConverter.fromProvider(entity.provider)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.accountId)
        statement.bindText(4, entity.accountDesc)
        val _tmp_1: String? = __instantConverter.fromInstant(entity.createTime)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
      }
    }
    // Backs insert. A row whose key already exists stays as it was, and no error is
    // raised.
    this.__insertOrIgnoreAdapter = object : EntityInsertAdapter<AssociatedAccount>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `associated_account` (`user_id`,`provider`,`account_id`,`account_desc`,`create_time`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AssociatedAccount) {
        statement.bindLong(1, entity.userId)
        val _tmp: String? = __authProviderConverter.fromProvider(entity.provider)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.accountId)
        statement.bindText(4, entity.accountDesc)
        val _tmp_1: String? = __instantConverter.fromInstant(entity.createTime)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
      }
    }
    // Only the three WHERE columns are bound, so account_desc and create_time have no effect on
    // which row is deleted.
    this.__deleteAdapter = object : EntityDeleteOrUpdateAdapter<AssociatedAccount>() {
      protected override fun createQuery(): String =
          "DELETE FROM `associated_account` WHERE `user_id` = ? AND `provider` = ? AND `account_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AssociatedAccount) {
        statement.bindLong(1, entity.userId)
        val _tmp: String? = __authProviderConverter.fromProvider(entity.provider)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.accountId)
      }
    }
    // All five columns are set, and the row is found by the same three columns. Because both come
    // from one entity, the key columns are rewritten with their current values. OR ABORT means a
    // constraint violation ends the statement with an error.
    this.__updateAdapter = object : EntityDeleteOrUpdateAdapter<AssociatedAccount>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `associated_account` SET `user_id` = ?,`provider` = ?,`account_id` = ?,`account_desc` = ?,`create_time` = ? WHERE `user_id` = ? AND `provider` = ? AND `account_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AssociatedAccount) {
        statement.bindLong(1, entity.userId)
        val _tmp: String? = __authProviderConverter.fromProvider(entity.provider)
        if (_tmp == null) {
          statement.bindNull(2)
        } else {
          statement.bindText(2, _tmp)
        }
        statement.bindText(3, entity.accountId)
        statement.bindText(4, entity.accountDesc)
        val _tmp_1: String? = __instantConverter.fromInstant(entity.createTime)
        if (_tmp_1 == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmp_1)
        }
        // Placeholders 6 to 8 form the WHERE clause and repeat the values of 1 to 3. For example,
        // an entity with userId 7 binds 7 at both 1 and 6. Provider is converted a second time for
        // index 7.
        statement.bindLong(6, entity.userId)
        val _tmp_2: String? = __authProviderConverter.fromProvider(entity.provider)
        if (_tmp_2 == null) {
          statement.bindNull(7)
        } else {
          statement.bindText(7, _tmp_2)
        }
        statement.bindText(8, entity.accountId)
      }
    }
  }

  /**
   * Goes through the ignore adapter, so a duplicate is dropped without error, unlike insertAll,
   * which replaces.
   */
  public override suspend fun insert(entity: AssociatedAccount) {
    insertIgnore(entity)
  }

  /**
   * The whole list is written in one transaction on a writable connection, so a failure partway
   * rolls back the entries already inserted.
   */
  public override suspend fun insertAll(entities: List<AssociatedAccount>): Unit =
      performSuspending(__db, false, true, { _connection ->
    AssociatedAccountDaoImpl.insertAllReplaceOnConnection(this, entities, _connection)
  })

  public override suspend fun update(entity: AssociatedAccount) {
    updateEntity(entity)
  }

  /**
   * Runs as one transaction. An entity whose key matches no row changes nothing and raises no
   * error.
   */
  public override suspend fun updateAll(entities: List<AssociatedAccount>): Unit =
      performSuspending(__db, false, true, { _connection ->
    AssociatedAccountDaoImpl.updateAllOnConnection(this, entities, _connection)
  })

  /**
   * Removes every row for the user, whatever the provider. If no row matches, the call completes
   * without error.
   */
  public override suspend fun deleteByUserId(userId: Long): Unit =
      performSuspending(__db, false, true, { _connection ->
    AssociatedAccountDaoImpl.deleteByUserIdOnConnection("DELETE FROM associated_account WHERE user_id=?",
        userId, _connection)
  })

  /**
   * The flow reruns the query each time associated_account is invalidated and emits a new list. It
   * emits an empty list when the user has no rows.
   */
  public override fun observeByUserId(userId: Long): Flow<List<AssociatedAccount>> {
    val _sql: String = "SELECT * FROM associated_account WHERE user_id=?"
    return createFlow(__db, false, arrayOf("associated_account"), { _connection ->
      AssociatedAccountDaoImpl.queryByUserId(_sql, userId, this, _connection)
    })
  }

  /**
   * Single-row update in its own write transaction; update delegates here.
   */
  suspend fun updateEntity(entity: AssociatedAccount) {
    return performSuspending(__db, false, true, { _connection ->
      AssociatedAccountDaoImpl.updateOnConnection(this, entity, _connection)
    })
  }

  /**
   * Single-row insert in its own write transaction; insert delegates here.
   */
  suspend fun insertIgnore(entity: AssociatedAccount) {
    return performSuspending(__db, false, true, { _connection ->
      AssociatedAccountDaoImpl.insertIgnoreOnConnection(this, entity, _connection)
    })
  }

  public companion object {
    /**
     * Both converters are created directly in this class, so the database has no converters to
     * supply.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    private fun updateAllOnConnection(
      this_: AssociatedAccountDaoImpl,
      entities: List<AssociatedAccount>,
      connection: SQLiteConnection,
    ) {
      // handleMultiple runs the update statement once per entity on the given connection.
      this_.__updateAdapter.handleMultiple(connection, entities)
    }

    private fun deleteByUserIdOnConnection(
      sql: String,
      userId: Long,
      connection: SQLiteConnection,
    ) {
      // use closes the statement even if binding or stepping throws. A single step executes the
      // DELETE.
      connection.prepare(sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        _stmt.step()
      }
    }

    private fun insertAllReplaceOnConnection(
      this_: AssociatedAccountDaoImpl,
      entities: List<AssociatedAccount>,
      connection: SQLiteConnection,
    ) {
      // Inserts each entity in turn with INSERT OR REPLACE on the transaction's connection.
      this_.__insertOrReplaceAdapter.insert(connection, entities)
    }

    private fun insertIgnoreOnConnection(
      this_: AssociatedAccountDaoImpl,
      entity: AssociatedAccount,
      connection: SQLiteConnection,
    ) {
      this_.__insertOrIgnoreAdapter.insert(connection, entity)
    }

    private fun queryByUserId(
      sql: String,
      userId: Long,
      this_: AssociatedAccountDaoImpl,
      connection: SQLiteConnection,
    ): List<AssociatedAccount> {
      // The statement is closed when use exits, including the return below, so the finished list
      // no longer depends on it.
      connection.prepare(sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, userId)
        // Column positions are looked up by name once, before the loop, because SELECT * does not
        // fix their order in this code. A missing column throws here, before any row is read.
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfProvider: Int = getColumnIndexOrThrow(_stmt, "provider")
        val _columnIndexOfAccountId: Int = getColumnIndexOrThrow(_stmt, "account_id")
        val _columnIndexOfAccountDesc: Int = getColumnIndexOrThrow(_stmt, "account_desc")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<AssociatedAccount> = mutableListOf<AssociatedAccount>()
        while (_stmt.step()) {
          val _item: AssociatedAccount
          val _tmpUserId: Long
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId)
          val _tmpProvider: Provider
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfProvider)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfProvider)
          }
          val _tmp_2: Provider? = this_.__authProviderConverter.toProvider(_tmp)
          if (_tmp_2 == null) {
            error("Expected NON-NULL 'ru.welbezo.models.entities.AuthProvider', but it was NULL.")
          } else {
            _tmpProvider = _tmp_2
          }
          val _tmpAccountId: String
          // account_id and account_desc are read directly as text without the null check used for
          // the converted columns.
          _tmpAccountId = _stmt.getText(_columnIndexOfAccountId)
          val _tmpAccountDesc: String
          _tmpAccountDesc = _stmt.getText(_columnIndexOfAccountDesc)
          val _tmpCreateTime: Instant
          val _tmp_1: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp_1 = null
          } else {
            _tmp_1 = _stmt.getText(_columnIndexOfCreateTime)
          }
          val _tmp_3: Instant? = this_.__instantConverter.toInstant(_tmp_1)
          if (_tmp_3 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_3
          }
          // The constructor arguments follow the table's column order, so changing the entity's
          // field order means changing this call as well.
          _item = AssociatedAccount(_tmpUserId,_tmpProvider,_tmpAccountId,_tmpAccountDesc,_tmpCreateTime)
          _result.add(_item)
        }
        return _result
      }
    }

    private fun updateOnConnection(
      this_: AssociatedAccountDaoImpl,
      entity: AssociatedAccount,
      connection: SQLiteConnection,
    ) {
      // handle runs the UPDATE once for this entity on the transaction's connection.
      this_.__updateAdapter.handle(connection, entity)
    }
  }
}
