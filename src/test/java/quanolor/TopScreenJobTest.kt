package quanolor

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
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

    /**
     * Clicks the Compose node that shows [text] through its click action: the rows are Compose views in a
     * RecyclerView, whose spare (detached) rows never let the Compose rule see the app idle.
     */
    private fun clickText(text: String) {
        fun roots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest).filter { v.isShown } +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        val node = roots(app.activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true && SemanticsActions.OnClick in n.config }
        checkNotNull(node.config[SemanticsActions.OnClick].action).invoke()
    }

    @Test
    fun topScreenShowsTheTopAndItsComments() {
        app.signIn(3)
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        prefs.setSelectedCountryId(1); prefs.setSelectedCityId(1); prefs.setSelectedHallId(1); prefs.setSelectedSectorId(1)
        app.open(app.launcherIntent(), 40_000) { it is MainActivity && "Red Crack" in Screen.texts(it) }
        println("TEXTS0 " + texts())
        clickText("Red Crack")
        app.settle { "Nice start holds" in texts() }
        println("TEXTS " + texts())
        println("LOG " + app.server.log)
        assertTrue(texts().toString(), "Nice start holds" in texts())
    }
}
