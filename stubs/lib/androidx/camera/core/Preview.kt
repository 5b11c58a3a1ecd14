// Stand-in for CameraX's Preview (androidx.camera:camera-core), which no registry here serves: the use
// case that streams camera frames to a surface. With no camera device there are no frames to stream.
package androidx.camera.core

class Preview private constructor() : UseCase() {
    /** Where the frames go; a PreviewView hands out one. */
    interface SurfaceProvider

    var surfaceProvider: SurfaceProvider? = null

    class Builder {
        fun build(): Preview = Preview()
    }
}
