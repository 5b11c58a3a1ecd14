package datetime

/**
 * The instant type of the entities and preferences: kotlinx-datetime's Instant, which serializes as an
 * ISO-8601 string.
 */
typealias Instant2 = kotlinx.datetime.Instant
