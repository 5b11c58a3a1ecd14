package profile

import android.view.View
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welbezo.ui.screens.MainActivity
import stubserver.Finish
import stubserver.StubTls
import stubserver.Top
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/** A user's screen (Route.User), opened from a ranking row, and their finishes (Route.Finishes) in both orders. */
@RunWith(RobolectricTestRunner::class)
class UserScreenJobTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    private fun texts() = Screen.texts(app.activity)
    private fun top(text: String) = compose.onNodeWithText(text).getBoundsInRoot().top

    @Test
    fun aUsersScreenCountsTheirTopsAndListsTheirFinishesByDateOrGrade() {
        // Cleo's oldest finish is the hardest one, so the two orders differ.
        app.server.state.finishes += Finish(3, 3, 0, "2024-03-01T10:00:00Z")
        // More than a page (100) of finishes: older ones, of the easiest tops, in hall 2.
        (1..100).forEach {
            app.server.state.tops += Top(100 + it, 3, 1, 10, "Warm-up %03d".format(it), 0, "2023-01-01T10:00:00Z")
            app.server.state.finishes += Finish(100 + it, 3, 0, "2023-02-01T10:00:00Z")
        }
        // A top of a grade that the app's grade table lacks (11) is refused: a finish of it would empty the list.
        val odd = Request.Builder().url("${app.server.baseUrl}/api/v01/top").header("Authorization", "Bearer " + app.server.tokenFor(3))
            .post("""{"top_form":{"sector_id":3,"grade":11,"title":"Odd","status":0}}""".toRequestBody("application/json".toMediaType())).build()
        assertEquals(409, StubTls.trustingClient().newCall(odd).execute().use { it.code })
        app.signIn(1)
        app.saveHall(1)
        app.open(app.launcherIntent()) { it is MainActivity && "Ratings" in Screen.texts(it) }
        app.activity.findViewById<View>(R.id.action_ratings).performClick()
        app.settle { "Cleo Climber" in Screen.texts(it) }
        compose.onNodeWithText("Cleo Climber").performClick()
        app.settle { "Created routes" in texts() && "ID: 3" in texts() && "103" in texts() }
        val user = texts()
        assertTrue(user.toString(), "Cleo Climber" in user && user[user.indexOf("Finished routes") - 1] == "103" && user[user.indexOf("Created routes") - 1] == "0")
        assertTrue(app.server.log.toString(), "GET /api/v01/user/3 -> 200" in app.server.log)

        compose.onNodeWithText("All finishes").performClick()
        app.settle { listOf("Blue Arete", "Red Crack", "Roof Traverse").all { t -> t in texts() } }
        assertTrue(texts().toString(), top("Blue Arete") < top("Red Crack") && top("Red Crack") < top("Roof Traverse"))

        compose.onNodeWithContentDescription("change list order").performClick()
        // The menu is a window of its own: the Compose rule finds it, the activity's texts do not.
        compose.onNodeWithText("By grade").performClick()
        app.settle { app.server.log.any { "orderBy=grade" in it } && runCatching { top("Roof Traverse") < top("Blue Arete") }.getOrDefault(false) }
        assertTrue(texts().toString(), top("Roof Traverse") < top("Blue Arete") && top("Blue Arete") < top("Red Crack"))

        // The list's end asks for the next page (the last warm-ups); the end marker follows the last page.
        assertTrue(app.waitFor(30_000) { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("End of list")) }.isSuccess })
        assertTrue(app.server.log.toString(), app.server.log.any { "orderBy=grade&offset=100 -> 200" in it })
        assertTrue(texts().toString(), "Warm-up 100" in texts())
    }
}
