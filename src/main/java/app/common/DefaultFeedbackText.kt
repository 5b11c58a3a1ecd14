package app.common

import app.resources2.copied
import org.jetbrains.compose.resources.StringResource

/**
 * The message shown after a copy when the caller gives none.
 */
object DefaultFeedbackText {
    fun text(): StringResource = copied()
}
