package cache

import java.io.File

/**
 * Where the app's image manager keeps its disk cache; App registers the folder (inside the app's
 * cache dir) once at start.
 */
object ImageManagerCache {
    var diskCacheDir: File? = null
        private set

    fun register(diskCacheDir: File) {
        this.diskCacheDir = diskCacheDir
    }
}
