// Stand-in for CameraX's UseCase (androidx.camera:camera-core), which no registry here serves: the base
// of what a camera is bound to (a preview, a still capture).
package androidx.camera.core

abstract class UseCase
