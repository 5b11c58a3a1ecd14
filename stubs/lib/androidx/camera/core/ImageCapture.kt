// Stand-in for CameraX's ImageCapture (androidx.camera:camera-core), which no registry here serves: the
// use case that takes a still picture into a file. The camera is a device: this stand-in stores a plain
// grey frame, the way an emulator's camera gives a synthetic scene.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.Executor

class ImageCapture private constructor() : UseCase() {
    class Builder {
        fun build(): ImageCapture = ImageCapture()
    }

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build(): OutputFileOptions = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)

        fun onError(exception: ImageCaptureException)
    }

    fun takePicture(
        outputFileOptions: OutputFileOptions,
        executor: Executor,
        imageSavedCallback: OnImageSavedCallback,
    ) {
        val file = outputFileOptions.file
        try {
            val frame = Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888)
            frame.eraseColor(Color.GRAY)
            FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            executor.execute { imageSavedCallback.onImageSaved(OutputFileResults(Uri.fromFile(file))) }
        } catch (e: IOException) {
            executor.execute {
                imageSavedCallback.onError(ImageCaptureException(ERROR_FILE_IO, "Cannot save the picture", e))
            }
        }
    }

    companion object {
        const val ERROR_FILE_IO: Int = 1
        private const val FRAME_WIDTH = 640
        private const val FRAME_HEIGHT = 480
    }
}
