/*
 * Checks that GpsPoint.parse reads "lat, lon" and returns null on any other shape, and that format
 * writes text parse reads back.
 */
package app.config

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import java.util.Locale

class GpsPointTest {

    @Test
    fun parsesLatLonSeparatedByCommaAndSpace() {
        assertEquals(GpsPoint(55.5, 37.25), GpsPoint.parse("55.5, 37.25"))
        // Spaces around the numbers are tolerated.
        assertEquals(GpsPoint(-1.0, 2.0), GpsPoint.parse(" -1,  2 "))
    }

    @Test
    fun rejectsWrongSeparatorCountAndNonNumbers() {
        // A comma without a following space gives null.
        assertNull(GpsPoint.parse("55.5,37.25"))
        assertNull(GpsPoint.parse("1, 2, 3"))
        assertNull(GpsPoint.parse("north, 37.25"))
        assertNull(GpsPoint.parse(""))
    }

    @Test
    fun formatIsReadBackByParseInAnyLocale() {
        val saved = Locale.getDefault()
        try {
            // The Russian locale writes decimals with a comma, so this checks that format still
            // uses a dot.
            Locale.setDefault(Locale("ru"))
            val point = GpsPoint(55.751244, 37.618423)
            assertEquals("55.751244, 37.618423", point.format())
            assertEquals(point, GpsPoint.parse(point.format()))
        } finally {
            Locale.setDefault(saved)
        }
    }
}
