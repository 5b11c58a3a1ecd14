package app.resources

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString

/** The text of a Compose string resource in the current locale, outside composition. */
suspend fun resolveString(resource: StringResource): String = getString(resource)
