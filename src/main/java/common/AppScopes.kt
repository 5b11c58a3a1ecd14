package common

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/**
 * Scopes for objects that live as long as the application. Each call makes a new scope; a failed
 * child does not cancel its siblings.
 */
object AppScopes {
    fun create(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun createIo(): CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
