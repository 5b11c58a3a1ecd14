/*
 * Pairs a registered entry with its timeout; equality stays by identity.
 */
package app.jobs

import kotlin.time.Duration

class TimedValue(val value: Any?, val timeout: Duration)
