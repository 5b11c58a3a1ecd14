/*
 * Seeds the stub server with extra finishes for user 3 and an avatar image, then opens that user's
 * screen from the ratings tab as user 1. It checks the finish count, the avatar's drawn pixels,
 * the finishes list in date and in grade order, and the request for the second page. The second
 * test seeds a finish whose row is hidden, to check how the next page's offset is counted.
 * Positions on screen are compared by the top edges of nodes.
 */
package profile

import android.view.View
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import ru.welbezo.ui.screens.MainActivity
import stubserver.Finish
import stubserver.Top
import testing.AppRule
import testing.Screen
import tk.welbezo.R
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import javax.imageio.ImageIO

/** A user's screen (Route.User), opened from a ranking row, and their finishes (Route.Finishes) in both orders. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the avatar's pixels
class UserScreenJobTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    /**
     * Texts in the activity's own window only; menus and dialogs are reached through the Compose
     * rule.
     */
    private fun texts() = Screen.texts(app.activity)
    /**
     * The node's top edge in root coordinates: a smaller value means higher on the screen. It
     * throws unless exactly one node matches.
     */
    private fun top(text: String) = compose.onNodeWithText(text).getBoundsInRoot().top

    @Test
    fun aUsersScreenCountsTheirTopsAndListsTheirFinishesByDateOrGrade() {
        // Cleo's oldest finish is the hardest one, so the two orders differ.
        app.server.state.finishes += Finish(3, 3, 0, "2024-03-01T10:00:00Z")
        // More than a page (100) of finishes: older ones, of the easiest tops, in hall 2.
        (1..100).forEach {
            // Tops 101 to 200 all share one grade and one creation time.
            app.server.state.tops += Top(100 + it, 3, 1, 10, "Warm-up %03d".format(it), 0, "2023-01-01T10:00:00Z")
            // A finish by user 3 of each of those tops, all older than the hardest one's finish.
            app.server.state.finishes += Finish(100 + it, 3, 0, "2023-02-01T10:00:00Z")
        }
        // Cleo's avatar is a picture that the server serves.
        val avatar = ByteArrayOutputStream().also { out ->
            ImageIO.write(BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB).apply { createGraphics().apply { color = Color(0x3366AA); fillRect(0, 0, 40, 40) } }, "png", out)
        }.toByteArray()
        // The server serves this image under /images/cleo.png, which the next line points the
        // avatar at.
        app.server.state.images["cleo.png"] = avatar
        app.server.state.user(3)!!.avatarUrl = app.server.baseUrl + "/images/cleo.png"
        // Signs in as user 1, so the screen opened is another user's, not one's own.
        app.signIn(1)
        app.saveHall(1)
        app.open(app.launcherIntent()) { it is MainActivity && "Ratings" in Screen.texts(it) }
        app.activity.findViewById<View>(R.id.action_ratings).performClick()
        app.settle { "Cleo Climber" in Screen.texts(it) }
        compose.onNodeWithText("Cleo Climber").performClick()
        // Waits for the finish count as well, since it may arrive after the name and the ID.
        app.settle { "Created routes" in texts() && "ID: 3" in texts() && "103" in texts() }
        val user = texts()
        // Each count precedes its label in the text list. The seeded finishes plus the 101 added
        // here come to 103.
        assertTrue(user.toString(), "Cleo Climber" in user && user[user.indexOf("Finished routes") - 1] == "103" && user[user.indexOf("Created routes") - 1] == "0")
        assertTrue(app.server.log.toString(), "GET /api/v01/user/3 -> 200" in app.server.log)
        // Compares the avatar node's drawn pixels with the served PNG; this needs the class's
        // native graphics mode.
        val shown = { Screen.showsPicture(app.activity, compose.onAllNodesWithContentDescription("Avatar").onFirst().fetchSemanticsNode(), avatar) }
        app.settle { shown() }
        assertTrue(app.server.log.toString(), shown())

        compose.onNodeWithText("All finishes").performClick()
        app.settle { listOf("Blue Arete", "Red Crack", "Roof Traverse").all { t -> t in texts() } }
        // By date the newest is first, so Roof Traverse, whose finish is the oldest, comes last.
        assertTrue(texts().toString(), top("Blue Arete") < top("Red Crack") && top("Red Crack") < top("Roof Traverse"))

        compose.onNodeWithContentDescription("change list order").performClick()
        // The menu is a window of its own: the Compose rule finds it, the activity's texts do not.
        compose.onNodeWithText("By grade").performClick()
        // runCatching treats a missing node (while the list reloads) as not yet ordered. The
        // condition waits for the grade request and for the new order.
        app.settle { app.server.log.any { "orderBy=grade" in it } && runCatching { top("Roof Traverse") < top("Blue Arete") }.getOrDefault(false) }
        assertTrue(texts().toString(), top("Roof Traverse") < top("Blue Arete") && top("Blue Arete") < top("Red Crack"))

        // The list's end asks for the next page (the last warm-ups); the end marker follows the last page.
        assertTrue(app.waitFor(30_000) { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("End of list")) }.isSuccess })
        // The second page's request starts at offset 100, just after the first page.
        assertTrue(app.server.log.toString(), app.server.log.any { "orderBy=grade&offset=100 -> 200" in it })
        // In grade order the easiest warm-ups come last, and this one appears only after the
        // second page.
        assertTrue(texts().toString(), "Warm-up 100" in texts())
    }

    @Test
    fun theNextPageOfFinishesStartsAfterEveryFinishLoadedEvenOneNotShown() {
        // A top with no author shows no row in the finishes list, but its finish is on the first page.
        app.server.state.tops += Top(99, 3, null, 10, "Lost Route", 0, "2024-03-01T10:00:00Z")
        // Its date is the newest, so this finish is on the first page by date although no row
        // shows it.
        app.server.state.finishes += Finish(99, 3, 0, "2024-03-02T10:00:00Z")
        (1..100).forEach {
            app.server.state.tops += Top(100 + it, 3, 1, 10, "Warm-up %03d".format(it), 0, "2023-01-01T10:00:00Z")
            app.server.state.finishes += Finish(100 + it, 3, 0, "2023-02-01T10:00:00Z")
        }
        app.signIn(1)
        app.saveHall(1)
        app.open(app.launcherIntent()) { it is MainActivity && "Ratings" in Screen.texts(it) }
        app.activity.findViewById<View>(R.id.action_ratings).performClick()
        app.settle { "Cleo Climber" in Screen.texts(it) }
        compose.onNodeWithText("Cleo Climber").performClick()
        app.settle { "All finishes" in texts() }
        compose.onNodeWithText("All finishes").performClick()
        app.settle { "Blue Arete" in texts() }
        assertTrue(app.waitFor(30_000) { runCatching { compose.onNode(hasScrollToIndexAction()).performScrollToNode(hasText("End of list")) }.isSuccess })
        // The offset is 100, the number of finishes loaded on the first page, the hidden one
        // included.
        assertTrue(app.server.log.toString(), app.server.log.any { "orderBy=createTime&offset=100 -> 200" in it })
    }
}
