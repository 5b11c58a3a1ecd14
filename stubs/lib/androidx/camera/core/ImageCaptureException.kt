// Stand-in for CameraX's ImageCaptureException (androidx.camera:camera-core), which no registry here
// serves: the error a failed capture reports through its callback.
package androidx.camera.core

class ImageCaptureException(
    /** The capture error code. */
    val imageCaptureError: Int,
    message: String,
    cause: Throwable?,
) : Exception(message, cause)
