/*
 * Maps the `country` table to `Country` objects through Room's connection API, offering one-shot
 * suspend writes and lookups plus two live queries. Four prepared-statement adapters are built
 * once in the constructor and hold the SQL and parameter binding for insert, replace, update and
 * delete. The suspend methods run these adapters inside `performSuspending`, which opens a write
 * transaction for changes and a read-only connection for `findByCodes`. The observe methods wrap
 * their query in `createFlow`, keyed on the `country` table, so writes to that table make them run
 * the query again and emit fresh results.
 */
package app.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import models.entities.Country

/**
 * Every database call goes through `__db`, and each adapter is created once in `init` and then
 * reused by every call.
 */
@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class CountryDaoImpl(
    __db: RoomDatabase,
) : CountryDao() {
    private val __db: RoomDatabase

    private val __updateAdapterOfCountry: EntityDeleteOrUpdateAdapter<Country>

    /**
     * This is the replacing insert, and only `insertAll` uses it: a row that clashes with a stored
     * one, such as one with the same `id`, overwrites it.
     */
    private val __insertAdapterOfCountry_1: EntityInsertAdapter<Country>

    /**
     * This is the ignoring insert, and only `insert` uses it: a row that clashes with a stored one
     * is dropped, and the stored row stays as it was.
     */
    private val __insertAdapterOfCountry: EntityInsertAdapter<Country>

    /**
     * Deletes match on `id` alone, so the other fields of the passed `Country` are never compared.
     */
    private val __deleteAdapterOfCountry: EntityDeleteOrUpdateAdapter<Country>
    init {
        this.__db = __db
        this.__insertAdapterOfCountry_1 = object : EntityInsertAdapter<Country>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `country` (`id`,`name`,`code`,`flag`,`visible`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Country) {
                // Placeholder numbers start at 1 and follow the column order in the query string,
                // so moving a column in the SQL means moving its bind index too.
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.code)
                statement.bindText(4, entity.flag)
                // SQLite has no boolean column type, so `visible` is stored as 1 or 0, and the
                // readers below treat any non-zero value as true.
                val _tmp: Int = if (entity.visible) 1 else 0
                statement.bindLong(5, _tmp.toLong())
            }
        }
        this.__insertAdapterOfCountry = object : EntityInsertAdapter<Country>() {
            protected override fun createQuery(): String =
                "INSERT OR IGNORE INTO `country` (`id`,`name`,`code`,`flag`,`visible`) VALUES (?,?,?,?,?)"

            protected override fun bind(statement: SQLiteStatement, entity: Country) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.code)
                statement.bindText(4, entity.flag)
                val _tmp: Int = if (entity.visible) 1 else 0
                statement.bindLong(5, _tmp.toLong())
            }
        }
        this.__deleteAdapterOfCountry = object : EntityDeleteOrUpdateAdapter<Country>() {
            protected override fun createQuery(): String = "DELETE FROM `country` WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: Country) {
                statement.bindLong(1, entity.id.toLong())
            }
        }
        this.__updateAdapterOfCountry = object : EntityDeleteOrUpdateAdapter<Country>() {
            protected override fun createQuery(): String =
                "UPDATE OR ABORT `country` SET `id` = ?,`name` = ?,`code` = ?,`flag` = ?,`visible` = ? WHERE `id` = ?"

            protected override fun bind(statement: SQLiteStatement, entity: Country) {
                statement.bindLong(1, entity.id.toLong())
                statement.bindText(2, entity.name)
                statement.bindText(3, entity.code)
                statement.bindText(4, entity.flag)
                val _tmp: Int = if (entity.visible) 1 else 0
                statement.bindLong(5, _tmp.toLong())
                // Parameter 6 feeds the WHERE clause, so the row is found by the entity's own
                // `id`, and `id` is written back unchanged. An `id` with no stored row changes
                // nothing and raises no error, while a constraint failure aborts the statement and
                // throws.
                statement.bindLong(6, entity.id.toLong())
            }
        }
    }


    /**
     * Because this uses the ignoring adapter, passing an existing `id` keeps the old row, unlike
     * `insertAll`, which replaces it.
     */
    override suspend fun insert(country: Country) {
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfCountry.insert(_connection, country)
        }
    }

    override suspend fun insertAll(items: List<Country>) {
        // All items go in one transaction. An item whose key is already stored replaces that row.
        return performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfCountry_1.insert(_connection, items)
        }
    }

    /**
     * The arguments `false, true` ask for a writable connection inside a transaction.
     */
    override suspend fun update(country: Country) {
        return performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfCountry.handle(_connection, country)
        }
    }

    /**
     * `handleMultiple` runs the update statement once per item within the single transaction
     * opened here, so a failure partway through leaves the batch uncommitted.
     */
    override suspend fun updateAll(items: List<Country>) {
        return performSuspending(__db, false, true) { _connection ->
            __updateAdapterOfCountry.handleMultiple(_connection, items)
        }
    }

    /**
     * With no WHERE clause every country row is removed, and one `step` is enough because DELETE
     * returns no rows. This write to `country` also makes the observe flows re-run.
     */
    public override suspend fun deleteAll() {
        return performSuspending(__db, false, true) { _connection ->
            val _sql: String = "DELETE FROM country"
            _connection.prepare(_sql).use { _stmt ->
                _stmt.step()
            }
        }
    }

    public override suspend fun findByCodes(codes: List<String>): List<Country> {
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT * FROM country WHERE code IN (")
        val _inputSize: Int = codes.size
        // This adds one `?` per code, separated by commas, so three codes give `IN (?,?,?)`.
        // Because the SQL depends on the list size, it is built on each call.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        // The arguments `true, false` open a read-only connection with no transaction, since this
        // query only reads.
        return performSuspending(__db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                // Codes bind in list order to placeholders 1..n, and a repeated code only repeats
                // a value without duplicating result rows.
                for (_item: String in codes) {
                    _stmt.bindText(_argIndex, _item)
                    _argIndex++
                }
                // Columns are looked up by name, so the order of the `SELECT *` columns doesn't
                // matter, and a missing column throws before any row is read.
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
                val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
                val _result: MutableList<Country> = mutableListOf()
                // Each `step` advances one row and returns false after the last one. The rows have
                // no set order because the query has no ORDER BY.
                while (_stmt.step()) {
                    val _item_1: Country
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpFlag: String
                    _tmpFlag = _stmt.getText(_columnIndexOfFlag)
                    val _tmpVisible: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVisible).toInt()
                    _tmpVisible = _tmp != 0
                    _item_1 = Country(_tmpId,_tmpName,_tmpCode,_tmpFlag,_tmpVisible)
                    _result.add(_item_1)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * Only rows whose `visible` is stored as exactly 1 match, sorted by name, and the list is
     * empty when none do.
     */
    public override fun observeVisible(): Flow<List<Country>> {
        val _sql: String = "SELECT * FROM country WHERE visible = 1 ORDER BY name"
        // The table list tells Room which table's changes should re-run this query, and each
        // re-run builds a fresh list.
        return createFlow(__db, false, arrayOf("country")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
                val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
                val _result: MutableList<Country> = mutableListOf()
                while (_stmt.step()) {
                    val _item: Country
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpFlag: String
                    _tmpFlag = _stmt.getText(_columnIndexOfFlag)
                    val _tmpVisible: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVisible).toInt()
                    _tmpVisible = _tmp != 0
                    _item = Country(_tmpId,_tmpName,_tmpCode,_tmpFlag,_tmpVisible)
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    /**
     * The flow emits null while no row has this `id`, emits the country once it exists, and emits
     * again after each change to the table.
     */
    public override fun observeById(id: Int): Flow<Country?> {
        val _sql: String = "SELECT * FROM country WHERE id=?"
        return createFlow(__db, false, arrayOf("country")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindLong(_argIndex, id.toLong())
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                val _columnIndexOfCode: Int = getColumnIndexOrThrow(_stmt, "code")
                val _columnIndexOfFlag: Int = getColumnIndexOrThrow(_stmt, "flag")
                val _columnIndexOfVisible: Int = getColumnIndexOrThrow(_stmt, "visible")
                // Only the first matching row is read, and any further rows are ignored.
                val _result: Country?
                if (_stmt.step()) {
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpName: String
                    _tmpName = _stmt.getText(_columnIndexOfName)
                    val _tmpCode: String
                    _tmpCode = _stmt.getText(_columnIndexOfCode)
                    val _tmpFlag: String
                    _tmpFlag = _stmt.getText(_columnIndexOfFlag)
                    val _tmpVisible: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfVisible).toInt()
                    _tmpVisible = _tmp != 0
                    _result = Country(_tmpId,_tmpName,_tmpCode,_tmpFlag,_tmpVisible)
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
         * `Country` needs no type converters, so the list is empty.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
