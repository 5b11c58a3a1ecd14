package app.config

import app.util.format

/**
 * Default point is set as center of Moscow.
 */
data class GpsPoint(
    val lat: Double,
    val lon: Double,
) {

    /**
     * Uses the same ", " separator that parse splits on.
     */
    fun format(): String = "%.6f, %.6f".format(lat, lon)

    companion object Factory {

        private val defaultPoint = GpsPoint(
            lat = 55.751244,
            lon = 37.618423,
        )

        // Input must be "lat, lon" with exactly one ", " separator. A wrong count or a non-number
        // gives null instead of throwing.
        fun parse(string: String): GpsPoint? = runCatching {
            // parse
            val values = string.split(", ")
            // require exactly 2 values
            check(values.size == 2)
            // get values
            val first = values[0].trim().toDouble()
            val second = values[1].trim().toDouble()

            // create GpsPoint instance
            GpsPoint(lat = first, lon = second)
        }.getOrNull()

        fun getDefault() = defaultPoint
    }
}
