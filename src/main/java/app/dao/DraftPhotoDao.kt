/*
 * Declares the draft_photo operations: writes of a single photo or a list, reads by top id or of
 * file URL strings, and a delete by top id. Every member suspends, and none returns a Flow.
 */
package app.dao

import models.entities.DraftPhoto

/**
 * Access to the `draft_photo` table; DraftPhotoDaoImpl is the implementation.
 */
abstract class DraftPhotoDao {
    abstract suspend fun insertPhotosIgnoring(list: List<DraftPhoto>)

    abstract suspend fun updatePhotos(list: List<DraftPhoto>)

    abstract suspend fun deleteByTopId(topId: Long)

    abstract suspend fun listByTopId(topId: Long): List<DraftPhoto>

    abstract suspend fun listLocalUrls(): List<String>

    abstract suspend fun updatePhoto(photo: DraftPhoto)

    abstract suspend fun insertPhotoReturningId(photo: DraftPhoto): Long

    abstract suspend fun insertPhotoIgnoring(photo: DraftPhoto)
}
