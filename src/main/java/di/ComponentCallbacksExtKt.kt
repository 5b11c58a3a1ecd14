/*
 * Gives any ComponentCallbacks the root scope of the global Koin context.
 */
package di

import android.content.ComponentCallbacks
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

fun ComponentCallbacks.getContextScope(): Scope {
    return GlobalContext.get().scopeRegistry.rootScope
}
