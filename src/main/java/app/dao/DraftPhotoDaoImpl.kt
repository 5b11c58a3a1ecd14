/*
 * Stores and loads DraftPhoto rows in `draft_photo`, grouped by top_id and sorted by an `order`
 * column. Public overrides pass a companion helper to performSuspending, which opens a connection.
 * Writes run in a transaction and reads run read-only without one. Inserts go through one of two
 * adapters that send an id of 0 as NULL, while updates bind the id unchanged and match rows by it.
 * Reads map columns by name and turn a NULL description into null.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import androidx.room.RoomDatabase
import models.entities.DraftPhoto

/**
 * Room DAO for `draft_photo`. id maps to the `id` column, and description is the only
 * nullable field.
 */
@Suppress("UNCHECKED_CAST")
class DraftPhotoDaoImpl(
  private val db: RoomDatabase,
) : DraftPhotoDao() {
  private val insertAdapter: EntityInsertAdapter<DraftPhoto> = InsertAdapter()

  private val insertOrIgnoreAdapter: EntityInsertAdapter<DraftPhoto> = InsertOrIgnoreAdapter()

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<DraftPhoto> = DeleteAdapter()

  private val updateAdapter: EntityDeleteOrUpdateAdapter<DraftPhoto> = UpdateAdapter()

  override suspend fun insertPhotosIgnoring(list: List<DraftPhoto>) {
    performSuspending(db, false, true) { _connection ->
      insertPhotosIgnoring(this, list, _connection)
    }
  }

  override suspend fun updatePhotos(list: List<DraftPhoto>) {
    performSuspending(db, false, true) { _connection ->
      updatePhotos(this, list, _connection)
    }
  }

  override suspend fun deleteByTopId(topId: Long) {
    performSuspending(db, false, true) { _connection ->
      deleteByTopId(topId, _connection)
    }
  }

  /**
   * One-shot read; the photos come back sorted by their `order` value, and the list is empty when
   * the top_id has none.
   */
  override suspend fun listByTopId(topId: Long): List<DraftPhoto> = performSuspending(db, true, false) { _connection ->
    listByTopId(topId, _connection)
  }

  override suspend fun listLocalUrls(): List<String> = performSuspending(db, true, false) { _connection ->
    listLocalUrls(_connection)
  }

  override suspend fun updatePhoto(photo: DraftPhoto) {
    performSuspending(db, false, true) { _connection ->
      updatePhoto(this, photo, _connection)
    }
  }

  /**
   * Runs the OR REPLACE insert inside a transaction and returns the rowid SQLite reports for the
   * written row.
   */
  override suspend fun insertPhotoReturningId(photo: DraftPhoto): Long = performSuspending(db, false, true) { _connection ->
    insertAndReturnId(this, photo, _connection)
  }

  /**
   * Uses the OR IGNORE adapter, so nothing is written when the photo conflicts with a stored row.
   */
  override suspend fun insertPhotoIgnoring(photo: DraftPhoto) {
    performSuspending(db, false, true) { _connection ->
      insertIgnoringPhoto(this, photo, _connection)
    }
  }

  private class InsertAdapter() : EntityInsertAdapter<DraftPhoto>() {
    /**
     * nullif turns an id of 0 into NULL, so 0 means "no id yet": id 0 binds NULL, id
     * 7 binds 7. OR REPLACE overwrites a row that conflicts on a unique constraint.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `draft_photo` (`id`,`top_id`,`order`,`url`,`description`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: DraftPhoto) {
      // id is already a Long and goes straight into the nullif placeholder, while order is an Int
      // widened with toLong.
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.topId)
      statement.bindLong(3, entity.order.toLong())
      statement.bindText(4, entity.url)
      // description is copied to a local so the null check and the bind see the same value; null
      // binds SQL NULL instead of text.
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpDescription)
      }
    }
  }

  private class InsertOrIgnoreAdapter() : EntityInsertAdapter<DraftPhoto>() {
    /**
     * A conflict on a unique constraint skips the row and leaves the stored photo unchanged; an id
     * of 0 still becomes NULL.
     */
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `draft_photo` (`id`,`top_id`,`order`,`url`,`description`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: DraftPhoto) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.topId)
      statement.bindLong(3, entity.order.toLong())
      statement.bindText(4, entity.url)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpDescription)
      }
    }
  }

  private class DeleteAdapter() : EntityDeleteOrUpdateAdapter<DraftPhoto>() {
    override fun createQuery(): String = "DELETE FROM `draft_photo` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: DraftPhoto) {
      statement.bindLong(1, entity.id)
    }
  }

  private class UpdateAdapter() : EntityDeleteOrUpdateAdapter<DraftPhoto>() {
    /**
     * Unlike the inserts, there is no nullif here. id is bound as is, and the sixth
     * placeholder selects the row, so an id of 0 matches only a row whose id really is 0.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `draft_photo` SET `id` = ?,`top_id` = ?,`order` = ?,`url` = ?,`description` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: DraftPhoto) {
      statement.bindLong(1, entity.id)
      statement.bindLong(2, entity.topId)
      statement.bindLong(3, entity.order.toLong())
      statement.bindText(4, entity.url)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpDescription)
      }
      // Binds id again for WHERE, so a photo whose id is not stored updates no row and raises no
      // error.
      statement.bindLong(6, entity.id)
    }
  }

  companion object {
    private fun listByTopId(topId: Long, _connection: SQLiteConnection): List<DraftPhoto> {
      // `order` is quoted because ORDER is an SQL keyword; photos with equal order values come
      // back in no guaranteed sequence.
      val _sql: String = "SELECT * FROM draft_photo WHERE top_id=? ORDER BY `order`"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, topId)
        // Each column is resolved by name in the SELECT * result; a missing column throws before
        // the first step.
        val _cursorIndexOfPhotoId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfTopId: Int = getColumnIndexOrThrow(_stmt, "top_id")
        val _cursorIndexOfOrder: Int = getColumnIndexOrThrow(_stmt, "order")
        val _cursorIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
        val _cursorIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<DraftPhoto> = mutableListOf()
        while (_stmt.step()) {
          val _item: DraftPhoto
          val _tmpPhotoId: Long
          _tmpPhotoId = _stmt.getLong(_cursorIndexOfPhotoId)
          val _tmpTopId: Long
          _tmpTopId = _stmt.getLong(_cursorIndexOfTopId)
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_cursorIndexOfOrder).toInt()
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_cursorIndexOfUrl)
          val _tmpDescription: String?
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_cursorIndexOfDescription)
          }
          _item = DraftPhoto(
            id = _tmpPhotoId,
            topId = _tmpTopId,
            order = _tmpOrder,
            url = _tmpUrl,
            description = _tmpDescription,
          )
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun listLocalUrls(_connection: SQLiteConnection): List<String> {
      val _sql: String = "SELECT url FROM draft_photo WHERE url LIKE 'file://%'"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          // The query selects a single column, so it is read at index 0 instead of by name.
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun updatePhotos(dao: DraftPhotoDaoImpl, list: List<DraftPhoto>, _connection: SQLiteConnection) {
      // handleMultiple updates each photo in turn within the caller's transaction; its count of
      // affected rows is dropped.
      dao.updateAdapter.handleMultiple(_connection, list)
    }

    private fun deleteByTopId(topId: Long, _connection: SQLiteConnection) {
      // Removes every photo of that top_id at once; when nothing matches, the table is unchanged.
      val _sql: String = "DELETE FROM draft_photo WHERE top_id=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, topId)
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }

    private fun updatePhoto(dao: DraftPhotoDaoImpl, photo: DraftPhoto, _connection: SQLiteConnection) {
      dao.updateAdapter.handle(_connection, photo)
    }

    private fun insertAndReturnId(dao: DraftPhotoDaoImpl, photo: DraftPhoto, _connection: SQLiteConnection): Long =
        dao.insertAdapter.insertAndReturnId(_connection, photo)

    private fun insertPhotosIgnoring(dao: DraftPhotoDaoImpl, list: List<DraftPhoto>, _connection: SQLiteConnection) {
      // The list overload tries each photo separately, so duplicates are skipped while the other
      // photos are still written.
      dao.insertOrIgnoreAdapter.insert(_connection, list)
    }

    private fun insertIgnoringPhoto(dao: DraftPhotoDaoImpl, photo: DraftPhoto, _connection: SQLiteConnection) {
      dao.insertOrIgnoreAdapter.insert(_connection, photo)
    }

    /**
     * Empty, since every field is bound and read directly as long or text.
     */
    fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
  }
}
