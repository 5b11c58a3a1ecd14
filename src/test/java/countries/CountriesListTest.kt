/*
 * Drives the countries list with user 3 signed in. The first test sets the SIM country and stores
 * Russia in the local database before the start, so Russia shows as a suggestion. It then checks
 * both sections, the city count that arrives after the list, that the hidden Georgia is absent,
 * and that a country opens its cities. The second test shows the hidden countries with the
 * unlabelled button, taps Georgia and confirms. It then checks the make-visible call, the server's
 * flag and that both countries are listed.
 */
package countries

import android.content.Context
import android.telephony.TelephonyManager
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import models.entities.Country
import org.junit.Assert.assertEquals
import org.koin.core.context.GlobalContext
import ru.welbezo.database.AppDatabase
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.AppRule
import testing.Screen

/** Choose a country; make a hidden country visible. */
@RunWith(RobolectricTestRunner::class)
class CountriesListTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    @Test
    fun theCountriesShowSuggestedAndAllWithCityCountsAndACountryOpensItsCities() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Robolectric's shadow sets the SIM country code that the suggestion step reads.
        shadowOf(context.getSystemService(TelephonyManager::class.java)).setSimCountryIso("ru")
        // Suggestions come from the countries stored on the device (by an earlier start), looked up once by code.
        runBlocking { GlobalContext.get().get<AppDatabase>().countryDao().insert(Country(1, "Russia", "RU", "🇷🇺", true)) }
        PlacesKit.startOnCountries(app, 3)
        // The city counts come with the countries' stats, after the list itself.
        PlacesKit.see(app, "Suggestions", "All active countries")
        // Runs until the city count "2" arrives with the countries' stats.
        app.settle { "2" in Screen.texts(it) }
        val texts = Screen.texts(app.activity)
        // Russia both suggested (SIM) and among all active, with its 2 cities; Georgia is hidden.
        assertEquals(texts.toString(), 2, texts.count { it == "🇷🇺 Russia" })
        assertTrue(texts.toString(), "2" in texts && texts.none { it.contains("Georgia") })
        PlacesKit.tap(app, compose, "Russia", "Moscow", "Saint Petersburg")
        // Opening Russia requests the cities of country 1.
        assertTrue(app.server.log.toString(), "GET /api/v01/city?countryId=1 -> 200" in app.server.log)
    }

    @Test
    fun aHiddenCountryIsMadeVisibleAfterTheConfirmation() {
        PlacesKit.startOnCountries(app, 3)
        compose.onAllNodes(PlacesKit.unlabelledButton).onFirst().performClick()
        PlacesKit.see(app, "Georgia")
        PlacesKit.tap(app, compose, "Georgia")
        // Waits until the confirmation has at least two clickable nodes inside a dialog. The test
        // takes the last of them as the confirming button.
        app.settle { compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).fetchSemanticsNodes().size >= 2 }
        compose.onAllNodes(hasClickAction() and hasAnyAncestor(isDialog())).onLast().performClick()
        // Runs until the call is logged and the list is back with both countries and its header.
        app.settle { a ->
            "POST /api/v01/country/2/make-visible -> 200" in app.server.log &&
                Screen.texts(a).containsAll(listOf("🇬🇪 Georgia", "🇷🇺 Russia")) && Screen.texts(a).any { it.contains("All active countries") }
        }
        assertTrue(Screen.texts(app.activity).toString(), Screen.texts(app.activity).containsAll(listOf("🇬🇪 Georgia", "🇷🇺 Russia")))
        // The server's state, not only the screen, must now hold country 2 as visible.
        assertTrue(app.server.state.countries.first { it.id == 2 }.visible)
        assertTrue(app.server.log.toString(), "POST /api/v01/country/2/make-visible -> 200" in app.server.log)
    }
}
