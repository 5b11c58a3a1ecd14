package app.dateformat

import androidx.compose.runtime.staticCompositionLocalOf
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.format.DateTimeFormat
import kotlinx.datetime.toLocalDateTime

/**
 * The app's date formats in the current composition (provided by the screen hosts); the default
 * formats, with the library's English names, where nothing provides one.
 */
val LocalDateFormats = staticCompositionLocalOf { DateFormats() }

/** Formats [value] in the device's time zone with [format] (one of the [DateFormats]). */
fun formatDate(format: DateTimeFormat<LocalDateTime>, value: Instant): String =
    format.format(value.toLocalDateTime(TimeZone.currentSystemDefault()))
