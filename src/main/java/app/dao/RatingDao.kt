/*
 * Stores and reads `rating` rows through Room and joins each rating to its `user` row. Each write
 * runs inside `performSuspending` with one of the insert or update adapters, or one prepared
 * statement. `observeRatingsWithUsers` yields a Flow that re-runs `prepareRatingsWithUsers` on
 * each change to either table. That method reads the ratings twice. Between the two passes,
 * `__fetchRelationshipUser` fills a shared `LongSparseArray` that maps user ids to users.
 */
package app.dao

import kotlin.reflect.KClass
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.coroutines.createFlow
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import converters.InstantConverter
import models.entities.Rating
import models.entities.User
import kotlinx.datetime.Instant
import ru.welbezo.domain.entity.RatingWithUser

@Suppress("UNCHECKED_CAST")
class RatingDaoImpl(private val __db: RoomDatabase) : RatingDao() {
    /**
     * Turns the stored `create_time` text of a user into an `Instant` while related users are
     * loaded.
     */
    private val __converters: InstantConverter = InstantConverter()

    /**
     * Used by `insertAll`: a row whose `user_id` already exists is replaced by the new values. The
     * bind positions 1 to 5 must follow the column order written in the query.
     */
    private val __insertAdapterOfRating: EntityInsertAdapter<Rating> = object : EntityInsertAdapter<Rating>() {
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `rating` (`user_id`,`total_sum`,`total_count`,`lastday_sum`,`lastday_count`) VALUES (?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: Rating) {
            statement.bindLong(1, entity.userId.toLong())
            // Float sums are widened to Double and Int counts to Long, because `SQLiteStatement`
            // binds only those types.
            statement.bindDouble(2, entity.totalSum.toDouble())
            statement.bindLong(3, entity.totalCount.toLong())
            statement.bindDouble(4, entity.lastDaySum.toDouble())
            statement.bindLong(5, entity.lastDayCount.toLong())
        }
    }

    /**
     * Used by `insertIgnore`: when `user_id` already exists, the stored row stays unchanged and no
     * exception is raised.
     */
    private val __insertAdapterOfRating_1: EntityInsertAdapter<Rating> = object : EntityInsertAdapter<Rating>() {
        protected override fun createQuery(): String = "INSERT OR IGNORE INTO `rating` (`user_id`,`total_sum`,`total_count`,`lastday_sum`,`lastday_count`) VALUES (?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: Rating) {
            statement.bindLong(1, entity.userId.toLong())
            statement.bindDouble(2, entity.totalSum.toDouble())
            statement.bindLong(3, entity.totalCount.toLong())
            statement.bindDouble(4, entity.lastDaySum.toDouble())
            statement.bindLong(5, entity.lastDayCount.toLong())
        }
    }

    private val __deleteAdapterOfRating: EntityDeleteOrUpdateAdapter<Rating> = object : EntityDeleteOrUpdateAdapter<Rating>() {
        // Matches rows by `user_id` alone, so only the key of the given entity is bound.
        protected override fun createQuery(): String = "DELETE FROM `rating` WHERE `user_id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: Rating) {
            statement.bindLong(1, entity.userId.toLong())
        }
    }

    private val __updateAdapterOfRating: EntityDeleteOrUpdateAdapter<Rating> = object : EntityDeleteOrUpdateAdapter<Rating>() {
        // Six parameters: the five new column values, then the `user_id` for the WHERE clause. If
        // no row has that id, nothing changes.
        protected override fun createQuery(): String = "UPDATE OR ABORT `rating` SET `user_id` = ?,`total_sum` = ?,`total_count` = ?,`lastday_sum` = ?,`lastday_count` = ? WHERE `user_id` = ?"

        protected override fun bind(statement: SQLiteStatement, entity: Rating) {
            statement.bindLong(1, entity.userId.toLong())
            statement.bindDouble(2, entity.totalSum.toDouble())
            statement.bindLong(3, entity.totalCount.toLong())
            statement.bindDouble(4, entity.lastDaySum.toDouble())
            statement.bindLong(5, entity.lastDayCount.toLong())
            // The same id is bound as the new value and as the match key, so an update never moves
            // a rating to another user.
            statement.bindLong(6, entity.userId.toLong())
        }
    }

    /**
     * The flags passed to `performSuspending` make this a write inside a transaction, so a list is
     * stored entirely or not at all.
     */
    public override suspend fun insertAll(entities: List<Rating>): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRating.insert(_connection, entities)
        return@performSuspending
    }

    public override suspend fun update(entity: Rating): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfRating.handle(_connection, entity)
        return@performSuspending
    }

    public override suspend fun updateAll(entities: List<Rating>): Unit = performSuspending(__db, false, true) { _connection ->
        __updateAdapterOfRating.handleMultiple(_connection, entities)
        return@performSuspending
    }

    /**
     * Removes every rating in one statement. The user table is left as it is.
     */
    public override suspend fun deleteAll(): Unit = performSuspending(__db, false, true) { _connection ->
        val _sql: String = "DELETE FROM rating"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            _stmt.step()
        } finally {
            // Closed in `finally` so the statement is released even when `step` throws.
            _stmt.close()
        }
        return@performSuspending
    }

    public override fun observeRatingsWithUsers(): Flow<List<RatingWithUser>> {
        val _sql: String = "SELECT * FROM rating"
        // Both table names are given, so the Flow emits again when a user changes as well as when
        // a rating changes.
        return createFlow(__db, false, arrayOf("user", "rating")) { _connection ->
            _connection.prepareRatingsWithUsers(_sql)
        }
    }

    public override suspend fun insertIgnore(entity: Rating): Unit = performSuspending(__db, false, true) { _connection ->
        __insertAdapterOfRating_1.insert(_connection, entity)
        return@performSuspending
    }

    /**
     * Works in two passes over one statement. The first pass collects user ids, then all matching
     * users are fetched in bulk, then the second pass builds the results. This needs one user
     * query per batch of ids instead of one query per rating.
     */
    private fun SQLiteConnection.prepareRatingsWithUsers(query: String): List<RatingWithUser> {
        val _stmt: SQLiteStatement = this.prepare(query)
        return try {
            val _columnIndexOfUserId: Int = getColumnIndexOrThrow(_stmt, "user_id")
            val _columnIndexOfTotalSum: Int = getColumnIndexOrThrow(_stmt, "total_sum")
            val _columnIndexOfTotalCount: Int = getColumnIndexOrThrow(_stmt, "total_count")
            val _columnIndexOfLastDaySum: Int = getColumnIndexOrThrow(_stmt, "lastday_sum")
            val _columnIndexOfLastDayCount: Int = getColumnIndexOrThrow(_stmt, "lastday_count")
            val _collectionUser: LongSparseArray<User?> = LongSparseArray<User?>()
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_columnIndexOfUserId)
                // The null value is a placeholder for `__fetchRelationshipUser` to fill. Ratings
                // that share a user_id collapse into one key, so each user is fetched once.
                _collectionUser.put(_tmpKey, null)
            }
            // Rewind the statement to read the rows a second time
            _stmt.reset()
            __fetchRelationshipUser(this, _collectionUser)
            val _result: MutableList<RatingWithUser> = mutableListOf<RatingWithUser>()
            while (_stmt.step()) {
                val _item: Rating?
                val _tmpUserId: Int
                // Stored integers come back as Long and are narrowed to Int. The sums come back as
                // Double and are narrowed to Float.
                _tmpUserId = _stmt.getLong(_columnIndexOfUserId).toInt()
                val _tmpTotalSum: Float
                _tmpTotalSum = _stmt.getDouble(_columnIndexOfTotalSum).toFloat()
                val _tmpTotalCount: Int
                _tmpTotalCount = _stmt.getLong(_columnIndexOfTotalCount).toInt()
                val _tmpLastDaySum: Float
                _tmpLastDaySum = _stmt.getDouble(_columnIndexOfLastDaySum).toFloat()
                val _tmpLastDayCount: Int
                _tmpLastDayCount = _stmt.getLong(_columnIndexOfLastDayCount).toInt()
                _item = Rating(_tmpUserId,_tmpTotalSum,_tmpTotalCount,_tmpLastDaySum,_tmpLastDayCount)
                // The id is read again as a Long, so it matches the keys stored in the map during
                // the first pass.
                val _tmpUserId_1: Long = _stmt.getLong(_columnIndexOfUserId)
                val _tmpUserCollection: User? = _collectionUser.get(_tmpUserId_1)
                val _tmpUser: User
                if (_tmpUserCollection != null) {
                    _tmpUser = _tmpUserCollection
                } else {
                    // Thrown when no user row has the rating's id, for example a rating with
                    // user_id 7 when the `user` table has no id 7. This ends the whole query, not
                    // just that row.
                    error("Relationship item 'user' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'user_id' and entityColumn named 'id'.")
                }
                _result.add(RatingWithUser(_item,_tmpUser))
            }
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Fills the values of `_map` in place with the `User` for each key. Keys with no matching row
     * keep their null value.
     */
    private fun __fetchRelationshipUser(_connection: SQLiteConnection,
            _map: LongSparseArray<User?>) {
        if (_map.isEmpty()) {
            return
        }
        // Large key sets are fetched in smaller batches
        if (_map.size() > 999) {
            // `recursiveFetchLongSparseArray` calls this method again on smaller maps, so each IN
            // list binds at most 999 ids.
            recursiveFetchLongSparseArray(_map, false) { _tmpMap ->
                __fetchRelationshipUser(_connection,
                        _tmpMap)
                Unit
            }
            return
        }
        val _stringBuilder: StringBuilder = StringBuilder()
        _stringBuilder.append("SELECT `id`,`vk_id`,`fb_id`,`create_time`,`full_name`,`photo_200` FROM `user` WHERE `id` IN (")
        val _inputSize: Int = _map.size()
        // Appends one `?` per key, separated by commas; three keys give `IN (?,?,?)`.
        appendPlaceholders(_stringBuilder, _inputSize)
        _stringBuilder.append(")")
        val _sql: String = _stringBuilder.toString()
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        var _argIndex: Int = 1
        // Parameters are bound from index 1 in the map's key order, so the n-th placeholder gets
        // `keyAt(n-1)`.
        for (i: Int in 0 until _map.size()) {
            _stmt.bindLong(_argIndex, _map.keyAt(i))
            _argIndex++
        }
        try {
            val _itemKeyIndex: Int = getColumnIndex(_stmt, "id")
            // Without an `id` column, every map value stays null, and `prepareRatingsWithUsers`
            // then throws on its first row.
            if (_itemKeyIndex == -1) {
                return
            }
            // Fixed indices are valid because the SELECT above lists its columns explicitly in
            // this order.
            val _columnIndexOfId: Int = 0
            val _columnIndexOfVkId: Int = 1
            val _columnIndexOfFbId: Int = 2
            val _columnIndexOfCreateTime: Int = 3
            val _columnIndexOfFullName: Int = 4
            val _columnIndexOfPhoto200: Int = 5
            while (_stmt.step()) {
                val _tmpKey: Long = _stmt.getLong(_itemKeyIndex)
                // Rows whose id is not among the requested keys are skipped.
                if (_map.containsKey(_tmpKey)) {
                    val _item_1: User?
                    val _tmpId: Int
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                    val _tmpVkId: Int?
                    if (_stmt.isNull(_columnIndexOfVkId)) {
                        _tmpVkId = null
                    } else {
                        _tmpVkId = _stmt.getLong(_columnIndexOfVkId).toInt()
                    }
                    val _tmpFbId: String?
                    if (_stmt.isNull(_columnIndexOfFbId)) {
                        _tmpFbId = null
                    } else {
                        _tmpFbId = _stmt.getText(_columnIndexOfFbId)
                    }
                    val _tmpCreateTime: Instant?
                    val _tmp: String?
                    if (_stmt.isNull(_columnIndexOfCreateTime)) {
                        _tmp = null
                    } else {
                        _tmp = _stmt.getText(_columnIndexOfCreateTime)
                    }
                    // The converter receives the nullable text. A null result, whether from a NULL
                    // column or from the converter, throws, because `User` requires a creation
                    // time.
                    _tmpCreateTime = __converters.toInstant(_tmp)
                    if (_tmpCreateTime == null) {
                        error("Expected NON-NULL 'kotlinx.datetime.Instant', but it was NULL.")
                    }
                    val _tmpFullName: String?
                    if (_stmt.isNull(_columnIndexOfFullName)) {
                        _tmpFullName = null
                    } else {
                        _tmpFullName = _stmt.getText(_columnIndexOfFullName)
                    }
                    val _tmpPhoto200: String?
                    if (_stmt.isNull(_columnIndexOfPhoto200)) {
                        _tmpPhoto200 = null
                    } else {
                        _tmpPhoto200 = _stmt.getText(_columnIndexOfPhoto200)
                    }
                    _item_1 = User(_tmpId,_tmpVkId,_tmpFbId,_tmpCreateTime,_tmpFullName,_tmpPhoto200)
                    // Replaces the null placeholder, so `prepareRatingsWithUsers` can find the
                    // user under the same key.
                    _map.put(_tmpKey, _item_1)
                }
            }
        } finally {
            _stmt.close()
        }
    }

    public companion object {
        /**
         * Returns an empty list, so this DAO asks for no converter classes from outside. It
         * creates its own `InstantConverter` instead.
         */
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
