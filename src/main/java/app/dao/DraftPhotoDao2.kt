package app.dao

import androidx.room.RoomDatabase
import f6.c_2
import f6.d_2
import k6.b_2
import k6.l_2
import models.entities.DraftPhoto

/**
 * Room DAO for `draft_photo`. photoId maps to the `id` column, and description is the only
 * nullable field.
 */
@Suppress("UNCHECKED_CAST")
class DraftPhotoDao2(
  private val db: RoomDatabase,
) : DraftPhotoDaoBase() {
  private val insertAdapter: d_2<DraftPhoto> = InsertAdapter()

  private val insertOrIgnoreAdapter: d_2<DraftPhoto> = InsertOrIgnoreAdapter()

  private val deleteAdapter: c_2<DraftPhoto> = DeleteAdapter()

  private val updateAdapter: c_2<DraftPhoto> = UpdateAdapter()

  override suspend fun insertPhotosIgnoring(list: List<DraftPhoto>) {
    b_2.c(db, false, true) { _connection ->
      insertPhotosIgnoring(this, list, _connection)
    }
  }

  override suspend fun updatePhotos(list: List<DraftPhoto>) {
    b_2.c(db, false, true) { _connection ->
      updatePhotos(this, list, _connection)
    }
  }

  override suspend fun deleteByTopId(topId: Long) {
    b_2.c(db, false, true) { _connection ->
      deleteByTopId(topId, _connection)
    }
  }

  override suspend fun listByTopId(topId: Long): List<DraftPhoto> = b_2.c(db, true, false) { _connection ->
    listByTopId(topId, _connection)
  }

  override suspend fun listLocalUrls(): List<String> = b_2.c(db, true, false) { _connection ->
    listLocalUrls(_connection)
  }

  override suspend fun updatePhoto(photo: DraftPhoto) {
    b_2.c(db, false, true) { _connection ->
      updatePhoto(this, photo, _connection)
    }
  }

  /**
   * This goes through the REPLACE adapter, so an existing photo with the same id is overwritten,
   * not kept.
   */
  override suspend fun insertPhotoReturningId(photo: DraftPhoto): Long = b_2.c(db, false, true) { _connection ->
    insertAndReturnId(this, photo, _connection)
  }

  override suspend fun insertPhotoIgnoring(photo: DraftPhoto) {
    b_2.c(db, false, true) { _connection ->
      insertIgnoringPhoto(this, photo, _connection)
    }
  }

  private class InsertAdapter() : d_2<DraftPhoto>() {
    /**
     * nullif turns a photoId of 0 into NULL, so 0 means "no id yet": photoId 0 binds NULL, photoId
     * 7 binds 7. OR REPLACE overwrites a row that conflicts on a unique constraint.
     */
    override fun b(): String =
        "INSERT OR REPLACE INTO `draft_photo` (`id`,`top_id`,`order`,`url`,`description`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun a(statement: m6.d_2, entity: DraftPhoto) {
      statement.t(1, entity.photoId)
      statement.t(2, entity.topId)
      statement.t(3, entity.order.toLong())
      statement.z(4, entity.url)
      val _tmpDescription: String? = entity.description
      // A null description is bound as SQL NULL rather than as text.
      if (_tmpDescription == null) {
        statement.y(5)
      } else {
        statement.z(5, _tmpDescription)
      }
    }
  }

  private class InsertOrIgnoreAdapter() : d_2<DraftPhoto>() {
    /**
     * Same 0-to-NULL rule as the REPLACE insert, but a conflicting row is skipped silently instead
     * of overwritten.
     */
    override fun b(): String =
        "INSERT OR IGNORE INTO `draft_photo` (`id`,`top_id`,`order`,`url`,`description`) VALUES (nullif(?, 0),?,?,?,?)"

    override fun a(statement: m6.d_2, entity: DraftPhoto) {
      statement.t(1, entity.photoId)
      statement.t(2, entity.topId)
      statement.t(3, entity.order.toLong())
      statement.z(4, entity.url)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.y(5)
      } else {
        statement.z(5, _tmpDescription)
      }
    }
  }

  private class DeleteAdapter() : c_2<DraftPhoto>() {
    override fun b(): String = "DELETE FROM `draft_photo` WHERE `id` = ?"

    override fun a(statement: m6.d_2, entity: DraftPhoto) {
      statement.t(1, entity.photoId)
    }
  }

  private class UpdateAdapter() : c_2<DraftPhoto>() {
    /**
     * Unlike the inserts, there is no nullif here. photoId is bound as is, and the sixth
     * placeholder selects the row, so a photoId of 0 matches only a row whose id really is 0.
     */
    override fun b(): String =
        "UPDATE OR ABORT `draft_photo` SET `id` = ?,`top_id` = ?,`order` = ?,`url` = ?,`description` = ? WHERE `id` = ?"

    override fun a(statement: m6.d_2, entity: DraftPhoto) {
      statement.t(1, entity.photoId)
      statement.t(2, entity.topId)
      statement.t(3, entity.order.toLong())
      statement.z(4, entity.url)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.y(5)
      } else {
        statement.z(5, _tmpDescription)
      }
      statement.t(6, entity.photoId)
    }
  }

  companion object {
    private fun listByTopId(topId: Long, _connection: m6.a_2): List<DraftPhoto> {
      // `order` needs backticks because ORDER is an SQL keyword. Photos come back sorted by it,
      // and the result is an empty list when none match.
      val _sql: String = "SELECT * FROM draft_photo WHERE top_id=? ORDER BY `order`"
      val _stmt: m6.d_2 = _connection.d(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.t(_argIndex, topId)
        val _cursorIndexOfPhotoId: Int = l_2.d(_stmt, "id")
        val _cursorIndexOfTopId: Int = l_2.d(_stmt, "top_id")
        val _cursorIndexOfOrder: Int = l_2.d(_stmt, "order")
        val _cursorIndexOfUrl: Int = l_2.d(_stmt, "url")
        val _cursorIndexOfDescription: Int = l_2.d(_stmt, "description")
        val _result: MutableList<DraftPhoto> = mutableListOf()
        while (_stmt.B()) {
          val _item: DraftPhoto
          val _tmpPhotoId: Long
          _tmpPhotoId = _stmt.getLong(_cursorIndexOfPhotoId)
          val _tmpTopId: Long
          _tmpTopId = _stmt.getLong(_cursorIndexOfTopId)
          val _tmpOrder: Int
          // toInt keeps the low 32 bits, so an order value outside Int range wraps.
          _tmpOrder = _stmt.getLong(_cursorIndexOfOrder).toInt()
          val _tmpUrl: String
          _tmpUrl = _stmt.A(_cursorIndexOfUrl)
          val _tmpDescription: String?
          if (_stmt.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.A(_cursorIndexOfDescription)
          }
          _item = DraftPhoto(
            photoId = _tmpPhotoId,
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

    private fun listLocalUrls(_connection: m6.a_2): List<String> {
      val _sql: String = "SELECT url FROM draft_photo WHERE url LIKE 'file://%'"
      val _stmt: m6.d_2 = _connection.d(_sql)
      try {
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.B()) {
          val _item: String
          _item = _stmt.A(0)
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun updatePhotos(dao: DraftPhotoDao2, list: List<DraftPhoto>, _connection: m6.a_2) {
      dao.updateAdapter.d(_connection, list)
    }

    private fun deleteByTopId(topId: Long, _connection: m6.a_2) {
      // Deletes all photos under the top id. When none match, this is a no-op.
      val _sql: String = "DELETE FROM draft_photo WHERE top_id=?"
      val _stmt: m6.d_2 = _connection.d(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.t(_argIndex, topId)
        _stmt.B()
      } finally {
        _stmt.close()
      }
    }

    private fun updatePhoto(dao: DraftPhotoDao2, photo: DraftPhoto, _connection: m6.a_2) {
      dao.updateAdapter.c(_connection, photo)
    }

    private fun insertAndReturnId(dao: DraftPhotoDao2, photo: DraftPhoto, _connection: m6.a_2): Long =
        dao.insertAdapter.e(_connection, photo)

    private fun insertPhotosIgnoring(dao: DraftPhotoDao2, list: List<DraftPhoto>, _connection: m6.a_2) {
      dao.insertOrIgnoreAdapter.c(_connection, list)
    }

    private fun insertIgnoringPhoto(dao: DraftPhotoDao2, photo: DraftPhoto, _connection: m6.a_2) {
      dao.insertOrIgnoreAdapter.d(_connection, photo)
    }

    fun emptyList(): List<DraftPhoto> = kotlin.collections.emptyList()
  }
}
