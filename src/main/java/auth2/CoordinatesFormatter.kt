/*
 * Formats a latitude and longitude pair as text, or gives null if either one is missing.
 */
package auth2

import java.util.Locale

object CoordinatesFormatter {
    fun format(latitude: Float?, longitude: Float?): String? {
        if (latitude == null || longitude == null) return null
        // Locale.ROOT keeps the decimal separator a dot, so 1.5f and 2f give "1.500000, 2.000000".
        return String.format(Locale.ROOT, "%.6f, %.6f", latitude, longitude)
    }
}
