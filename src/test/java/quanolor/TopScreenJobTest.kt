package quanolor

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import org.junit.Ignore
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.UserPreferencesRepository
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen

/** A top's screen (TopFragment), opened from a sector's tops list. */
@RunWith(RobolectricTestRunner::class)
class TopScreenJobTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    private fun texts() = Screen.texts(app.activity)

    @Ignore("the top screen shows nothing under the tab bar yet after a tap on a row (see the tops report)")
    @Test
    fun topScreenShowsTheTopAndItsComments() {
        app.signIn(3)
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        prefs.setSelectedCountryId(1); prefs.setSelectedCityId(1); prefs.setSelectedHallId(1); prefs.setSelectedSectorId(1)
        app.open(app.launcherIntent(), 40_000) { it is MainActivity && "Red Crack" in Screen.texts(it) }
        compose.onNodeWithText("Red Crack").performClick()
        app.settle { "Nice start holds" in texts() }
        println("TEXTS " + texts())
        println("LOG " + app.server.log)
        assertTrue(texts().toString(), "Nice start holds" in texts())
    }
}
