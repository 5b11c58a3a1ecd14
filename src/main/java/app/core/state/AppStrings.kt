package app.core.state

import org.jetbrains.compose.resources.StringResource

/** The notification strings that are read outside the notification screen. */
object AppStrings {
    /** Title of a server error that carries its own message and code. */
    val checkedError: StringResource get() = LazyDefaults.validationError
}
