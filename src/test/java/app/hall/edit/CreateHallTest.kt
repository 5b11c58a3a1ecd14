/*
 * Drives the Compose hall form through PlacesKit navigation helpers and checks the stored results
 * in AppRule's server state. field() fills a text field by its position among all nodes that
 * accept text, so the indexes follow the order of the form's fields. The first test submits
 * refused values before a valid one; the second edits an existing hall after sign-in. The third
 * checks the city name once a hall has loaded.
 */
package app.hall.edit

import android.Manifest
import android.app.Application
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import countries.PlacesKit
import org.junit.Assert.assertEquals
import ru.welbezo.ui.screens.MainActivity
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import androidx.test.core.app.ApplicationProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import testing.AppRule
import testing.Screen

/** Create a hall with a map point, refusing a malformed "lat, lon" and a site that is not https; edit a hall. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the whole form / the hall's actions and its sectors without scrolling.
@Config(qualifiers = "w411dp-h891dp")
class CreateHallTest {
    /**
     * AppRule is the outer rule (order 0); the compose rule reaches it through app.compose.
     */
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    private fun field(index: Int, text: String) {
        // performTextReplacement replaces the field's whole content instead of appending to it.
        compose.onAllNodes(hasSetTextAction())[index].performTextReplacement(text)
        // Waits until the entered text shows on screen, so the next field or click sees the
        // updated form.
        app.settle { a -> text in Screen.texts(a) }
    }

    @Test
    fun aHallIsCreatedWithAMapPointAfterTheBadCoordinatesAndSiteAreRefused() {
        // Location granted beforehand: the map picker asks for it, and the permission dialog is not an app screen.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        PlacesKit.startOnCountries(app, 3)
        PlacesKit.tap(app, compose, "Russia", "Saint Petersburg")
        PlacesKit.tap(app, compose, "Saint Petersburg", "North Wall")
        // The first node that unlabelledButton matches opens the add form; the next line checks
        // its labels.
        compose.onAllNodes(PlacesKit.unlabelledButton).onFirst().performClick()
        PlacesKit.see(app, "Add climbing gym", "Climbing gym name", "Coordinates")
        field(0, "Neva Rocks")
        field(1, "Neva Club")
        field(2, "3 Bridge Street")
        // Coordinates without a space after the comma; the form refuses them with the pattern
        // error below.
        field(3, "59.9,30.3")
        compose.onNodeWithText("Create").performClick()
        PlacesKit.see(app, "Does not match the pattern")

        // The map picker slides in and out (a Voyager slide transition), which completes only while Compose's clock
        // advances by itself.
        compose.mainClock.autoAdvance = true
        // The map picker needs the clock advancing by itself, which the line above switched on.
        compose.onNodeWithContentDescription("map").performClick()
        PlacesKit.see(app, "Done")
        // Done returns to the form, which is recognised by its "Climbing gym name" label.
        PlacesKit.tap(app, compose, "Done", "Climbing gym name")
        // The picked point is read back as text shaped like "59.934280, 30.335099": two decimal
        // numbers separated by a comma and a space, each possibly negative.
        val picked = Screen.texts(app.activity).first { Regex("^-?\\d+\\.\\d+, -?\\d+\\.\\d+$").matches(it) }
        // Field 4 is the site; an http address is refused with the same pattern error.
        field(4, "http://neva.example.com")
        compose.onNodeWithText("Create").performClick()
        PlacesKit.see(app, "Does not match the pattern")
        // While any field is refused, no hall is posted.
        assertTrue(app.server.log.none { it.startsWith("POST /api/v06/hall") })

        field(4, "https://neva.example.com")
        compose.onNodeWithText("Create").performClick()
        PlacesKit.see(app, "The climbing gym has been created")
        val hall = app.server.state.halls.first { it.name == "Neva Rocks" }
        // Checks the stored city id and user id together.
        assertEquals(listOf(2, 3), listOf(hall.cityId, hall.userId))
        // Splits the picked text on ", ", so "59.934280, 30.335099" gives lat 59.93428 and lon
        // 30.335099. Both are compared within 1e-4.
        val (lat, lon) = picked.split(", ").map { it.toDouble() }
        assertEquals(lat, hall.lat!!.toDouble(), 1e-4)
        assertEquals(lon, hall.lon!!.toDouble(), 1e-4)
        assertEquals("https://neva.example.com", hall.url)
        (app.activity as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        // Back leads to the city's screen, which now lists the new hall beside North Wall.
        PlacesKit.see(app, "Neva Rocks", "North Wall")
    }

    @Test
    fun theAdministratorEditsTheHallFromItsScreen() {
        PlacesKit.prepare(app)
        app.signIn(1)
        // The hall is stored before the launch, so its screen offers the edit action.
        app.saveHall(1)
        app.open(app.launcherIntent()) { it is MainActivity && Screen.texts(it).contains("Granite Hall") }
        // The edit form opens already filled in, with the coordinates shown to six decimals.
        PlacesKit.tap(app, compose, "Edit climbing gym", "Granite Ltd", "55.750000, 37.610001", "Lead and bouldering")
        field(0, "Granite Hall Two")
        compose.onNodeWithText("Save").performClick()
        PlacesKit.see(app, "The climbing gym has been saved")
        val hall = app.server.state.halls.first { it.id == 1 }
        // Only the name changed; the owner, city and site are kept.
        assertEquals(listOf("Granite Hall Two", 1, 1, "https://granite.example.com"), listOf(hall.name, hall.userId, hall.cityId, hall.url))
        assertEquals(55.75, hall.lat!!.toDouble(), 1e-4)
    }

    @Test
    fun theHallFormKeepsTheCityNameOnceTheHallHasLoaded() {
        PlacesKit.startOnCountries(app, 1)
        PlacesKit.tap(app, compose, "Russia", "Moscow")
        PlacesKit.tap(app, compose, "Moscow", "Granite Hall", "Boulder Box")
        PlacesKit.tap(app, compose, "Granite Hall", "Edit climbing gym")
        // The city name must still be on the form once the hall has loaded.
        PlacesKit.tap(app, compose, "Edit climbing gym", "Granite Ltd", "Moscow")
    }
}
