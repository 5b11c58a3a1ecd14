/*
 * Reads and writes `city` rows as City objects through Room. Each public method passes a companion
 * helper to performSuspending or createFlow, which supplies a SQLiteConnection. The helpers either
 * call one of the adapters held as fields, or prepare, bind, step and close a statement
 * themselves. Writes run read-write inside a transaction, and findCityById runs read-only outside
 * one. The two Flow methods run their query again whenever Room reports a change to the `city`
 * table. Rows are turned into City objects by looking up each column by name.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import androidx.room.RoomDatabase
import models.entities.City

/**
 * Each override delegates to a private companion function that receives the connection. Those that
 * use an adapter also receive this DAO, so the companion can reach the private adapter fields.
 */
@Suppress("UNCHECKED_CAST")
class CityDaoImpl(
  private val db: RoomDatabase,
) : CityDao() {
  /**
   * Built once per DAO and reused by insertCities; OR REPLACE lets the new row win over an
   * existing row with the same key.
   */
  private val insertAdapter: EntityInsertAdapter<City> = InsertAdapter()

  private val insertOrIgnoreAdapter: EntityInsertAdapter<City> = InsertOrIgnoreAdapter()

  private val deleteAdapter: EntityDeleteOrUpdateAdapter<City> = DeleteAdapter()

  private val updateAdapter: EntityDeleteOrUpdateAdapter<City> = UpdateAdapter()

  override suspend fun insertCities(list: List<City>) {
    // The flags are read-only false and in-transaction true, so the whole list is written in one
    // transaction and an exception on any row rolls back the rows before it.
    performSuspending(db, false, true) { _connection ->
      insertCities(this, list, _connection)
    }
  }

  override suspend fun updateCities(list: List<City>) {
    performSuspending(db, false, true) { _connection ->
      updateCities(this, list, _connection)
    }
  }

  override suspend fun deleteByCountry(countryId: Int) {
    performSuspending(db, false, true) { _connection ->
      deleteByCountry(countryId, _connection)
    }
  }

  /**
   * createFlow watches the `city` table, and each committed change to it makes Room run
   * listByCountry again and emit the new list. The false flag means the query is not wrapped in a
   * transaction.
   */
  override fun listByCountry(countryId: Int): Flow<List<City>> = createFlow(
      db,
      false,
      arrayOf("city")
    ) { _connection ->
    listByCountry(countryId, _connection)
  }

  /**
   * Read-only and outside a transaction; yields null when no row has that id.
   */
  override suspend fun findCityById(id: Int): City? = performSuspending(db, true, false) { _connection ->
    findCityById(id, _connection)
  }

  /**
   * Same query as findCityById, but as a Flow that emits null while no row matches. It runs again
   * after any change to the `city` table, even a change to another city.
   */
  override fun observeCityById(id: Int): Flow<City?> = createFlow(
      db,
      false,
      arrayOf("city")
    ) { _connection ->
    observeCityById(id, _connection)
  }

  override suspend fun updateCity(city: City) {
    performSuspending(db, false, true) { _connection ->
      updateCity(this, city, _connection)
    }
  }

  override suspend fun insertCitiesIgnoring(list: List<City>) {
    performSuspending(db, false, true) { _connection ->
      insertCitiesIgnoring(this, list, _connection)
    }
  }

  override suspend fun insertCityIgnoring(city: City) {
    performSuspending(db, false, true) { _connection ->
      insertCityIgnoring(this, city, _connection)
    }
  }

  private class InsertAdapter() : EntityInsertAdapter<City>() {
    /**
     * The id is bound as is, with no nullif, so a City with id 0 is written with id 0.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `city` (`id`,`country_id`,`name`,`halls_count`) VALUES (?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: City) {
      // Placeholders are 1-based and follow the column list order; toLong widens each Int field
      // without loss.
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.countryId.toLong())
      statement.bindText(3, entity.name)
      statement.bindLong(4, entity.hallsCount.toLong())
    }
  }

  private class InsertOrIgnoreAdapter() : EntityInsertAdapter<City>() {
    /**
     * Same columns as the insert above, but a row that conflicts on a unique constraint is skipped
     * without error, so the stored city keeps its values.
     */
    override fun createQuery(): String =
        "INSERT OR IGNORE INTO `city` (`id`,`country_id`,`name`,`halls_count`) VALUES (?,?,?,?)"

    override fun bind(statement: SQLiteStatement, entity: City) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.countryId.toLong())
      statement.bindText(3, entity.name)
      statement.bindLong(4, entity.hallsCount.toLong())
    }
  }

  private class DeleteAdapter() : EntityDeleteOrUpdateAdapter<City>() {
    override fun createQuery(): String = "DELETE FROM `city` WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: City) {
      statement.bindLong(1, entity.id.toLong())
    }
  }

  private class UpdateAdapter() : EntityDeleteOrUpdateAdapter<City>() {
    /**
     * The id is bound twice, once to rewrite `id` with its own value and once in WHERE to pick the
     * row. A City whose id is not in the table therefore updates nothing. OR ABORT makes a
     * constraint failure throw and undo this statement.
     */
    override fun createQuery(): String =
        "UPDATE OR ABORT `city` SET `id` = ?,`country_id` = ?,`name` = ?,`halls_count` = ? WHERE `id` = ?"

    override fun bind(statement: SQLiteStatement, entity: City) {
      statement.bindLong(1, entity.id.toLong())
      statement.bindLong(2, entity.countryId.toLong())
      statement.bindText(3, entity.name)
      statement.bindLong(4, entity.hallsCount.toLong())
      statement.bindLong(5, entity.id.toLong())
    }
  }

  companion object {
    private fun insertCities(dao: CityDaoImpl, list: List<City>, _connection: SQLiteConnection) {
      // The list overload of insert binds and runs the statement once per element, in list order.
      dao.insertAdapter.insert(_connection, list)
    }

    private fun updateCities(dao: CityDaoImpl, list: List<City>, _connection: SQLiteConnection) {
      // handleMultiple applies the update to each City in turn; the count of rows it touched is
      // dropped here.
      dao.updateAdapter.handleMultiple(_connection, list)
    }

    private fun deleteByCountry(countryId: Int, _connection: SQLiteConnection) {
      // Removes every city of that country in one statement; a country with no cities leaves the
      // table unchanged.
      val _sql: String = "DELETE FROM city WHERE city.country_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, countryId.toLong())
        _stmt.step()
      } finally {
        // Closing in finally releases the statement even when bind or step throws.
        _stmt.close()
      }
    }

    private fun listByCountry(countryId: Int, _connection: SQLiteConnection):
        List<City> {
      val _sql: String = "SELECT * FROM city WHERE city.country_id = ?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, countryId.toLong())
        // Columns are found by name in the SELECT * result, so their order in the table does not
        // matter; a missing column throws before any row is read.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "country_id")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfHallsCount: Int = getColumnIndexOrThrow(_stmt, "halls_count")
        val _result: MutableList<City> = mutableListOf()
        // step returns true once per result row and false after the last one, so an unknown
        // country yields an empty list, not null.
        while (_stmt.step()) {
          val _item: City
          val _tmpId: Int
          // getLong followed by toInt keeps only the low 32 bits, so a stored 4294967297 would
          // come back as 1.
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_cursorIndexOfCountryId).toInt()
          val _tmpName: String
          _tmpName = _stmt.getText(_cursorIndexOfName)
          val _tmpHallsCount: Int
          _tmpHallsCount = _stmt.getLong(_cursorIndexOfHallsCount).toInt()
          _item = City(
            id = _tmpId,
            countryId = _tmpCountryId,
            name = _tmpName,
            hallsCount = _tmpHallsCount,
          )
          _result.add(_item)
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun findCityById(id: Int, _connection: SQLiteConnection): City? {
      val _sql: String = "SELECT * FROM city WHERE id=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "country_id")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfHallsCount: Int = getColumnIndexOrThrow(_stmt, "halls_count")
        val _result: City?
        if (_stmt.step()) {
          _result = City(
            id = _stmt.getLong(_cursorIndexOfId).toInt(),
            countryId = _stmt.getLong(_cursorIndexOfCountryId).toInt(),
            name = _stmt.getText(_cursorIndexOfName),
            hallsCount = _stmt.getLong(_cursorIndexOfHallsCount).toInt(),
          )
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    /**
     * Same body as findCityById; createFlow calls it on the first collection and again after each
     * invalidation of `city`.
     */
    private fun observeCityById(id: Int, _connection: SQLiteConnection): City? {
      val _sql: String = "SELECT * FROM city WHERE id=?"
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "country_id")
        val _cursorIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
        val _cursorIndexOfHallsCount: Int = getColumnIndexOrThrow(_stmt, "halls_count")
        val _result: City?
        if (_stmt.step()) {
          _result = City(
            id = _stmt.getLong(_cursorIndexOfId).toInt(),
            countryId = _stmt.getLong(_cursorIndexOfCountryId).toInt(),
            name = _stmt.getText(_cursorIndexOfName),
            hallsCount = _stmt.getLong(_cursorIndexOfHallsCount).toInt(),
          )
        } else {
          _result = null
        }
        return _result
      } finally {
        _stmt.close()
      }
    }

    private fun insertCitiesIgnoring(dao: CityDaoImpl, list: List<City>, _connection: SQLiteConnection) {
      // Each city is inserted with OR IGNORE on its own, so one duplicate does not stop the rest
      // of the list.
      dao.insertOrIgnoreAdapter.insert(_connection, list)
    }

    private fun updateCity(dao: CityDaoImpl, city: City, _connection: SQLiteConnection) {
      dao.updateAdapter.handle(_connection, city)
    }

    private fun insertCityIgnoring(dao: CityDaoImpl, city: City, _connection: SQLiteConnection) {
      // Single-entity overload; a city that conflicts with a stored row is left untouched.
      dao.insertOrIgnoreAdapter.insert(_connection, city)
    }

    /**
     * Empty, since every field is bound and read directly as long or text.
     */
    fun getRequiredConverters(): List<KClass<*>> = kotlin.collections.emptyList()
  }
}
