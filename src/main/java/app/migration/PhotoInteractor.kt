/*
 * Manages edit images kept in the app's internal files directory and their upload to the server.
 * Cleanup compares those files with the local URLs stored by the draft photo DAO and deletes the
 * unreferenced ones. Upload turns a content or file URI into a multipart part and returns the
 * server's full image URL as a Uri. Both methods run on the IO dispatcher.
 */
package app.migration

import android.content.Context
import android.net.Uri
import android.util.Log
import androidx.core.net.toFile
import androidx.core.net.toUri
import api.requests.ClimbApi
import result.Result
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.common.MakeNetworkRequestUseCase
import java.io.File

class PhotoInteractor(
    private val context: Context,
    private val api: ClimbApi,
    private val db: AppDatabase,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase
) {
    // Removes saved edit images that are no longer referenced in the database.
    suspend fun deleteJunkImages() {
        withContext(Dispatchers.IO) {
            // Stored URLs are compared as strings with each file's file-scheme Uri, so a file is
            // kept only if that exact string is in this set.
            val imagesInDb = db.draftPhotoDao().listLocalUrls().toSet()
            val imagesOnDisk = context.filesDir
                .listFiles { it ->
                    it.name.startsWith("last_edit_image_")
                }
                ?.map { it.toUri() }

            var count = 0
            // listFiles returns null when the directory cannot be read, and then nothing is
            // deleted or logged.
            imagesOnDisk?.forEach { fileUri ->
                if (!imagesInDb.contains(fileUri.toString())) {
                    fileUri.toFile().delete()
                    count += 1
                }
            }

            if (count > 0) {
                Log.d("PhotoInteractor", "Removed $count junk files (images)")
            }
        }
    }

    suspend fun uploadImage(uri: Uri): Result<Uri> {
        return withContext(Dispatchers.IO) {
            // Content URIs are streamed through the ContentResolver, and file URIs are read from
            // their path. Any other scheme throws IllegalStateException rather than returning a
            // Result.
            val part: MultipartBody.Part = when (uri.scheme) {
                "content" -> {
                    val requestBody = uri.toRequestBody(context.contentResolver)
                    MultipartBody.Part.createFormData("file", "image", requestBody)
                }

                "file" -> {
                    val path = uri.path!!
                    val image: File = File(path)
                    val requestBody: RequestBody = image.asRequestBody()
                    MultipartBody.Part.createFormData("file", "image", requestBody)
                }

                else -> error("Unknown scheme: ${uri.scheme}")
            }

            // On success the response's full URL becomes the returned Uri, and an ApiError is
            // passed through unchanged.
            when (val response = makeNetworkRequestUseCase { api.uploadImage(part) }) {
                is Result.Success -> Result.Success(response.data.getFullUrl().toUri())
                is Result.ApiError -> response
            }
        }
    }
}
