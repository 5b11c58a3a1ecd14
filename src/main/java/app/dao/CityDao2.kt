package app.dao

import androidx.room.RoomDatabase
import f6.c_2
import f6.d_2
import k6.b_2
import k6.l_2
import models.entities.City
import app.flow.g_2

/**
 * Room DAO for the `city` table. Each City maps to four columns: id, country_id, name and
 * halls_count.
 */
@Suppress("UNCHECKED_CAST")
class CityDao2(
  private val db: RoomDatabase,
) : CityDao() {
  private val insertAdapter: d_2<City> = InsertAdapter()

  private val insertOrIgnoreAdapter: d_2<City> = InsertOrIgnoreAdapter()

  private val deleteAdapter: c_2<City> = DeleteAdapter()

  private val updateAdapter: c_2<City> = UpdateAdapter()

  override suspend fun insertCities(list: List<City>) {
    b_2.c(db, false, true) { _connection ->
      insertCities(this, list, _connection)
    }
  }

  override suspend fun updateCities(list: List<City>) {
    b_2.c(db, false, true) { _connection ->
      updateCities(this, list, _connection)
    }
  }

  override suspend fun deleteByCountry(countryId: Int) {
    b_2.c(db, false, true) { _connection ->
      deleteByCountry(countryId, _connection)
    }
  }

  override fun listByCountry(countryId: Int): g_2<List<City>> = h6.g_2.a(
      db,
      false,
      arrayOf("city")
    ) { _connection ->
    listByCountry(countryId, _connection)
  }

  override suspend fun findCityById(id: Int): City? = b_2.c(db, true, false) { _connection ->
    findCityById(id, _connection)
  }

  override fun observeCityById(id: Int): g_2<City?> = h6.g_2.a(
      db,
      false,
      arrayOf("city")
    ) { _connection ->
    observeCityById(id, _connection)
  }

  override suspend fun updateCity(city: City) {
    b_2.c(db, false, true) { _connection ->
      updateCity(this, city, _connection)
    }
  }

  override suspend fun insertCitiesIgnoring(list: List<City>) {
    b_2.c(db, false, true) { _connection ->
      insertCitiesIgnoring(this, list, _connection)
    }
  }

  override suspend fun insertCityIgnoring(city: City) {
    b_2.c(db, false, true) { _connection ->
      insertCityIgnoring(this, city, _connection)
    }
  }

  private class InsertAdapter() : d_2<City>() {
    /**
     * With OR REPLACE, a row that breaks a uniqueness constraint is deleted and the new one is
     * written in its place, so inserting a known city again overwrites it.
     */
    override fun b(): String =
        "INSERT OR REPLACE INTO `city` (`id`,`country_id`,`name`,`halls_count`) VALUES (?,?,?,?)"

    override fun a(statement: m6.d_2, entity: City) {
      // Int values widen to Long for binding with no loss.
      statement.t(1, entity.id.toLong())
      statement.t(2, entity.countryId.toLong())
      statement.z(3, entity.name)
      statement.t(4, entity.hallsCount.toLong())
    }
  }

  private class InsertOrIgnoreAdapter() : d_2<City>() {
    /**
     * OR IGNORE skips a conflicting row without raising an error. The other rows of a batch are
     * still written, and a duplicate later in the same list loses to the earlier one.
     */
    override fun b(): String =
        "INSERT OR IGNORE INTO `city` (`id`,`country_id`,`name`,`halls_count`) VALUES (?,?,?,?)"

    override fun a(statement: m6.d_2, entity: City) {
      statement.t(1, entity.id.toLong())
      statement.t(2, entity.countryId.toLong())
      statement.z(3, entity.name)
      statement.t(4, entity.hallsCount.toLong())
    }
  }

  private class DeleteAdapter() : c_2<City>() {
    override fun b(): String = "DELETE FROM `city` WHERE `id` = ?"

    override fun a(statement: m6.d_2, entity: City) {
      statement.t(1, entity.id.toLong())
    }
  }

  private class UpdateAdapter() : c_2<City>() {
    /**
     * The id is bound twice. The fifth placeholder, in WHERE, picks the row by the entity's own
     * id, so the SET can never move a row to a different id. A city with no matching row updates
     * nothing and raises no error. OR ABORT undoes just this statement if it would break a
     * constraint.
     */
    override fun b(): String =
        "UPDATE OR ABORT `city` SET `id` = ?,`country_id` = ?,`name` = ?,`halls_count` = ? WHERE `id` = ?"

    override fun a(statement: m6.d_2, entity: City) {
      statement.t(1, entity.id.toLong())
      statement.t(2, entity.countryId.toLong())
      statement.z(3, entity.name)
      statement.t(4, entity.hallsCount.toLong())
      statement.t(5, entity.id.toLong())
    }
  }

  companion object {
    private fun insertCities(dao: CityDao2, list: List<City>, _connection: m6.a_2) {
      dao.insertAdapter.c(_connection, list)
    }

    private fun updateCities(dao: CityDao2, list: List<City>, _connection: m6.a_2) {
      dao.updateAdapter.d(_connection, list)
    }

    private fun deleteByCountry(countryId: Int, _connection: m6.a_2) {
      // Removes every city of the country. A country with no cities is a no-op.
      val _sql: String = "DELETE FROM city WHERE city.country_id = ?"
      val _stmt: m6.d_2 = _connection.d(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.t(_argIndex, countryId.toLong())
        _stmt.B()
      } finally {
        // Closed in finally so the statement is released even if binding or stepping throws.
        _stmt.close()
      }
    }

    private fun listByCountry(countryId: Int, _connection: m6.a_2):
        List<City> {
      val _sql: String = "SELECT * FROM city WHERE city.country_id = ?"
      val _stmt: m6.d_2 = _connection.d(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.t(_argIndex, countryId.toLong())
        val _cursorIndexOfId: Int = l_2.d(_stmt, "id")
        val _cursorIndexOfCountryId: Int = l_2.d(_stmt, "country_id")
        val _cursorIndexOfName: Int = l_2.d(_stmt, "name")
        val _cursorIndexOfHallsCount: Int = l_2.d(_stmt, "halls_count")
        // When no rows match, the result is an empty list, never null.
        val _result: MutableList<City> = mutableListOf()
        while (_stmt.B()) {
          val _item: City
          val _tmpId: Int
          // toInt keeps only the low 32 bits, so a stored value outside Int range comes back
          // wrong. For example, 4294967297 reads as 1.
          _tmpId = _stmt.getLong(_cursorIndexOfId).toInt()
          val _tmpCountryId: Int
          _tmpCountryId = _stmt.getLong(_cursorIndexOfCountryId).toInt()
          val _tmpName: String
          _tmpName = _stmt.A(_cursorIndexOfName)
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

    /**
     * Only the first row is read. When no row matches, the result is null.
     */
    private fun findCityById(id: Int, _connection: m6.a_2): City? {
      val _sql: String = "SELECT * FROM city WHERE id=?"
      val _stmt: m6.d_2 = _connection.d(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.t(_argIndex, id.toLong())
        val _cursorIndexOfId: Int = l_2.d(_stmt, "id")
        val _cursorIndexOfCountryId: Int = l_2.d(_stmt, "country_id")
        val _cursorIndexOfName: Int = l_2.d(_stmt, "name")
        val _cursorIndexOfHallsCount: Int = l_2.d(_stmt, "halls_count")
        val _result: City?
        if (_stmt.B()) {
          _result = City(
            id = _stmt.getLong(_cursorIndexOfId).toInt(),
            countryId = _stmt.getLong(_cursorIndexOfCountryId).toInt(),
            name = _stmt.A(_cursorIndexOfName),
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
     * Same query and mapping as findCityById. It is the body that observeCityById hands over.
     */
    private fun observeCityById(id: Int, _connection: m6.a_2): City? {
      val _sql: String = "SELECT * FROM city WHERE id=?"
      val _stmt: m6.d_2 = _connection.d(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.t(_argIndex, id.toLong())
        val _cursorIndexOfId: Int = l_2.d(_stmt, "id")
        val _cursorIndexOfCountryId: Int = l_2.d(_stmt, "country_id")
        val _cursorIndexOfName: Int = l_2.d(_stmt, "name")
        val _cursorIndexOfHallsCount: Int = l_2.d(_stmt, "halls_count")
        val _result: City?
        if (_stmt.B()) {
          _result = City(
            id = _stmt.getLong(_cursorIndexOfId).toInt(),
            countryId = _stmt.getLong(_cursorIndexOfCountryId).toInt(),
            name = _stmt.A(_cursorIndexOfName),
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

    private fun insertCitiesIgnoring(dao: CityDao2, list: List<City>, _connection: m6.a_2) {
      dao.insertOrIgnoreAdapter.c(_connection, list)
    }

    private fun updateCity(dao: CityDao2, city: City, _connection: m6.a_2) {
      dao.updateAdapter.c(_connection, city)
    }

    private fun insertCityIgnoring(dao: CityDao2, city: City, _connection: m6.a_2) {
      dao.insertOrIgnoreAdapter.d(_connection, city)
    }

    fun emptyList(): List<City> = kotlin.collections.emptyList()
  }
}
