/*
 * Builds slash-separated paths; a null parent yields just the name.
 */
package hh

object PathUtils {

    @JvmStatic
    fun joinPath(path1: String?, name: String): String {
        return listOfNotNull(path1, name).joinToString("/")
    }

}
