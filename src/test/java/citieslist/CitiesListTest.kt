/*
 * Drives the cities list, with user 3 signed in, through PlacesKit steps: tap a text, then run the
 * app until the expected texts show. The first test opens Russia, checks the cities' order and
 * hall counts, then opens Moscow's halls and checks the hall request. The second adds a city three
 * times: with an empty name, which shows a toast; with a taken name, whose 409 error appears in a
 * dialog that has to be closed; and with a free name, which succeeds.
 */
package citieslist

import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import countries.PlacesKit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import testing.AppRule
import testing.Screen

/** Choose a city (Route.CitiesList); add a city to a country. */
@RunWith(RobolectricTestRunner::class)
class CitiesListTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    @Test
    fun aCountrysCitiesShowWithTheirHallCountsAndACityOpensItsHalls() {
        PlacesKit.startOnCountries(app, 3)
        PlacesKit.tap(app, compose, "Russia", "Cities", "Moscow", "Saint Petersburg")
        val texts = Screen.texts(app.activity)
        // Moscow holds 2 halls, Saint Petersburg 1.
        assertTrue(texts.toString(), texts.indexOf("Moscow") < texts.indexOf("Saint Petersburg") && "2" in texts && "1" in texts)
        PlacesKit.tap(app, compose, "Moscow", "Granite Hall", "Boulder Box")
        assertTrue(app.server.log.toString(), "GET /api/v05/hall?cityId=1 -> 200" in app.server.log)
    }

    @Test
    fun aCityIsAddedAfterTheEmptyNameToastAndTheTakenNameError() {
        PlacesKit.startOnCountries(app, 3)
        PlacesKit.tap(app, compose, "Russia", "Moscow")
        // The first button without a label opens the add-city form.
        compose.onAllNodes(PlacesKit.unlabelledButton).onFirst().performClick()
        PlacesKit.see(app, "City name")
        compose.onNodeWithText("CREATE CITY").performClick()
        // The toast appears asynchronously, so the app runs until one exists.
        app.settle { ShadowToast.getTextOfLatestToast() != null }
        assertEquals("Fill in the city name", ShadowToast.getTextOfLatestToast())

        // Lowercase "moscow" still collides with the existing Moscow, and the server answers 409.
        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("moscow")
        compose.onNodeWithText("CREATE CITY").performClick()
        // The server's field error comes as the app's notification dialog; its button closes it.
        PlacesKit.see(app, "This city exists")
        assertTrue(app.server.log.toString(), "POST /api/v01/city -> 409" in app.server.log)
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onFirst().performClick()
        // Waits until no Compose dialog is left, so the next text field found belongs to the form.
        app.settle { compose.onAllNodes(isDialog()).fetchSemanticsNodes().isEmpty() }

        compose.onAllNodes(hasSetTextAction()).onFirst().performTextReplacement("Kazan")
        compose.onNodeWithText("CREATE CITY").performClick()
        PlacesKit.see(app, "The city has been created")
        // Checked on the server's state: Kazan exists under country 1, whose cities the list
        // requested.
        assertTrue(app.server.state.cities.any { it.name == "Kazan" && it.countryId == 1 })
    }
}
