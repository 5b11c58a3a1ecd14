package ch

import dagger.hilt.internal.GeneratedComponentManager
import dagger.hilt.internal.UnsafeCasts

/**
 * Hilt's GeneratedComponentManager: getInjector() is generatedComponent(), so Hilt's
 * EntryPointAccessors find the application's component.
 */
interface InjectorHolder : GeneratedComponentManager<Any> {
    fun getInjector(): Any

    override fun generatedComponent(): Any = getInjector()
}

/** Hilt's UnsafeCasts. */
object Util {
    @JvmStatic
    fun <T> unwrap(obj: Any): T = UnsafeCasts.unsafeCast(obj)
}
