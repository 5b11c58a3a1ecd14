/*
 * Declares photo operations in several write modes (insert, upsert, insert-ignore and update) and
 * reads by top or by hall. Only the lookup by top also has a Flow form.
 */
package app.dao

import kotlinx.coroutines.flow.Flow
import models.entities.Photo

/**
 * Access to the `photo` table; PhotoDaoImpl is the implementation.
 */
abstract class PhotoDao {
    abstract suspend fun insertAll(`data`: List<Photo>)

    abstract suspend fun upsert(`data`: Photo)

    abstract suspend fun update(`data`: Photo)

    abstract suspend fun insertIgnoreAll(`data`: List<Photo>)

    abstract suspend fun updateAll(`data`: List<Photo>)

    abstract suspend fun getPhotosByTopId(topId: Int): List<Photo>

    abstract fun observePhotosByTopId(topId: Int): Flow<List<Photo>>

    abstract suspend fun getPhotosByHallId(hallId: Int): List<Photo>
}
