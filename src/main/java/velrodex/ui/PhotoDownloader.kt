/*
 * Loads an id's photos into Coil's image loader one at a time and reports progress as a flow. The
 * id is passed to getPhotosByHallId as it is.
 */
package velrodex.ui

import android.content.Context
import coil.Coil
import coil.request.ImageRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import app.dao.PhotoDao as PhotoRepository

class PhotoDownloader(
    private val context: Context,
    private val photoRepository: PhotoRepository,
) {

    /**
     * Coil's shared image loader for this context.
     */
    private val client = Coil.imageLoader(context)

    data class Result(
        val totalPhotos: Int,
        val downloadedPhotos: Int
    )

    /**
     * This is a cold flow that does its work on each collection. It emits one Result per photo, so
     * 3 photos give (3,1), (3,2) and (3,3), and an empty list emits nothing.
     */
    fun observePhotos(sectorId: Int): Flow<Result> = flow {
        val photos = photoRepository.getPhotosByHallId(sectorId)

        var downloadedPhotos = 0

        photos.forEach { photo ->
            fetchPhoto(photo.url)
            // The count rises once execute returns, and the request's result is not read.
            downloadedPhotos++
            emit(Result(photos.size, downloadedPhotos))
        }
    }

    private suspend fun fetchPhoto(url: String) {
        val request = ImageRequest.Builder(context)
            .data(url)
            .build()

        client.execute(request)
    }
}
