/*
 * Walks from the country list through a city to a hall and into its sectors, checking the texts
 * each tap should bring up. It then checks the server log: an entry names the request and, after
 * the arrow, its status, so hall 1 must have been fetched with a 200 answer.
 */
package feature.halls.hallslist

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import countries.PlacesKit
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.AppRule
import testing.Screen

/** Choose a hall in a city (Route.HallsList). */
@RunWith(RobolectricTestRunner::class)
class HallsListTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    @Test
    fun aCitysHallsShowWithTheirCountsAndAHallOpensItsScreen() {
        PlacesKit.startOnCountries(app, 3)
        PlacesKit.tap(app, compose, "Russia", "Moscow")
        PlacesKit.tap(app, compose, "Moscow", "Climbing gyms", "Granite Hall", "Boulder Box")
        PlacesKit.tap(app, compose, "Granite Hall", "Sectors", "Add sector")
        assertTrue(app.server.log.toString(), app.server.log.any { it.startsWith("GET /api/v06/hall/1 -> 200") })
    }
}
