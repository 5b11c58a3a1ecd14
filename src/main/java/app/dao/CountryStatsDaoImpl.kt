/*
 * Stores and reads CountryStats rows through Room. Four statement adapters are built once in init,
 * and each holds one SQL statement and binds an entity's two Int fields. Every write calls
 * performSuspending with false, true, which makes it a write inside a transaction. It then hands
 * off to a private companion helper that takes the DAO as this_ to reach the adapters. Reads map
 * rows back by column name in queryAllOnConnection, which observeAll runs through createFlow.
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
import kotlinx.coroutines.flow.Flow
import models.entities.CountryStats

/**
 * DAO over country_stats. Delete and update match on country_id alone.
 */
@Suppress("UNCHECKED_CAST", "LocalVariableName")
internal class CountryStatsDaoImpl(
  private val __db: RoomDatabase,
) : CountryStatsDao() {
  /**
   * Used only by insertAll, so batch inserts overwrite existing rows while single inserts do not.
   */
  private val __insertOrReplaceAdapter: EntityInsertAdapter<CountryStats>

  /**
   * Used only through insertIgnore, which insert delegates to.
   */
  private val __insertOrIgnoreAdapter: EntityInsertAdapter<CountryStats>

  private val __deleteAdapter: EntityDeleteOrUpdateAdapter<CountryStats>

  /**
   * Shared by update, which calls handle for one entity, and updateAll, which calls handleMultiple
   * for a list.
   */
  private val __updateAdapter: EntityDeleteOrUpdateAdapter<CountryStats>

  /**
   * The four adapter vals are assigned here instead of where they are declared. Each is created
   * once per DAO and reused for every call.
   */
  init {
    this.__insertOrReplaceAdapter = object : EntityInsertAdapter<CountryStats>() {
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `country_stats` (`country_id`,`cities_count`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CountryStats) {
        // Int fields are widened to Long for binding, and queryAllOnConnection narrows them back.
        statement.bindLong(1, entity.countryId.toLong())
        statement.bindLong(2, entity.citiesCount.toLong())
      }
    }
    this.__insertOrIgnoreAdapter = object : EntityInsertAdapter<CountryStats>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `country_stats` (`country_id`,`cities_count`) VALUES (?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: CountryStats) {
        statement.bindLong(1, entity.countryId.toLong())
        statement.bindLong(2, entity.citiesCount.toLong())
      }
    }
    this.__deleteAdapter = object : EntityDeleteOrUpdateAdapter<CountryStats>() {
      protected override fun createQuery(): String =
          "DELETE FROM `country_stats` WHERE `country_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CountryStats) {
        statement.bindLong(1, entity.countryId.toLong())
      }
    }
    // SET and WHERE take country_id from the same entity, so only cities_count changes. A
    // country_id absent from the table updates nothing.
    this.__updateAdapter = object : EntityDeleteOrUpdateAdapter<CountryStats>() {
      // OR ABORT makes a constraint violation fail the statement with an error rather than skip or
      // replace the row.
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `country_stats` SET `country_id` = ?,`cities_count` = ? WHERE `country_id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: CountryStats) {
        statement.bindLong(1, entity.countryId.toLong())
        statement.bindLong(2, entity.citiesCount.toLong())
        statement.bindLong(3, entity.countryId.toLong())
      }
    }
  }

  /**
   * Uses insert-or-ignore, so an existing country_id keeps its old cities_count.
   */
  public override suspend fun insert(entity: CountryStats) {
    // Runs as its own write transaction through insertIgnore.
    insertIgnore(entity)
  }

  /**
   * Inserts the whole list in one write transaction. Rows whose country_id already exists are
   * replaced.
   */
  public override suspend fun insertAll(entities: List<CountryStats>): Unit =
      performSuspending(__db, false, true, { _connection ->
    CountryStatsDaoImpl.insertAllOnConnection(this, entities, _connection)
  })

  public override suspend fun update(entity: CountryStats) {
    // updateEntity wraps the single-row handle call in a write transaction.
    updateEntity(entity)
  }

  /**
   * handleMultiple runs the UPDATE once per entity inside one transaction, so an error on any row
   * rolls back the rows updated before it. An empty list writes nothing.
   */
  public override suspend fun updateAll(entities: List<CountryStats>): Unit =
      performSuspending(__db, false, true, { _connection ->
    CountryStatsDaoImpl.updateAllOnConnection(this, entities, _connection)
  })

  /**
   * Emits the full table, then again each time country_stats changes. An empty table gives an
   * empty list.
   */
  public override fun observeAll(): Flow<List<CountryStats>> {
    val _sql: String = "SELECT * FROM country_stats"
    // The false means the query itself is not wrapped in a transaction. country_stats is the only
    // table whose changes re-run it.
    return createFlow(__db, false, arrayOf("country_stats"), { _connection ->
      CountryStatsDaoImpl.queryAllOnConnection(_sql, _connection)
    })
  }

  /**
   * Public but not declared in CountryStatsDao, so callers holding only the abstract type reach it
   * through insert.
   */
  suspend fun insertIgnore(entity: CountryStats) {
    return performSuspending(__db, false, true, { _connection ->
      CountryStatsDaoImpl.insertIgnoreOnConnection(this, entity, _connection)
    })
  }

  suspend fun updateEntity(entity: CountryStats) {
    return performSuspending(__db, false, true, { _connection ->
      CountryStatsDaoImpl.updateOnConnection(this, entity, _connection)
    })
  }

  public companion object {
    /**
     * Empty because both columns bind and read as plain integers with no type converter.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()

    /**
     * Companion helpers take the DAO as this_ because they have no instance of their own. They can
     * read its private adapters because they sit in the same class.
     */
    private fun insertAllOnConnection(
      this_: CountryStatsDaoImpl,
      entities: List<CountryStats>,
      connection: SQLiteConnection,
    ) {
      this_.__insertOrReplaceAdapter.insert(connection, entities)
    }

    private fun insertIgnoreOnConnection(
      this_: CountryStatsDaoImpl,
      entity: CountryStats,
      connection: SQLiteConnection,
    ) {
      this_.__insertOrIgnoreAdapter.insert(connection, entity)
    }

    private fun queryAllOnConnection(sql: String, connection: SQLiteConnection): List<CountryStats> {
      // use closes the prepared statement when the block ends, including when reading throws.
      // Column indexes are looked up once, before the loop.
      connection.prepare(sql).use { _stmt ->
        val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "country_id")
        val _columnIndexOfCitiesCount: Int = getColumnIndexOrThrow(_stmt, "cities_count")
        val _result: MutableList<CountryStats> = mutableListOf<CountryStats>()
        while (_stmt.step()) {
          val _item: CountryStats
          val _tmpCountryId: Int
          // toInt keeps only the low 32 bits. For example, a stored 4294967297 reads back as 1.
          _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
          val _tmpCitiesCount: Int
          _tmpCitiesCount = _stmt.getLong(_columnIndexOfCitiesCount).toInt()
          _item = CountryStats(_tmpCountryId,_tmpCitiesCount)
          _result.add(_item)
        }
        return _result
      }
    }

    private fun updateOnConnection(
      this_: CountryStatsDaoImpl,
      entity: CountryStats,
      connection: SQLiteConnection,
    ) {
      this_.__updateAdapter.handle(connection, entity)
    }

    private fun updateAllOnConnection(
      this_: CountryStatsDaoImpl,
      entities: List<CountryStats>,
      connection: SQLiteConnection,
    ) {
      this_.__updateAdapter.handleMultiple(connection, entities)
    }
  }
}
