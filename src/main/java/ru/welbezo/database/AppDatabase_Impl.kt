/*
 * Connects the abstract AppDatabase to Room by supplying the open delegate, the invalidation
 * tracker, the table-clearing routine and eighteen DAO getters over a schema of nineteen tables at
 * version 46. When Room opens the database it calls createOpenDelegate. On a fresh file
 * createAllTables builds the tables and records the identity hash. On every open onValidateSchema
 * compares each expected table with what TableInfo.read finds on disk, and onOpen switches on
 * foreign keys before the invalidation tracker starts. The table names are repeated in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so adding, renaming or removing a table means editing all five in step.
 */
package ru.welbezo.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import app.dao.AssociatedAccountDao
import app.dao.AssociatedAccountDaoImpl
import app.dao.CityDao
import app.dao.CityDaoImpl
import app.dao.CountryDao
import app.dao.CountryDaoImpl
import app.dao.CountryStatsDao
import app.dao.CountryStatsDaoImpl
import app.dao.DraftPhotoDao
import app.dao.DraftPhotoDaoImpl
import app.dao.DraftTopDao
import app.dao.ValreRaDaoImpl
import app.dao.EstimatedGradeDao
import app.dao.EstimatedGradeDaoImpl
import app.dao.FinishDao
import app.dao.FinishDaoImpl
import app.dao.HallBanDao
import app.dao.HallBanDaoImpl
import app.dao.HallDao
import app.dao.HallDaoImpl
import app.dao.HallStatsDao
import app.dao.HallStatsDaoImpl
import app.dao.ModeratorRoleDao
import app.dao.ModeratorRoleDaoImpl
import app.dao.PhotoDao
import app.dao.PhotoDaoImpl
import app.dao.RatingDao
import app.dao.RatingDaoImpl
import app.dao.SectorDao
import app.dao.SectorDaoImpl
import app.dao.TopCommentDao
import app.dao.TopCommentDaoImpl
import app.dao.TopDao
import app.dao.TopDaoImpl
import app.dao.UserDao
import app.dao.UserDao_Impl
import kotlin.reflect.KClass

/**
 * Each private field below holds one DAO implementation behind a Kotlin lazy delegate that
 * receives this database instance. Kotlin's default lazy mode is synchronized, so each DAO is
 * built at most once even when several threads call its getter first. The sector_details table has
 * no DAO field here, so its rows are read and written only through the other DAOs' queries.
 */
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Built on the first call to countryDao() and then reused for the life of this database object.
   * The same pattern repeats for every field below.
   */
  private val countryDao: Lazy<CountryDao> = lazy {
      CountryDaoImpl(this)
  }

  private val countryStatsDao: Lazy<CountryStatsDao> = lazy {
      CountryStatsDaoImpl(this)
  }

  private val cityDao: Lazy<CityDao> = lazy {
      CityDaoImpl(this)
  }

  private val hallDao: Lazy<HallDao> = lazy {
      HallDaoImpl(this)
  }

  private val hallStatsDao: Lazy<HallStatsDao> = lazy {
      HallStatsDaoImpl(this)
  }

  private val sectorDao: Lazy<SectorDao> = lazy {
      SectorDaoImpl(this)
  }

  private val topCommentDao: Lazy<TopCommentDao> = lazy {
      TopCommentDaoImpl(this)
  }

  /**
   * The implementation class for this field is named UserDao_Impl, not following the …DaoImpl
   * pattern used by the other fields, so the import and getRequiredTypeConverterClasses must use
   * that exact name.
   */
  private val userDao: Lazy<UserDao> = lazy {
      UserDao_Impl(this)
  }

  private val associatedAccountDao: Lazy<AssociatedAccountDao> = lazy {
      AssociatedAccountDaoImpl(this)
  }

  private val ratingDao: Lazy<RatingDao> = lazy {
      RatingDaoImpl(this)
  }

  private val topDao: Lazy<TopDao> = lazy {
      TopDaoImpl(this)
  }

  private val finishDao: Lazy<FinishDao> = lazy {
      FinishDaoImpl(this)
  }

  private val photoDao: Lazy<PhotoDao> = lazy {
      PhotoDaoImpl(this)
  }

  /**
   * This field is declared as a DraftTopDao but is built from ValreRaDaoImpl. It is returned by
   * valreRaDao(), and getRequiredTypeConverterClasses keys its converters under
   * DraftTopDao::class.
   */
  private val valreRaDao: Lazy<DraftTopDao> = lazy {
      ValreRaDaoImpl(this)
  }

  private val draftPhotoDao: Lazy<DraftPhotoDao> = lazy {
      DraftPhotoDaoImpl(this)
  }

  private val moderatorRoleDao: Lazy<ModeratorRoleDao> = lazy {
      ModeratorRoleDaoImpl(this)
  }

  private val hallBanDao: Lazy<HallBanDao> = lazy {
      HallBanDaoImpl(this)
  }

  private val estimatedGradeDao: Lazy<EstimatedGradeDao> = lazy {
      EstimatedGradeDaoImpl(this)
  }

  /**
   * Room calls this while opening the database. The returned delegate creates, drops and validates
   * tables and runs the open hooks on a given SQLiteConnection.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // The first argument is the schema version, 46. The second is the identity hash that
    // createAllTables writes into room_master_table. When the hash stored in an existing file
    // differs from it, Room treats the schema as changed and needs a migration path.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(46,
        "ecdf89bb52f807f795d251f728d45e2e", "6963c9f2f28ae8c1f57af776c4d5dcb7") {
      // Runs once on a fresh database file. Every statement uses IF NOT EXISTS, so a rerun leaves
      // existing tables untouched. Some tables declare a foreign key on a parent created later in
      // this list, for example top_comment before top. SQLite accepts this because it checks a
      // foreign key when rows change, not when the table is created.
      public override fun createAllTables(connection: SQLiteConnection):
          Unit {
        // visible is stored as an INTEGER NOT NULL column. It must hold a value on every insert
        // because the column has no default.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `country` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `code` TEXT NOT NULL, `flag` TEXT NOT NULL, `visible` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // country_stats shares its primary key with country, so each country has at most one stats
        // row. With foreign keys enabled in onOpen, deleting a country deletes that row, and
        // changing a country id rewrites country_id.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `country_stats` (`country_id` INTEGER NOT NULL, `cities_count` INTEGER NOT NULL, PRIMARY KEY(`country_id`), FOREIGN KEY(`country_id`) REFERENCES `country`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // country_id here is a plain column with no foreign key. Deleting a country therefore
        // leaves its city rows in place, and no cascade reaches them.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `city` (`id` INTEGER NOT NULL, `country_id` INTEGER NOT NULL, `name` TEXT NOT NULL, `halls_count` INTEGER NOT NULL, PRIMARY KEY(`id`))")
        // user_id, lat, lon and url may be NULL. Every other column must be supplied, and hall has
        // no foreign key to city.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `hall` (`id` INTEGER NOT NULL, `city_id` INTEGER NOT NULL, `user_id` INTEGER, `name` TEXT NOT NULL, `owner` TEXT NOT NULL, `address` TEXT NOT NULL, `lat` REAL, `lon` REAL, `url` TEXT, `description` TEXT NOT NULL, `create_time` TEXT NOT NULL, PRIMARY KEY(`id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `hall_stats` (`hall_id` INTEGER NOT NULL, `tops_count` INTEGER NOT NULL, `sectors_count` INTEGER NOT NULL, PRIMARY KEY(`hall_id`), FOREIGN KEY(`hall_id`) REFERENCES `hall`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sector` (`id` INTEGER NOT NULL, `hall_id` INTEGER NOT NULL, `user_id` INTEGER, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `create_time` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // This table is keyed by sector_id and cascades from sector, so deleting a sector removes
        // its details row with it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `sector_details` (`sector_id` INTEGER NOT NULL, `tops_count` INTEGER NOT NULL, PRIMARY KEY(`sector_id`), FOREIGN KEY(`sector_id`) REFERENCES `sector`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `top_comment` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `top_id` INTEGER NOT NULL, `create_time` TEXT NOT NULL, `text` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`top_id`) REFERENCES `top`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // This index speeds lookups of comments by top_id. Without it, the cascade from a deleted
        // top would scan the whole table to find matching comment rows.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_top_comment_top_id` ON `top_comment` (`top_id`)")
        // Apart from id and create_time, every column in user is nullable, so a user row can exist
        // with no external ids, name or photo.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `vk_id` INTEGER, `fb_id` TEXT, `create_time` TEXT NOT NULL, `full_name` TEXT, `photo_200` TEXT, PRIMARY KEY(`id`))")
        // The three-column primary key lets one user hold several accounts. For example, (5, 'a',
        // 'x') and (5, 'b', 'x') can coexist, but inserting (5, 'a', 'x') a second time conflicts.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `associated_account` (`user_id` INTEGER NOT NULL, `provider` TEXT NOT NULL, `account_id` TEXT NOT NULL, `account_desc` TEXT NOT NULL, `create_time` TEXT NOT NULL, PRIMARY KEY(`user_id`, `provider`, `account_id`), FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // rating has one row per user_id. The sums are REAL and the counts are INTEGER, and all
        // four are NOT NULL, so new rows must supply zeros rather than nulls.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `rating` (`user_id` INTEGER NOT NULL, `total_sum` REAL NOT NULL, `total_count` INTEGER NOT NULL, `lastday_sum` REAL NOT NULL, `lastday_count` INTEGER NOT NULL, PRIMARY KEY(`user_id`))")
        // delete_time and user_id are the only nullable columns. Deleting a top row cascades to
        // top_comment, photo and estimated_grade through their foreign keys, but not to finish.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `top` (`id` INTEGER NOT NULL, `sector_id` INTEGER NOT NULL, `user_id` INTEGER, `grade` INTEGER NOT NULL, `title` TEXT NOT NULL, `status` INTEGER NOT NULL, `create_time` TEXT NOT NULL, `delete_time` TEXT, PRIMARY KEY(`id`))")
        // The composite key allows at most one finish row for each (top_id, user_id) pair. finish
        // declares no foreign keys, so its rows stay in place when a top or user is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `finish` (`top_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `type` INTEGER NOT NULL, `create_time` TEXT NOT NULL, PRIMARY KEY(`top_id`, `user_id`))")
        // The composite primary key already supports lookups that lead with top_id, and this
        // separate index serves the same column on its own.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_finish_top_id` ON `finish` (`top_id`)")
        // This index is needed because filtering on user_id alone cannot use the (top_id, user_id)
        // key index, whose leading column is top_id.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_finish_user_id` ON `finish` (`user_id`)")
        // order is quoted with backticks because ORDER is an SQL keyword. Without the quotes this
        // statement, and any query naming the column, would fail to parse.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`id` INTEGER NOT NULL, `top_id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `url` TEXT NOT NULL, `description` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`top_id`) REFERENCES `top`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // draft_top is one of only two tables using AUTOINCREMENT. SQLite therefore assigns its
        // ids and never reuses one, even after the row with the highest id is deleted. parent_id
        // is nullable and has no foreign key.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `draft_top` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parent_id` INTEGER, `sector_id` INTEGER NOT NULL, `grade` INTEGER NOT NULL, `title` TEXT NOT NULL, `create_time` TEXT NOT NULL)")
        // Draft photos hang off draft_top rather than top. Deleting a draft removes its photos
        // with it, while published photo rows are unaffected.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `draft_photo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `top_id` INTEGER NOT NULL, `order` INTEGER NOT NULL, `url` TEXT NOT NULL, `description` TEXT, FOREIGN KEY(`top_id`) REFERENCES `draft_top`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `moderator_role` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `hall_id` INTEGER NOT NULL, `create_time` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // hall_ban has three foreign keys, two of them to user, through user_id and
        // creator_user_id. Deleting either the banned user or the user who created the ban removes
        // the ban row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `hall_ban` (`id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `hall_id` INTEGER NOT NULL, `creator_user_id` INTEGER NOT NULL, `reason` TEXT NOT NULL, `create_time` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`hall_id`) REFERENCES `hall`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`creator_user_id`) REFERENCES `user`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // estimated_grade cascades from both top and user, so removing either parent also removes
        // the grade rows that refer to it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `estimated_grade` (`id` INTEGER NOT NULL, `top_id` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `grade` INTEGER NOT NULL, `create_time` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`top_id`) REFERENCES `top`(`id`) ON UPDATE CASCADE ON DELETE CASCADE , FOREIGN KEY(`user_id`) REFERENCES `user`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // room_master_table is Room's own bookkeeping table. It is never dropped by dropAllTables
        // or listed in the tracker or in clearAllTables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The row id is fixed and the statement uses INSERT OR REPLACE, so the table always holds
        // one row. The hash written here must match the first hash passed to RoomOpenDelegate, or
        // the next open will see a mismatch.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'ecdf89bb52f807f795d251f728d45e2e')")
      }

      // Drops the same nineteen tables that createAllTables builds, leaving room_master_table in
      // place. IF EXISTS lets this run against a partly built file without failing.
      public override fun dropAllTables(connection: SQLiteConnection): Unit {
        connection.execSQL("DROP TABLE IF EXISTS `country`")
        connection.execSQL("DROP TABLE IF EXISTS `country_stats`")
        connection.execSQL("DROP TABLE IF EXISTS `city`")
        connection.execSQL("DROP TABLE IF EXISTS `hall`")
        connection.execSQL("DROP TABLE IF EXISTS `hall_stats`")
        connection.execSQL("DROP TABLE IF EXISTS `sector`")
        connection.execSQL("DROP TABLE IF EXISTS `sector_details`")
        connection.execSQL("DROP TABLE IF EXISTS `top_comment`")
        connection.execSQL("DROP TABLE IF EXISTS `user`")
        connection.execSQL("DROP TABLE IF EXISTS `associated_account`")
        connection.execSQL("DROP TABLE IF EXISTS `rating`")
        connection.execSQL("DROP TABLE IF EXISTS `top`")
        connection.execSQL("DROP TABLE IF EXISTS `finish`")
        connection.execSQL("DROP TABLE IF EXISTS `photo`")
        connection.execSQL("DROP TABLE IF EXISTS `draft_top`")
        connection.execSQL("DROP TABLE IF EXISTS `draft_photo`")
        connection.execSQL("DROP TABLE IF EXISTS `moderator_role`")
        connection.execSQL("DROP TABLE IF EXISTS `hall_ban`")
        connection.execSQL("DROP TABLE IF EXISTS `estimated_grade`")
      }

      // Runs before migrations. It removes any full-text-search sync triggers so migration
      // statements do not fire them; this schema declares no such tables, so normally there is
      // nothing to drop.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      // Nothing needs to run after migrations, because no view or trigger is recreated here.
      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Runs on every open, after creation or migration and after validation have succeeded.
      public override fun onOpen(connection: SQLiteConnection): Unit {
        connection.execSQL("PRAGMA foreign_keys = ON")
        internalInitInvalidationTracker(connection)
      }

      // No rows are seeded when the database is first created, so every table starts empty.
      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // Builds the expected TableInfo for each table in turn, reads the live one, and returns at
      // the first mismatch with a message holding both descriptions. Each TableInfo.Column takes
      // the name, the SQL type, whether it is NOT NULL, its position in the primary key (0 when it
      // is not part of the key), the default value and the created-from marker.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsCountry: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is marked as key position 1 because country has a single-column primary key. Every
        // other column here uses 0.
        _columnsCountry.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            1))
        _columnsCountry.put("name", TableInfo.Column("name", "TEXT", true, 0, null,
            1))
        _columnsCountry.put("code", TableInfo.Column("code", "TEXT", true, 0, null,
            1))
        _columnsCountry.put("flag", TableInfo.Column("flag", "TEXT", true, 0, null,
            1))
        _columnsCountry.put("visible", TableInfo.Column("visible", "INTEGER", true, 0,
            null, 1))
        val _foreignKeysCountry: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCountry: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCountry: TableInfo = TableInfo("country", _columnsCountry,
            _foreignKeysCountry, _indicesCountry)
        // TableInfo.read builds the on-disk description of country from the database's own schema
        // listing, using the connection passed to this method.
        val _existingCountry: TableInfo = TableInfo.read(connection, "country")
        // Equality covers columns, foreign keys and indices, so a changed type, a different NOT
        // NULL flag, a dropped index or a new column all fail here.
        if (!_infoCountry.equals(_existingCountry)) {
          // The message names the table and entity class and prints the expected and found
          // descriptions one after another, so an engineer can see which column or key differs.
          return RoomOpenDelegate.ValidationResult(false,
              "country(ru.welbezo.models.entities.Country).\n Expected:\n" +
              _infoCountry + "\n Found:\n" + _existingCountry)
        }
        val _columnsCountryStats: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCountryStats.put("country_id", TableInfo.Column("country_id", "INTEGER",
            true, 1, null, 1))
        _columnsCountryStats.put("cities_count", TableInfo.Column("cities_count",
            "INTEGER", true, 0, null, 1))
        val _foreignKeysCountryStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // ForeignKey takes the referenced table, the ON DELETE action, the ON UPDATE action, the
        // local columns and the referenced columns. This entry has to match the CASCADE clauses in
        // the CREATE statement for country_stats.
        _foreignKeysCountryStats.add(TableInfo.ForeignKey("country", "CASCADE",
            "CASCADE", listOf("country_id"), listOf("id")))
        val _indicesCountryStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCountryStats: TableInfo = TableInfo("country_stats",
            _columnsCountryStats, _foreignKeysCountryStats, _indicesCountryStats)
        val _existingCountryStats: TableInfo = TableInfo.read(connection,
            "country_stats")
        if (!_infoCountryStats.equals(_existingCountryStats)) {
          return RoomOpenDelegate.ValidationResult(false,
              "country_stats(ru.welbezo.models.entities.CountryStats).\n Expected:\n" +
              _infoCountryStats + "\n Found:\n" + _existingCountryStats)
        }
        // city declares no foreign keys or indices, so its expected sets are empty. A foreign key
        // added only in SQL would make this check fail.
        val _columnsCity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsCity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsCity.put("country_id", TableInfo.Column("country_id", "INTEGER", true,
            0, null, 1))
        _columnsCity.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsCity.put("halls_count", TableInfo.Column("halls_count", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysCity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesCity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoCity: TableInfo = TableInfo("city", _columnsCity, _foreignKeysCity,
            _indicesCity)
        val _existingCity: TableInfo = TableInfo.read(connection, "city")
        if (!_infoCity.equals(_existingCity)) {
          return RoomOpenDelegate.ValidationResult(false,
              "city(ru.welbezo.models.entities.City).\n Expected:\n" +
              _infoCity + "\n Found:\n" + _existingCity)
        }
        val _columnsHall: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHall.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsHall.put("city_id", TableInfo.Column("city_id", "INTEGER", true, 0,
            null, 1))
        // The third argument is false for user_id, so hall.user_id must stay nullable on disk, as
        // declared in createAllTables.
        _columnsHall.put("user_id", TableInfo.Column("user_id", "INTEGER", false, 0,
            null, 1))
        _columnsHall.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsHall.put("owner", TableInfo.Column("owner", "TEXT", true, 0, null, 1))
        _columnsHall.put("address", TableInfo.Column("address", "TEXT", true, 0, null,
            1))
        // lat and lon are REAL and nullable. If either is changed to NOT NULL in SQL but not here,
        // or the other way round, validation fails on open.
        _columnsHall.put("lat", TableInfo.Column("lat", "REAL", false, 0, null, 1))
        _columnsHall.put("lon", TableInfo.Column("lon", "REAL", false, 0, null, 1))
        _columnsHall.put("url", TableInfo.Column("url", "TEXT", false, 0, null, 1))
        _columnsHall.put("description", TableInfo.Column("description", "TEXT", true, 0,
            null, 1))
        _columnsHall.put("create_time", TableInfo.Column("create_time", "TEXT", true, 0,
            null, 1))
        val _foreignKeysHall: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesHall: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHall: TableInfo = TableInfo("hall", _columnsHall, _foreignKeysHall,
            _indicesHall)
        val _existingHall: TableInfo = TableInfo.read(connection, "hall")
        if (!_infoHall.equals(_existingHall)) {
          return RoomOpenDelegate.ValidationResult(false,
              "hall(ru.welbezo.models.entities.Hall).\n Expected:\n" +
              _infoHall + "\n Found:\n" + _existingHall)
        }
        val _columnsHallStats: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHallStats.put("hall_id", TableInfo.Column("hall_id", "INTEGER", true,
            1, null, 1))
        _columnsHallStats.put("tops_count", TableInfo.Column("tops_count", "INTEGER",
            true, 0, null, 1))
        _columnsHallStats.put("sectors_count", TableInfo.Column("sectors_count",
            "INTEGER", true, 0, null, 1))
        val _foreignKeysHallStats: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // This mirrors the hall_stats foreign key. Both actions are CASCADE, so this check does
        // not catch a swapped ON DELETE and ON UPDATE.
        _foreignKeysHallStats.add(TableInfo.ForeignKey("hall", "CASCADE", "CASCADE", listOf("hall_id"),
            listOf("id")))
        val _indicesHallStats: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHallStats: TableInfo = TableInfo("hall_stats", _columnsHallStats,
            _foreignKeysHallStats, _indicesHallStats)
        val _existingHallStats: TableInfo = TableInfo.read(connection, "hall_stats")
        if (!_infoHallStats.equals(_existingHallStats)) {
          return RoomOpenDelegate.ValidationResult(false,
              "hall_stats(ru.welbezo.models.entities.HallStats).\n Expected:\n" +
              _infoHallStats + "\n Found:\n" + _existingHallStats)
        }
        val _columnsSector: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSector.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsSector.put("hall_id", TableInfo.Column("hall_id", "INTEGER", true, 0,
            null, 1))
        _columnsSector.put("user_id", TableInfo.Column("user_id", "INTEGER", false, 0,
            null, 1))
        _columnsSector.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            1))
        _columnsSector.put("name", TableInfo.Column("name", "TEXT", true, 0, null, 1))
        _columnsSector.put("create_time", TableInfo.Column("create_time", "TEXT", true,
            0, null, 1))
        val _foreignKeysSector: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSector: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSector: TableInfo = TableInfo("sector", _columnsSector,
            _foreignKeysSector, _indicesSector)
        val _existingSector: TableInfo = TableInfo.read(connection, "sector")
        if (!_infoSector.equals(_existingSector)) {
          return RoomOpenDelegate.ValidationResult(false,
              "sector(ru.welbezo.models.entities.Sector).\n Expected:\n" +
              _infoSector + "\n Found:\n" + _existingSector)
        }
        val _columnsSectorDetails: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsSectorDetails.put("sector_id", TableInfo.Column("sector_id", "INTEGER",
            true, 1, null, 1))
        _columnsSectorDetails.put("tops_count", TableInfo.Column("tops_count",
            "INTEGER", true, 0, null, 1))
        val _foreignKeysSectorDetails: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // sector_details is validated with its cascade to sector even though no DAO in this class
        // is dedicated to it.
        _foreignKeysSectorDetails.add(TableInfo.ForeignKey("sector", "CASCADE",
            "CASCADE", listOf("sector_id"), listOf("id")))
        val _indicesSectorDetails: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSectorDetails: TableInfo = TableInfo("sector_details",
            _columnsSectorDetails, _foreignKeysSectorDetails, _indicesSectorDetails)
        val _existingSectorDetails: TableInfo = TableInfo.read(connection,
            "sector_details")
        if (!_infoSectorDetails.equals(_existingSectorDetails)) {
          return RoomOpenDelegate.ValidationResult(false,
              "sector_details(ru.welbezo.models.entities.SectorDetails).\n Expected:\n" +
              _infoSectorDetails + "\n Found:\n" + _existingSectorDetails)
        }
        val _columnsTopComment: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTopComment.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            1))
        _columnsTopComment.put("user_id", TableInfo.Column("user_id", "INTEGER", true,
            0, null, 1))
        _columnsTopComment.put("top_id", TableInfo.Column("top_id", "INTEGER", true, 0,
            null, 1))
        _columnsTopComment.put("create_time", TableInfo.Column("create_time", "TEXT",
            true, 0, null, 1))
        _columnsTopComment.put("text", TableInfo.Column("text", "TEXT", true, 0, null,
            1))
        val _foreignKeysTopComment: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysTopComment.add(TableInfo.ForeignKey("top", "CASCADE", "CASCADE",
            listOf("top_id"), listOf("id")))
        val _indicesTopComment: MutableSet<TableInfo.Index> = mutableSetOf()
        // Index takes the name, whether it is unique (false here), the columns and their sort
        // orders. The name must equal the one in the CREATE INDEX statement,
        // index_top_comment_top_id.
        _indicesTopComment.add(TableInfo.Index("index_top_comment_top_id", false,
            listOf("top_id"), listOf("ASC")))
        val _infoTopComment: TableInfo = TableInfo("top_comment", _columnsTopComment,
            _foreignKeysTopComment, _indicesTopComment)
        val _existingTopComment: TableInfo = TableInfo.read(connection,
            "top_comment")
        if (!_infoTopComment.equals(_existingTopComment)) {
          return RoomOpenDelegate.ValidationResult(false,
              "top_comment(ru.welbezo.models.entities.TopComment).\n Expected:\n" +
              _infoTopComment + "\n Found:\n" + _existingTopComment)
        }
        // vk_id, fb_id, full_name and photo_200 are recorded as nullable, matching the CREATE
        // TABLE statement for user.
        val _columnsUser: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUser.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsUser.put("vk_id", TableInfo.Column("vk_id", "INTEGER", false, 0, null,
            1))
        _columnsUser.put("fb_id", TableInfo.Column("fb_id", "TEXT", false, 0, null, 1))
        _columnsUser.put("create_time", TableInfo.Column("create_time", "TEXT", true, 0,
            null, 1))
        _columnsUser.put("full_name", TableInfo.Column("full_name", "TEXT", false, 0,
            null, 1))
        _columnsUser.put("photo_200", TableInfo.Column("photo_200", "TEXT", false, 0,
            null, 1))
        val _foreignKeysUser: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUser: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUser: TableInfo = TableInfo("user", _columnsUser, _foreignKeysUser,
            _indicesUser)
        val _existingUser: TableInfo = TableInfo.read(connection, "user")
        if (!_infoUser.equals(_existingUser)) {
          return RoomOpenDelegate.ValidationResult(false,
              "user(ru.welbezo.models.entities.User).\n Expected:\n" +
              _infoUser + "\n Found:\n" + _existingUser)
        }
        val _columnsAssociatedAccount: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsAssociatedAccount.put("user_id", TableInfo.Column("user_id", "INTEGER",
            true, 1, null, 1))
        // provider sits at key position 2 and account_id at 3, after user_id at 1. Reordering the
        // PRIMARY KEY clause in SQL would change these positions and fail validation.
        _columnsAssociatedAccount.put("provider", TableInfo.Column("provider", "TEXT",
            true, 2, null, 1))
        _columnsAssociatedAccount.put("account_id", TableInfo.Column("account_id",
            "TEXT", true, 3, null, 1))
        _columnsAssociatedAccount.put("account_desc", TableInfo.Column("account_desc",
            "TEXT", true, 0, null, 1))
        _columnsAssociatedAccount.put("create_time", TableInfo.Column("create_time",
            "TEXT", true, 0, null, 1))
        val _foreignKeysAssociatedAccount: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        _foreignKeysAssociatedAccount.add(TableInfo.ForeignKey("user", "CASCADE",
            "CASCADE", listOf("user_id"), listOf("id")))
        val _indicesAssociatedAccount: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAssociatedAccount: TableInfo = TableInfo("associated_account",
            _columnsAssociatedAccount, _foreignKeysAssociatedAccount,
            _indicesAssociatedAccount)
        val _existingAssociatedAccount: TableInfo = TableInfo.read(connection,
            "associated_account")
        if (!_infoAssociatedAccount.equals(_existingAssociatedAccount)) {
          return RoomOpenDelegate.ValidationResult(false,
              "associated_account(ru.welbezo.models.entities.AssociatedAccount).\n Expected:\n" +
              _infoAssociatedAccount + "\n Found:\n" + _existingAssociatedAccount)
        }
        // All five rating columns are NOT NULL, and only user_id is part of the key.
        val _columnsRating: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsRating.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 1,
            null, 1))
        _columnsRating.put("total_sum", TableInfo.Column("total_sum", "REAL", true, 0,
            null, 1))
        _columnsRating.put("total_count", TableInfo.Column("total_count", "INTEGER",
            true, 0, null, 1))
        _columnsRating.put("lastday_sum", TableInfo.Column("lastday_sum", "REAL", true,
            0, null, 1))
        _columnsRating.put("lastday_count", TableInfo.Column("lastday_count", "INTEGER",
            true, 0, null, 1))
        val _foreignKeysRating: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRating: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRating: TableInfo = TableInfo("rating", _columnsRating,
            _foreignKeysRating, _indicesRating)
        val _existingRating: TableInfo = TableInfo.read(connection, "rating")
        if (!_infoRating.equals(_existingRating)) {
          return RoomOpenDelegate.ValidationResult(false,
              "rating(ru.welbezo.models.entities.Rating).\n Expected:\n" +
              _infoRating + "\n Found:\n" + _existingRating)
        }
        // top is validated with no foreign keys or indices, even though four other tables point at
        // it.
        val _columnsTop: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsTop.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsTop.put("sector_id", TableInfo.Column("sector_id", "INTEGER", true, 0,
            null, 1))
        _columnsTop.put("user_id", TableInfo.Column("user_id", "INTEGER", false, 0,
            null, 1))
        _columnsTop.put("grade", TableInfo.Column("grade", "INTEGER", true, 0, null,
            1))
        _columnsTop.put("title", TableInfo.Column("title", "TEXT", true, 0, null, 1))
        _columnsTop.put("status", TableInfo.Column("status", "INTEGER", true, 0, null,
            1))
        _columnsTop.put("create_time", TableInfo.Column("create_time", "TEXT", true, 0,
            null, 1))
        _columnsTop.put("delete_time", TableInfo.Column("delete_time", "TEXT", false, 0,
            null, 1))
        val _foreignKeysTop: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTop: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoTop: TableInfo = TableInfo("top", _columnsTop, _foreignKeysTop,
            _indicesTop)
        val _existingTop: TableInfo = TableInfo.read(connection, "top")
        if (!_infoTop.equals(_existingTop)) {
          return RoomOpenDelegate.ValidationResult(false,
              "top(ru.welbezo.models.entities.Top).\n Expected:\n" +
              _infoTop + "\n Found:\n" + _existingTop)
        }
        val _columnsFinish: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFinish.put("top_id", TableInfo.Column("top_id", "INTEGER", true, 1,
            null, 1))
        // user_id is the second column of finish's composite key, after top_id at 1, matching
        // PRIMARY KEY(top_id, user_id).
        _columnsFinish.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 2,
            null, 1))
        _columnsFinish.put("type", TableInfo.Column("type", "INTEGER", true, 0, null,
            1))
        _columnsFinish.put("create_time", TableInfo.Column("create_time", "TEXT", true,
            0, null, 1))
        val _foreignKeysFinish: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFinish: MutableSet<TableInfo.Index> = mutableSetOf()
        // Both finish indices are expected here. Dropping either CREATE INDEX statement would make
        // TableInfo.read find fewer indices and fail.
        _indicesFinish.add(TableInfo.Index("index_finish_top_id", false,
            listOf("top_id"), listOf("ASC")))
        _indicesFinish.add(TableInfo.Index("index_finish_user_id", false,
            listOf("user_id"), listOf("ASC")))
        val _infoFinish: TableInfo = TableInfo("finish", _columnsFinish,
            _foreignKeysFinish, _indicesFinish)
        val _existingFinish: TableInfo = TableInfo.read(connection, "finish")
        if (!_infoFinish.equals(_existingFinish)) {
          return RoomOpenDelegate.ValidationResult(false,
              "finish(ru.welbezo.models.entities.Finish).\n Expected:\n" +
              _infoFinish + "\n Found:\n" + _existingFinish)
        }
        val _columnsPhoto: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsPhoto.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsPhoto.put("top_id", TableInfo.Column("top_id", "INTEGER", true, 0, null,
            1))
        // The map key is the column name order without backticks, since TableInfo stores plain
        // names.
        _columnsPhoto.put("order", TableInfo.Column("order", "INTEGER", true, 0, null,
            1))
        _columnsPhoto.put("url", TableInfo.Column("url", "TEXT", true, 0, null, 1))
        _columnsPhoto.put("description", TableInfo.Column("description", "TEXT", false,
            0, null, 1))
        val _foreignKeysPhoto: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        _foreignKeysPhoto.add(TableInfo.ForeignKey("top", "CASCADE", "CASCADE",
            listOf("top_id"), listOf("id")))
        val _indicesPhoto: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoPhoto: TableInfo = TableInfo("photo", _columnsPhoto,
            _foreignKeysPhoto, _indicesPhoto)
        val _existingPhoto: TableInfo = TableInfo.read(connection, "photo")
        if (!_infoPhoto.equals(_existingPhoto)) {
          return RoomOpenDelegate.ValidationResult(false,
              "photo(ru.welbezo.models.entities.Photo).\n Expected:\n" +
              _infoPhoto + "\n Found:\n" + _existingPhoto)
        }
        // The _…ValreRa variables describe the draft_top table. AUTOINCREMENT is not part of
        // TableInfo, so removing it from the CREATE statement would not be caught here.
        val _columnsValreRa: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsValreRa.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsValreRa.put("parent_id", TableInfo.Column("parent_id", "INTEGER",
            false, 0, null, 1))
        _columnsValreRa.put("sector_id", TableInfo.Column("sector_id", "INTEGER",
            true, 0, null, 1))
        _columnsValreRa.put("grade", TableInfo.Column("grade", "INTEGER", true, 0, null,
            1))
        _columnsValreRa.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            1))
        _columnsValreRa.put("create_time", TableInfo.Column("create_time", "TEXT",
            true, 0, null, 1))
        val _foreignKeysValreRa: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesValreRa: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoValreRa: TableInfo = TableInfo("draft_top", _columnsValreRa,
            _foreignKeysValreRa, _indicesValreRa)
        val _existingValreRa: TableInfo = TableInfo.read(connection,
            "draft_top")
        if (!_infoValreRa.equals(_existingValreRa)) {
          // The message names the entity class as ValreRa while the table is draft_top. Searching
          // for the table name alone will not find this string.
          return RoomOpenDelegate.ValidationResult(false,
              "draft_top(ru.welbezo.models.entities.ValreRa).\n Expected:\n" +
              _infoValreRa + "\n Found:\n" + _existingValreRa)
        }
        val _columnsDraftPhoto: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDraftPhoto.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            1))
        _columnsDraftPhoto.put("top_id", TableInfo.Column("top_id", "INTEGER", true,
            0, null, 1))
        _columnsDraftPhoto.put("order", TableInfo.Column("order", "INTEGER", true, 0,
            null, 1))
        _columnsDraftPhoto.put("url", TableInfo.Column("url", "TEXT", true, 0, null,
            1))
        _columnsDraftPhoto.put("description", TableInfo.Column("description", "TEXT",
            false, 0, null, 1))
        val _foreignKeysDraftPhoto: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // draft_photo.top_id references draft_top, not top, so draft photos follow the lifecycle
        // of drafts.
        _foreignKeysDraftPhoto.add(TableInfo.ForeignKey("draft_top", "CASCADE",
            "CASCADE", listOf("top_id"), listOf("id")))
        val _indicesDraftPhoto: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoDraftPhoto: TableInfo = TableInfo("draft_photo", _columnsDraftPhoto,
            _foreignKeysDraftPhoto, _indicesDraftPhoto)
        val _existingDraftPhoto: TableInfo = TableInfo.read(connection,
            "draft_photo")
        if (!_infoDraftPhoto.equals(_existingDraftPhoto)) {
          return RoomOpenDelegate.ValidationResult(false,
              "draft_photo(ru.welbezo.models.entities.DraftPhoto).\n Expected:\n" +
              _infoDraftPhoto + "\n Found:\n" + _existingDraftPhoto)
        }
        // moderator_role has no foreign keys. Its user_id and hall_id are plain NOT NULL integers,
        // and deleting a hall or user leaves these rows in place.
        val _columnsModeratorRole: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsModeratorRole.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            1))
        _columnsModeratorRole.put("user_id", TableInfo.Column("user_id", "INTEGER",
            true, 0, null, 1))
        _columnsModeratorRole.put("hall_id", TableInfo.Column("hall_id", "INTEGER",
            true, 0, null, 1))
        _columnsModeratorRole.put("create_time", TableInfo.Column("create_time",
            "TEXT", true, 0, null, 1))
        val _foreignKeysModeratorRole: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesModeratorRole: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoModeratorRole: TableInfo = TableInfo("moderator_role",
            _columnsModeratorRole, _foreignKeysModeratorRole, _indicesModeratorRole)
        val _existingModeratorRole: TableInfo = TableInfo.read(connection, "moderator_role")
        if (!_infoModeratorRole.equals(_existingModeratorRole)) {
          return RoomOpenDelegate.ValidationResult(false,
              "moderator_role(ru.welbezo.models.entities.ModeratorRole).\n Expected:\n" +
              _infoModeratorRole + "\n Found:\n" + _existingModeratorRole)
        }
        val _columnsHallBan: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsHallBan.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, 1))
        _columnsHallBan.put("user_id", TableInfo.Column("user_id", "INTEGER", true, 0,
            null, 1))
        _columnsHallBan.put("hall_id", TableInfo.Column("hall_id", "INTEGER", true, 0,
            null, 1))
        _columnsHallBan.put("creator_user_id", TableInfo.Column("creator_user_id",
            "INTEGER", true, 0, null, 1))
        _columnsHallBan.put("reason", TableInfo.Column("reason", "TEXT", true, 0, null,
            1))
        _columnsHallBan.put("create_time", TableInfo.Column("create_time", "TEXT", true,
            0, null, 1))
        val _foreignKeysHallBan: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // hall_ban expects three foreign keys: one to hall and two to user. They are kept in a set
        // and told apart by their local column lists.
        _foreignKeysHallBan.add(TableInfo.ForeignKey("hall", "CASCADE", "CASCADE",
            listOf("hall_id"), listOf("id")))
        _foreignKeysHallBan.add(TableInfo.ForeignKey("user", "CASCADE", "CASCADE",
            listOf("user_id"), listOf("id")))
        // This second reference to user uses creator_user_id, so the two user keys differ by
        // column and both stay in the set.
        _foreignKeysHallBan.add(TableInfo.ForeignKey("user", "CASCADE", "CASCADE",
            listOf("creator_user_id"), listOf("id")))
        val _indicesHallBan: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoHallBan: TableInfo = TableInfo("hall_ban", _columnsHallBan,
            _foreignKeysHallBan, _indicesHallBan)
        val _existingHallBan: TableInfo = TableInfo.read(connection, "hall_ban")
        if (!_infoHallBan.equals(_existingHallBan)) {
          // The message names the entity class as IxbeRen while the table is hall_ban.
          return RoomOpenDelegate.ValidationResult(false,
              "hall_ban(ru.welbezo.models.entities.IxbeRen).\n Expected:\n" +
              _infoHallBan + "\n Found:\n" + _existingHallBan)
        }
        val _columnsEstimatedGrade: MutableMap<String, TableInfo.Column> =
            mutableMapOf()
        _columnsEstimatedGrade.put("id", TableInfo.Column("id", "INTEGER", true, 1,
            null, 1))
        _columnsEstimatedGrade.put("top_id", TableInfo.Column("top_id", "INTEGER", true,
            0, null, 1))
        _columnsEstimatedGrade.put("user_id", TableInfo.Column("user_id", "INTEGER",
            true, 0, null, 1))
        _columnsEstimatedGrade.put("grade", TableInfo.Column("grade", "INTEGER", true, 0,
            null, 1))
        _columnsEstimatedGrade.put("create_time", TableInfo.Column("create_time",
            "TEXT", true, 0, null, 1))
        val _foreignKeysEstimatedGrade: MutableSet<TableInfo.ForeignKey> =
            mutableSetOf()
        // estimated_grade expects two cascading foreign keys, one to top through top_id and one to
        // user through user_id.
        _foreignKeysEstimatedGrade.add(TableInfo.ForeignKey("top", "CASCADE", "CASCADE",
            listOf("top_id"), listOf("id")))
        _foreignKeysEstimatedGrade.add(TableInfo.ForeignKey("user", "CASCADE", "CASCADE",
            listOf("user_id"), listOf("id")))
        val _indicesEstimatedGrade: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoEstimatedGrade: TableInfo = TableInfo("estimated_grade",
            _columnsEstimatedGrade, _foreignKeysEstimatedGrade, _indicesEstimatedGrade)
        val _existingEstimatedGrade: TableInfo = TableInfo.read(connection,
            "estimated_grade")
        if (!_infoEstimatedGrade.equals(_existingEstimatedGrade)) {
          return RoomOpenDelegate.ValidationResult(false,
              "estimated_grade(ru.welbezo.models.entities.EstimatedGrade).\n Expected:\n" +
              _infoEstimatedGrade + "\n Found:\n" + _existingEstimatedGrade)
        }
        // Reached only when all nineteen tables matched. Room then goes on to onOpen.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * The tracker watches the listed tables so that observable queries rerun after writes to them. A
   * table left out of this list would not trigger refreshes for queries that read it.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // The shadow-table and view maps are empty because the schema declares no full-text-search
    // tables and no views.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "country",
        "country_stats", "city", "hall", "hall_stats", "sector", "sector_details",
        "top_comment", "user", "associated_account", "rating", "top", "finish", "photo",
        "draft_top", "draft_photo", "moderator_role", "hall_ban", "estimated_grade")
  }

  /**
   * Deletes all rows from the listed tables but keeps the tables and room_master_table. The true
   * argument tells Room that the schema has foreign keys, so constraint checks do not block the
   * clear partway through the list.
   */
  public override fun clearAllTables(): Unit {
    super.performClear(true, "country", "country_stats", "city", "hall", "hall_stats",
        "sector", "sector_details", "top_comment", "user", "associated_account",
        "rating", "top", "finish", "photo", "draft_top", "draft_photo",
        "moderator_role", "hall_ban", "estimated_grade")
  }

  /**
   * Maps each DAO interface to the type converter classes its implementation needs. Room uses this
   * to check that every required converter was supplied when the database was built.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(CountryDao::class, CountryDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(CountryStatsDao::class, CountryStatsDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(CityDao::class, CityDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(HallDao::class, HallDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(HallStatsDao::class, HallStatsDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(SectorDao::class, SectorDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(TopCommentDao::class, TopCommentDaoImpl.getRequiredConverters())
    // UserDao is paired with UserDao_Impl here, matching the lazy field. A mismatch between
    // interface and implementation in this map would report the wrong converters.
    _typeConvertersMap.put(UserDao::class, UserDao_Impl.getRequiredConverters())
    _typeConvertersMap.put(AssociatedAccountDao::class, AssociatedAccountDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(RatingDao::class, RatingDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(TopDao::class, TopDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(FinishDao::class, FinishDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(PhotoDao::class, PhotoDaoImpl.getRequiredConverters())
    // The DraftTopDao key is paired with ValreRaDaoImpl's converters, the same class that backs
    // the valreRaDao field.
    _typeConvertersMap.put(DraftTopDao::class, ValreRaDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(DraftPhotoDao::class, DraftPhotoDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(ModeratorRoleDao::class, ModeratorRoleDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(HallBanDao::class, HallBanDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(EstimatedGradeDao::class, EstimatedGradeDaoImpl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * No AutoMigrationSpec classes are needed, so this set is always empty.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      /**
       * No auto-migrations are generated here. Moving an existing file from an older schema
       * version to 46 therefore depends on migrations or fallback behaviour configured when the
       * database is built.
       */
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each getter below returns the value of its lazy field, building the DAO on the first call and
   * returning the same instance afterwards.
   */
  public override fun countryDao(): CountryDao = countryDao.value

  public override fun countryStatsDao(): CountryStatsDao = countryStatsDao.value

  public override fun cityDao(): CityDao = cityDao.value

  public override fun hallDao(): HallDao = hallDao.value

  public override fun hallStatsDao(): HallStatsDao = hallStatsDao.value

  public override fun sectorDao(): SectorDao = sectorDao.value

  public override fun topCommentDao(): TopCommentDao = topCommentDao.value

  public override fun userDao(): UserDao = userDao.value

  public override fun associatedAccountDao(): AssociatedAccountDao =
      associatedAccountDao.value

  public override fun ratingDao(): RatingDao = ratingDao.value

  public override fun topDao(): TopDao = topDao.value

  public override fun finishDao(): FinishDao = finishDao.value

  public override fun photoDao(): PhotoDao = photoDao.value

  /**
   * Returns the DraftTopDao built from ValreRaDaoImpl. Callers reach the draft DAO through this
   * name, not through one based on draft_top.
   */
  public override fun valreRaDao(): DraftTopDao = valreRaDao.value

  public override fun draftPhotoDao(): DraftPhotoDao = draftPhotoDao.value

  public override fun moderatorRoleDao(): ModeratorRoleDao = moderatorRoleDao.value

  public override fun hallBanDao(): HallBanDao = hallBanDao.value

  /**
   * Last of the eighteen getters. There is no getter for a sector_details DAO.
   */
  public override fun estimatedGradeDao(): EstimatedGradeDao = estimatedGradeDao.value
}
