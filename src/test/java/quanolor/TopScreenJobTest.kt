package quanolor

import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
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
     * The first Compose node of the activity's window that [matches] (texts merged into their clickable parents).
     * Clicks and typing go through the nodes' actions: the tops list's spare (detached) row views never let the
     * Compose rule see the app idle.
     */
    private fun node(matches: (SemanticsNode) -> Boolean): SemanticsNode {
        fun roots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest).filter { v.isShown } +
            ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        return roots(app.activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }.first(matches)
    }

    private fun click(text: String) = checkNotNull(node { n ->
        SemanticsActions.OnClick in n.config && (n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } ||
            n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == text })
    }.config[SemanticsActions.OnClick].action).invoke()

    private fun openRedCrack(userId: Int) = openTop(userId, "Red Crack", "Nice start holds")

    /** Opens the top [title] of the first sector from the tops list, until its screen shows [shown]. */
    private fun openTop(userId: Int, title: String, shown: String) {
        app.signIn(userId)
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        // The saved place in one write.
        prefs.update { b, _ -> b.setSelectedCountryId3(1); b.setSelectedCityId3(1); b.setSelectedHallId3(1); b.setSelectedSectorId3(1) }
        app.waitFor { prefs.getSelectedSectorId2() == 1 }
        app.open(app.launcherIntent(), 40_000) { it is MainActivity && "Red Crack" in Screen.texts(it) }
        click(title)
        app.settle { shown in texts() }
    }

    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the top's photo is decoded with ImageDecoder
    @Test
    fun topScreenShowsTheTopAndItsComments() {
        openRedCrack(3)
        assertTrue(texts().toString(), "Nice start holds" in texts() && "Comments (1)" in texts())
        // Its photo, from the stand-in, shows (the loaded image carries the photo's description).
        fun photo() = runCatching { node { "Start at the crack" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }.isSuccess
        app.settle { photo() }
        assertTrue(texts().toString(), photo() && texts().none { "image" in it })

        // A comment of one's own: sent, stored by the server, shown.
        checkNotNull(node { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action).invoke(AnnotatedString("Chalk the crimp"))
        app.waitFor { "Chalk the crimp" in texts() }
        click("Send")
        app.settle { "Comments (2)" in texts() && app.server.state.topComments.any { it.topId == 1 && it.text == "Chalk the crimp" } }
        assertTrue(app.server.state.topComments.any { it.topId == 1 && it.userId == 3 && it.text == "Chalk the crimp" })
        assertTrue(texts().toString(), "Chalk the crimp" in texts() && "Comments (2)" in texts())
    }

    /** The top's shared link, opened from the launcher's link intent, opens that top's screen. */
    @Test
    fun aSharedTopLinkOpensThatTop() {
        openRedCrack(3)
        click("Share")
        val context = ApplicationProvider.getApplicationContext<Application>()
        app.waitFor { shadowOf(context).peekNextStartedActivity() != null }
        val shared = shadowOf(context).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        app.closeActivities()
        // The saved sector lists the top too; only its own screen shows its comment.
        app.open(Intent(Intent.ACTION_VIEW, Uri.parse(shared)).setPackage(context.packageName)) { it is MainActivity && "Nice start holds" in texts() }
        assertTrue(texts().toString(), "Nice start holds" in texts())
    }

    /** A finish with no estimated grade chosen is posted alone, and the screen asks for the grade; another's comment has no delete. */
    @Test
    fun aFinishWithoutAGradeAsksForOneAndAnothersCommentCannotBeDeleted() {
        openRedCrack(1)
        assertTrue(texts().toString(), "How hard was this route in your opinion?" !in texts())
        assertTrue(runCatching { node { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().any { it == "Delete" } } }.isFailure)
        click("Flash")
        app.settle { "How hard was this route in your opinion?" in texts() && app.server.state.finishes.any { it.topId == 1 && it.userId == 1 } }
        assertTrue(app.server.state.finishes.any { it.topId == 1 && it.userId == 1 && it.type == 1 })
        assertTrue(app.server.state.estimatedGrades.none { it.topId == 1 } && app.server.log.none { "estimated" in it })
        assertTrue(texts().toString(), "How hard was this route in your opinion?" in texts())
    }

    @Test
    fun favoriteAndTheChangeHistoryOfATop() {
        openTop(3, "Blue Arete", "Reset the top hold")
        click("Favorite")
        assertTrue(app.waitFor { GlobalContext.get().get<UserPreferencesRepository>().isFavoriteRoute(2) })

        // The app bar's menu button is its one button without a label; its menu is a window the Compose rule finds.
        checkNotNull(node { n ->
            SemanticsActions.OnClick in n.config && n.config.getOrNull(SemanticsProperties.Role) == Role.Button &&
                SemanticsProperties.Text !in n.config && SemanticsProperties.ContentDescription !in n.config
        }.config[SemanticsActions.OnClick].action).invoke()
        compose.onNodeWithText("Change history").performClick()
        app.settle { texts().any { "6B" in it && "6C" in it } }
        assertTrue(app.server.log.toString(), "GET /api/v01/top-changes/2 -> 200" in app.server.log)
        assertTrue(texts().toString(), texts().any { "raised the grade from 6B to 6C" in it } && "Max Moderator" in texts() && "Change history" in texts())
    }
}
