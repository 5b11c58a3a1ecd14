/*
 * Runs the SQL behind EstimatedGradeDao on the estimated_grade table through Room. It binds each
 * EstimatedGrade as five columns and rebuilds EstimatedGrade objects from result rows. Writes go
 * through performSuspending on a writable connection inside a transaction, reusing the statement
 * adapters built once in init. Reads come back as Flows that run their SELECT again whenever Room
 * reports a change to estimated_grade. One InstantConverter turns createTime into text when
 * writing and back into an Instant when reading, and a null Instant on reading throws.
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
import models.entities.EstimatedGrade

/**
 * Maps EstimatedGrade to the estimated_grade table, with its id stored in the id column. Every
 * update and delete statement below matches rows on that column.
 */
@Suppress(names = ["UNCHECKED_CAST"])
public class EstimatedGradeDaoImpl(
  __db: RoomDatabase,
) : EstimatedGradeDao() {
  private val __db: RoomDatabase

  /**
   * One converter object serves every adapter and query here, so createTime is encoded and decoded
   * by the same instance.
   */
  private val __converter: InstantConverter = InstantConverter()

  /**
   * Backs insertAll with INSERT OR REPLACE, so a new row that clashes with a stored key replaces
   * the stored row.
   */
  private val __insertAdapterOfEstimatedGrade: EntityInsertAdapter<EstimatedGrade>

  /**
   * Backs insert with INSERT OR IGNORE, so an entity that clashes with a stored key is skipped
   * without error and the stored row keeps its old values.
   */
  private val __insertIgnoreAdapterOfEstimatedGrade: EntityInsertAdapter<EstimatedGrade>

  private val __deleteAdapterOfEstimatedGrade: EntityDeleteOrUpdateAdapter<EstimatedGrade>

  private val __updateAdapterOfEstimatedGrade: EntityDeleteOrUpdateAdapter<EstimatedGrade>
  init {
    this.__db = __db
    this.__insertAdapterOfEstimatedGrade = object : EntityInsertAdapter<EstimatedGrade>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `estimated_grade` (`id`,`top_id`,`user_id`,`grade`,`create_time`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EstimatedGrade) {
        // Bind positions 1 to 5 follow the column list in the query text; changing the order on
        // only one side would store fields in the wrong columns.
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.topId.toLong())
        statement.bindLong(3, entity.userId.toLong())
        statement.bindLong(4, entity.grade.toLong())
        // A null string from fromInstant is bound as SQL NULL, because bindText takes only a
        // non-null value.
        val _tmpCreateTime: String? = __converter.fromInstant(entity.createTime)
        if (_tmpCreateTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCreateTime)
        }
      }
    }
    this.__insertIgnoreAdapterOfEstimatedGrade = object : EntityInsertAdapter<EstimatedGrade>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `estimated_grade` (`id`,`top_id`,`user_id`,`grade`,`create_time`) VALUES (?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: EstimatedGrade) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.topId.toLong())
        statement.bindLong(3, entity.userId.toLong())
        statement.bindLong(4, entity.grade.toLong())
        val _tmpCreateTime: String? = __converter.fromInstant(entity.createTime)
        if (_tmpCreateTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCreateTime)
        }
      }
    }
    this.__deleteAdapterOfEstimatedGrade = EstimatedGradeDeleteAdapter()
    this.__updateAdapterOfEstimatedGrade = object : EntityDeleteOrUpdateAdapter<EstimatedGrade>()
        {
      // UPDATE OR ABORT makes a constraint clash throw and undo this statement, instead of
      // replacing or skipping rows.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `estimated_grade` SET `id` = ?,`top_id` = ?,`user_id` = ?,`grade` = ?,`create_time` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: EstimatedGrade) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.topId.toLong())
        statement.bindLong(3, entity.userId.toLong())
        statement.bindLong(4, entity.grade.toLong())
        val _tmpCreateTime: String? = __converter.fromInstant(entity.createTime)
        if (_tmpCreateTime == null) {
          statement.bindNull(5)
        } else {
          statement.bindText(5, _tmpCreateTime)
        }
        // Position 6 is the WHERE key and repeats id, so an update cannot move a row to a new
        // id. An entity whose id has no row changes nothing.
        statement.bindLong(6, entity.id.toLong())
      }
    }
  }

  /**
   * Uses the ignore adapter, so calling this with an id that is already stored leaves that row as
   * it is.
   */
  public override suspend fun insert(g: EstimatedGrade) {
    // The flags request a writable connection inside a transaction, so an exception rolls the
    // insert back.
    performSuspending(__db, false, true) { _connection ->
      __insertIgnoreAdapterOfEstimatedGrade.insert(_connection, g)
    }
  }

  /**
   * Uses the replace adapter, and the whole list is written in one transaction. If any row throws,
   * none of the list is kept.
   */
  public override suspend fun insertAll(list: List<EstimatedGrade>) {
    performSuspending(__db, false, true) { _connection ->
      __insertAdapterOfEstimatedGrade.insert(_connection, list)
    }
  }

  public override suspend fun update(g: EstimatedGrade) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfEstimatedGrade.handle(_connection, g)
    }
  }

  /**
   * handleMultiple runs the update once for each entity inside one transaction, so an abort on a
   * later entity also undoes the earlier ones.
   */
  public override suspend fun updateAll(list: List<EstimatedGrade>) {
    performSuspending(__db, false, true) { _connection ->
      __updateAdapterOfEstimatedGrade.handleMultiple(_connection, list)
    }
  }

  /**
   * Deletes every row with this topId and userId pair. If no row matches, nothing is deleted and
   * no error is raised.
   */
  public override suspend fun deleteByTopAndUser(topId: Int, userId: Int) {
    performSuspending(__db, false, true) { _connection ->
      val _sql: String = "DELETE FROM estimated_grade WHERE top_id=? AND user_id=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, topId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        // A single step runs the DELETE; the statement returns no rows to read.
        _stmt.step()
      } finally {
        // Closing in finally releases the prepared statement even when binding or stepping throws.
        _stmt.close()
      }
    }
  }

  /**
   * Emits the full list for topId, then a fresh list after each change to estimated_grade,
   * including changes to rows of other tops. If no rows match, it emits an empty list.
   */
  public override fun observeByTop(topId: Int): Flow<List<EstimatedGrade>> {
    val _sql: String = "SELECT * FROM estimated_grade WHERE top_id=?"
    // The table name array tells Room which table to watch for re-running the query; false means
    // the read does not run inside a transaction.
    return createFlow(__db, false, arrayOf("estimated_grade")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, topId.toLong())
        // Columns are looked up by name in the SELECT * result, so a missing column throws instead
        // of reading from a wrong position.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "top_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfGrade: Int = getColumnIndexOrThrow(_stmt, "grade")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: MutableList<EstimatedGrade> = mutableListOf<EstimatedGrade>()
        while (_stmt.step()) {
          val _item: EstimatedGrade
          val _tmpGradeId: Int
          // Integer columns are read as Long and narrowed with toInt, so a stored value outside
          // the Int range wraps instead of failing.
          _tmpGradeId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTopId: Int
          _tmpTopId = _stmt.getLong(_columnIndexOfTopId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpGrade: Int
          _tmpGrade = _stmt.getLong(_columnIndexOfGrade).toInt()
          val _tmpCreateTime: Instant
          val _tmp: String?
          if (_stmt.isNull(_columnIndexOfCreateTime)) {
            _tmp = null
          } else {
            _tmp = _stmt.getText(_columnIndexOfCreateTime)
          }
          // If toInstant returns null, _tmpCreateTime cannot be filled. error then throws
          // IllegalStateException, which discards the whole list and ends the Flow.
          val _tmp_1: Instant? = __converter.toInstant(_tmp)
          if (_tmp_1 == null) {
            error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
          } else {
            _tmpCreateTime = _tmp_1
          }
          _item = EstimatedGrade(_tmpGradeId, _tmpTopId, _tmpUserId, _tmpGrade, _tmpCreateTime)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Emits at most one grade each time the query runs, or null when no row matches. Only the first
   * row is read, and with no ORDER BY, SQLite decides which of several matching rows comes first.
   */
  public override fun observeByTopAndUser(topId: Int, userId: Int): Flow<EstimatedGrade?> {
    val _sql: String = "SELECT * FROM estimated_grade WHERE top_id=? AND user_id=?"
    return createFlow(__db, false, arrayOf("estimated_grade")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, topId.toLong())
        _argIndex = 2
        _stmt.bindLong(_argIndex, userId.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "top_id")
        val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
        val _columnIndexOfGrade: Int = getColumnIndexOrThrow(_stmt, "grade")
        val _columnIndexOfCreateTime: Int = getColumnIndexOrThrow(_stmt, "create_time")
        val _result: EstimatedGrade?
        if (_stmt.step()) {
          val _tmpGradeId: Int
          _tmpGradeId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTopId: Int
          _tmpTopId = _stmt.getLong(_columnIndexOfTopId).toInt()
          val _tmpUserId: Int
          _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
          val _tmpGrade: Int
          _tmpGrade = _stmt.getLong(_columnIndexOfGrade).toInt()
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
          _result =
              EstimatedGrade(_tmpGradeId, _tmpTopId, _tmpUserId, _tmpGrade, _tmpCreateTime)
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
     * Returns an empty list; the InstantConverter used here is created by this class itself.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
