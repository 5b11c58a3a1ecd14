package rankings.ui

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.getBoundsInRoot
import app.fragments.SectorRowView
import org.junit.Assert.assertEquals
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
import tk.welbezo.R

/** The ratings tab of a saved session with a selected hall. */
@RunWith(RobolectricTestRunner::class)
class RankingsJobTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    @Test
    fun theHallRankingFollowsTheChosenSectorsAndARowOpensTheUser() {
        app.signIn(3)
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        app.saveHall(1)
        app.open(app.launcherIntent()) { it is MainActivity && "Ratings" in Screen.texts(it) }
        app.activity.findViewById<View>(R.id.action_ratings).performClick()
        app.settle { Screen.texts(it).containsAll(listOf("Cleo Climber", "Max Moderator")) }
        val texts = Screen.texts(app.activity)
        // Rows keep their keys when the list reorders, so the screen's order is read from their places.
        val top = { name: String -> compose.onNodeWithText(name).getBoundsInRoot().top }
        assertTrue(texts.toString(), top("Cleo Climber") < top("Max Moderator") && texts.indexOf("Cleo Climber") + 1 == texts.indexOf("34"))

        // Only the cave counts: nobody finished a top there.
        compose.onNodeWithContentDescription("filter sectors").performClick()
        app.settle { "Cave" in Screen.texts(it) }
        row("Left Wall").performClick()
        assertTrue(app.waitFor { prefs.getRatingSectorIds() == listOf(2) })
        // The last checked sector stays checked: an empty selection would mean every sector.
        row("Cave").performClick()
        assertTrue(!app.waitFor(1_000) { prefs.getRatingSectorIds() != listOf(2) } && row("Cave").checkbox.isChecked)
        Screen.backToolbar(app.activity).also { assertEquals("Sectors", it.title.text.toString()) }.leftButton.performClick()
        app.settle { "The list is empty" in Screen.texts(it) }
        assertTrue(app.server.log.toString(), app.server.log.any { it.startsWith("GET /api/v05/rating") && "sectorIds=2" in it })

        // Both sectors again: the ranking comes back; the FAQ dialog; a row opens the user.
        compose.onNodeWithContentDescription("filter sectors").performClick()
        app.settle { "Cave" in Screen.texts(it) }
        row("Left Wall").performClick()
        assertTrue(app.waitFor { prefs.getRatingSectorIds().isEmpty() })
        app.activity.onBackPressed()
        app.settle { "Cleo Climber" in Screen.texts(it) }
        compose.onAllNodes(hasClickAction() and hasAnySibling(hasContentDescription("filter sectors"))).onFirst().performClick()
        // The dialog is a window of its own: the Compose rule sees it, the activity's texts do not.
        compose.onNodeWithText("How points are added").assertExists()
        compose.onNodeWithText("OK").performClick()
        compose.onNodeWithText("Max Moderator").performClick()
        app.settle { "Max Moderator" in Screen.texts(it) && "Cleo Climber" !in Screen.texts(it) }
    }

    private fun row(name: String): SectorRowView {
        val out = mutableListOf<SectorRowView>()
        fun walk(v: View) {
            if (v is SectorRowView) out += v
            if (v is ViewGroup) (0 until v.childCount).forEach { walk(v.getChildAt(it)) }
        }
        walk(app.activity.window.decorView)
        fun text(v: View): String = if (v is TextView) v.text.toString() else if (v is ViewGroup) (0 until v.childCount).joinToString(" ") { text(v.getChildAt(it)) } else ""
        return out.first { name in text(it) }
    }
}
