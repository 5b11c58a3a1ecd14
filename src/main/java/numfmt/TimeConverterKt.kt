/*
 * Converts java.time values and java.util.Date to a kotlinx-datetime Instant.
 */
package numfmt

import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Date
import kotlinx.datetime.Instant as KotlinInstant

/**
 * LocalDateTime is read in the system default zone. The two date-time branches keep whole seconds
 * only, while Instant and Date keep milliseconds, and any other type throws.
 */
fun toTimeValue(t: Any): KotlinInstant =
        when(t){
            is LocalDateTime -> KotlinInstant.fromEpochSeconds(t.atZone(ZoneId.systemDefault()).toEpochSecond())
            is ZonedDateTime -> KotlinInstant.fromEpochSeconds(t.toEpochSecond())
            is Instant -> KotlinInstant.fromEpochMilliseconds(t.toEpochMilli())
            is Date -> KotlinInstant.fromEpochMilliseconds(t.time)
            else -> throw IllegalArgumentException("Can't convert to LocalDateTime: $t")
        }
