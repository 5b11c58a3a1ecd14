package app.resources2

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

/**
 * The shared module's resource holder (the Kotlin form of ComposeResources.java, which stays out
 * of the build): [ReservedResourceGroup] carries the drawable accessors and [SecondResourceGroup]
 * the string accessors, both as extension properties.
 */
object ComposeResources {

    // Reads a bundled compose resource by its path relative to the shared resource folder
    @OptIn(InternalResourceApi::class)
    suspend fun readResource(assetPath: String): ByteArray {
        // assetPath is joined to the fixed prefix as is, with no separator added or trimmed. For
        // example, "files/a.json" is read from files/a.json under that folder.
        return readResourceBytes("composeResources/ru.welbezo.shared/" + assetPath)
    }

    object ReservedResourceGroup

    object SecondResourceGroup

    /** The string accessors' group under the name that Res.string callers use. */
    val string: SecondResourceGroup get() = SecondResourceGroup
}
