package converters

import kotlinx.datetime.Instant

/**
 * Room converter: an Instant is stored as TEXT in its ISO-8601 form, which also sorts by time.
 */
class InstantConverter {
    fun fromInstant(value: Instant?): String? = value?.toString()

    fun toInstant(value: String?): Instant? = value?.let(Instant::parse)
}
