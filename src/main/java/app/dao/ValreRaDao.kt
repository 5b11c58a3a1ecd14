/*
 * Declares suspend insert, insert-or-ignore, update and delete calls over any entity type T, and
 * builds upsert from them as insert-or-ignore followed by update.
 */
package app.dao

abstract class ValreRaDao<T> {

    abstract suspend fun deleteEntity(entity: T)

    abstract suspend fun insertEntity(entity: T): Long

    abstract suspend fun insertAll(entities: List<T>)

    abstract suspend fun insertOrIgnoreEntity(entity: T)

    abstract suspend fun insertOrIgnoreAll(entities: List<T>)

    abstract suspend fun updateEntity(entity: T)

    abstract suspend fun updateAll(entities: List<T>)

    // Inserts the entity if it is missing, then updates it.
    suspend fun upsertEntity(entity: T) {
        insertOrIgnoreEntity(entity)
        updateEntity(entity)
    }

    /**
     * Same two steps over the list; they are two calls, not wrapped in one transaction here.
     */
    suspend fun upsertAll(entities: List<T>) {
        insertOrIgnoreAll(entities)
        updateAll(entities)
    }

}
