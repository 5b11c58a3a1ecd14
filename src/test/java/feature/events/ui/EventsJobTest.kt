package feature.events.ui

import android.view.View
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.welbezo.ui.screens.MainActivity
import stubserver.Top
import testing.AppRule
import testing.Screen
import tk.welbezo.R
import java.time.Instant

/** The events tab: the selected hall's feed, a group's sheet, and the labels without a hall or events. */
@RunWith(RobolectricTestRunner::class)
class EventsJobTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    private fun openEvents(hallId: Int?, done: (List<String>) -> Boolean) {
        app.signIn(3)
        app.saveHall(hallId)
        app.open(app.launcherIntent()) { it is MainActivity && "Events" in Screen.texts(it) }
        app.activity.findViewById<View>(R.id.action_events).performClick()
        app.settle { done(Screen.texts(it)) }
    }

    // A tall screen, so that every group of the seeded hall is laid out at once.
    @Config(qualifiers = "h2000dp")
    @Test
    fun theHallsEventsAreGroupedAndAGroupsSheetOpensItsUser() {
        openEvents(1) { "End of list" in it }
        val texts = Screen.texts(app.activity)
        assertTrue(texts.toString(), listOf("Cleo Climber", "Max Moderator", "Anna Admin").all { it in texts })
        assertTrue(texts.toString(), texts.any { "finished" in it && "Blue Arete" in it } && texts.any { "created sector" in it && "Cave" in it })
        assertTrue(texts.toString(), texts.none { "Nice start holds" in it })

        // The sheet (a window of its own) names the group's user once more; that name opens the user's screen.
        compose.onAllNodesWithText("Blue Arete", substring = true).onFirst().performClick()
        assertTrue(app.waitFor { compose.onAllNodesWithText("Cleo Climber").fetchSemanticsNodes().size == 3 })
        compose.onAllNodesWithText("Cleo Climber").onLast().performClick()
        app.settle { "Created routes" in Screen.texts(it) }
        assertTrue(Screen.texts(app.activity).toString(), "Created routes" in Screen.texts(app.activity) && "ID: 3" in Screen.texts(app.activity))
    }

    @Test
    fun olderEventsLoadAtTheEndOfTheList() {
        // Hall 2's feed outgrows a page (100 events): 110 older tops that Anna made, a day apart.
        synchronized(app.server.state) {
            app.server.state.tops += (1..110).map { Top(100 + it, 3, 1, 12, "Warm-up %03d".format(it), 0, Instant.parse("2023-01-01T10:00:00Z").plusSeconds(86400L * it).toString()) }
        }
        openEvents(2) { t -> t.any { "Green Pinches" in it } }
        // The list's end asks for the next page; the end marker comes after the last one.
        assertTrue(app.waitFor(30_000) { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("End of list")) }.isSuccess })
        assertTrue(app.server.log.toString(), app.server.log.any { it.startsWith("GET /api/v01/events/2?before=2023") })
        assertTrue(Screen.texts(app.activity).toString(), Screen.texts(app.activity).any { "Warm-up 001" in it })
    }

    @Test
    fun withoutAHallTheTabAsksForOne() {
        openEvents(null) { "Choose a gym first" in it }
        assertTrue(app.server.log.none { it.startsWith("GET /api/v01/events") })
    }

    @Test
    fun aHallWithoutEventsShowsTheEmptyList() {
        openEvents(3) { "End of list" in it }
        val texts = Screen.texts(app.activity)
        assertTrue(texts.toString(), "Choose a gym first" !in texts && app.server.log.any { it.startsWith("GET /api/v01/events/3") })
    }
}
