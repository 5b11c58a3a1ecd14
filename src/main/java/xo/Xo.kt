/*
 * Merges serializer modules: each g call adds another module to the one f returns.
 */
package xo

import kotlinx.serialization.modules.EmptySerializersModule
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.plus

/** kotlinx.serialization's SerializersModuleBuilder: g is include, f is build. */
class f_2 {
    /**
     * Starts empty, so f before any g returns an empty module.
     */
    private var module: SerializersModule = EmptySerializersModule()

    fun g(other: SerializersModule) {
        module = module + other
    }

    fun f(): SerializersModule = module
}
