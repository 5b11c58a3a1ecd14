/*
 * Stores and reads photo rows in SQLite through Room. Four adapters hold the write statements:
 * insert-or-replace (used by both upsert and insertAll), insert-or-ignore, update by id and delete
 * by id. The insert and update adapters bind a Photo's five fields in column order. Every public
 * write method runs in a transaction on a writable connection. Reads return one top's photos
 * sorted by the order column, either once or as a Flow that re-queries when photo changes, or
 * return all photos under a hall by joining through top and sector.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import models.entities.Photo

/**
 * All operations run against the RoomDatabase given here, which the init block keeps in __db.
 */
public class PhotoDaoImpl constructor(
  __db: RoomDatabase,
) : PhotoDao() {
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  /**
   * OR REPLACE removes the conflicting row and inserts the new one, so every column of that photo
   * takes the values sent.
   */
  private val __upsertAdapterOfPhoto: EntityInsertAdapter<Photo> = object : EntityInsertAdapter<Photo>() {
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `photo` (`id`,`top_id`,`order`,`url`,`description`) VALUES (?,?,?,?,?)"

    // Parameters 1 to 5 follow the column list; only description is nullable, and it is bound as
    // NULL when absent.
    protected override fun bind(statement: SQLiteStatement, entity: Photo) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.topId.toLong())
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

  /**
   * OR IGNORE skips a row whose insert would break a constraint, such as an id already stored. The
   * existing photo stays as it was, and the rest of the batch goes on.
   */
  private val __insertAdapterOfPhoto: EntityInsertAdapter<Photo> = object : EntityInsertAdapter<Photo>() {
    protected override fun createQuery(): String = "INSERT OR IGNORE INTO `photo` (`id`,`top_id`,`order`,`url`,`description`) VALUES (?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Photo) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.topId.toLong())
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

  /**
   * Matches by id only, so the other fields of the Photo passed in do not matter.
   */
  private val __deleteAdapterOfPhoto: EntityDeleteOrUpdateAdapter<Photo> = object : EntityDeleteOrUpdateAdapter<Photo>() {
    protected override fun createQuery(): String = "DELETE FROM `photo` WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Photo) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  private val __updateAdapterOfPhoto: EntityDeleteOrUpdateAdapter<Photo> = object : EntityDeleteOrUpdateAdapter<Photo>() {
    // UPDATE OR ABORT: a constraint conflict aborts the statement with an error, for example one
    // that sets id to a value already in use. A Photo whose id is not stored updates zero rows.
    protected override fun createQuery(): String = "UPDATE OR ABORT `photo` SET `id` = ?,`top_id` = ?,`order` = ?,`url` = ?,`description` = ? WHERE `id` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Photo) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.topId.toLong())
      statement.bindLong(3, entity.order.toLong())
      statement.bindText(4, entity.url)
      val _tmpDescription: String? = entity.description
      if (_tmpDescription == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpDescription)
      }
      // Parameter 6 is the WHERE id. Because the same id is also bound in SET, the row keeps its
      // id, and only the other four columns change.
      statement.bindLong(6, entity.id.toLong())
    }
  }

  /**
   * This call goes through the insert-or-replace adapter, so a photo whose id already exists is
   * overwritten.
   */
  public override suspend fun upsert(`data`: Photo): Unit = performSuspending(this.__db, false, true) { _connection ->
    __upsertAdapterOfPhoto.insert(_connection, `data`)
  }

  /**
   * The whole list goes in within one transaction; a photo whose id is already stored replaces
   * that row.
   */
  public override suspend fun insertAll(`data`: List<Photo>): Unit = performSuspending(this.__db, false, true) { _connection ->
    __upsertAdapterOfPhoto.insert(_connection, `data`)
  }

  /**
   * Updates one photo by id inside a write transaction; nothing changes if the id is absent.
   */
  public override suspend fun update(`data`: Photo): Unit = performSuspending(this.__db, false, true) { _connection ->
    __updateAdapterOfPhoto.handle(_connection, `data`)
  }

  /**
   * Inserts the list in one transaction; a photo whose id already exists is skipped, and the
   * stored row stays as it was.
   */
  public override suspend fun insertIgnoreAll(`data`: List<Photo>): Unit = performSuspending(this.__db, false, true) { _connection ->
    __insertAdapterOfPhoto.insert(_connection, `data`)
  }

  /**
   * handleMultiple runs the update for each photo in turn inside the same transaction. An
   * exception from any of them ends the transaction without committing.
   */
  public override suspend fun updateAll(`data`: List<Photo>): Unit = performSuspending(this.__db, false, true) { _connection ->
    __updateAdapterOfPhoto.handleMultiple(_connection, `data`)
  }

  /**
   * One-shot read on a read-only connection; returns an empty list when the top has no photos.
   */
  public override suspend fun getPhotosByTopId(topId: Int): List<Photo> {
    // order is an SQL keyword, so the column is quoted with backticks to sort by it.
    val _sql: String = "SELECT * FROM photo WHERE top_id=? ORDER BY `order`"
    return performSuspending(this.__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, topId.toLong())
        // Columns are resolved by name; getColumnIndexOrThrow throws if photo lacks one.
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopId = getColumnIndexOrThrow(_stmt, "top_id")
        val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Photo> = mutableListOf()
        while (_stmt.step()) {
          val _item: Photo
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTopId: Int
          _tmpTopId = _stmt.getLong(_columnIndexOfTopId).toInt()
          val _tmpOrder: Int
          // Integer columns come back as Long and are narrowed with toInt.
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Photo(_tmpId,_tmpTopId,_tmpOrder,_tmpUrl,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Same query and mapping as getPhotosByTopId, but as a Flow. It re-runs whenever the photo table
   * changes, including changes to other tops' photos.
   */
  public override fun observePhotosByTopId(topId: Int): Flow<List<Photo>> {
    val _sql: String = "SELECT * FROM photo WHERE top_id=? ORDER BY `order`"
    return createFlow(this.__db, false, arrayOf("photo")) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, topId.toLong())
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopId = getColumnIndexOrThrow(_stmt, "top_id")
        val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Photo> = mutableListOf()
        while (_stmt.step()) {
          val _item: Photo
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTopId: Int
          _tmpTopId = _stmt.getLong(_columnIndexOfTopId).toInt()
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Photo(_tmpId,_tmpTopId,_tmpOrder,_tmpUrl,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun getPhotosByHallId(hallId: Int): List<Photo> {
    // trimMargin strips each line up to its | margin and leaves plain SQL. Only photos of tops
    // with status 0 are joined in, and the hall is reached through each top's sector. With no
    // ORDER BY, the row order is whatever SQLite returns.
    val _sql: String = """
        |
        |        SELECT photo.* FROM photo 
        |        JOIN top ON top.id = photo.top_id AND top.status = 0
        |        JOIN sector ON sector.id = top.sector_id
        |        WHERE sector.hall_id=?
        |        
        """.trimMargin()
    // A one-shot read on a read-only connection; it runs once and does not react to later changes
    // in photo, top or sector.
    return performSuspending(this.__db, true, false) { _connection ->
      val _stmt = _connection.prepare(_sql)
      try {
        var _argIndex = 1
        _stmt.bindLong(_argIndex, hallId.toLong())
        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTopId = getColumnIndexOrThrow(_stmt, "top_id")
        val _columnIndexOfOrder = getColumnIndexOrThrow(_stmt, "order")
        val _columnIndexOfUrl = getColumnIndexOrThrow(_stmt, "url")
        val _columnIndexOfDescription = getColumnIndexOrThrow(_stmt, "description")
        val _result: MutableList<Photo> = mutableListOf()
        // Rows are mapped the same way as in the per-top queries, and an empty list comes back
        // when the hall has no matching photos.
        while (_stmt.step()) {
          val _item: Photo
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          val _tmpTopId: Int
          _tmpTopId = _stmt.getLong(_columnIndexOfTopId).toInt()
          val _tmpOrder: Int
          _tmpOrder = _stmt.getLong(_columnIndexOfOrder).toInt()
          val _tmpUrl: String
          _tmpUrl = _stmt.getText(_columnIndexOfUrl)
          val _tmpDescription: String?
          if (_stmt.isNull(_columnIndexOfDescription)) {
            _tmpDescription = null
          } else {
            _tmpDescription = _stmt.getText(_columnIndexOfDescription)
          }
          _item = Photo(_tmpId,_tmpTopId,_tmpOrder,_tmpUrl,_tmpDescription)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * Always returns an empty list; no converter is used by this class.
     */
    public fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
  }
}
