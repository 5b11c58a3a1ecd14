// Stand-in for CameraX's CameraSelector (androidx.camera:camera-core), which no registry here serves:
// which of the device's cameras to open.
package androidx.camera.core

class CameraSelector private constructor(val lensFacing: Int) {
    companion object {
        const val LENS_FACING_BACK: Int = 1

        @JvmField
        val DEFAULT_BACK_CAMERA: CameraSelector = CameraSelector(LENS_FACING_BACK)
    }
}
