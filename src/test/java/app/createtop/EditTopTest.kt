/*
 * Opens the edit form for Red Crack on Left Wall in two ways: through its row's "edit" swipe
 * button in the tops list, and through the app bar menu on the top's own screen. The first test
 * checks the filled form: title, grade, sector, caption and served photo. It then renames the top,
 * saves, and checks the server's state and the refreshed row. The second test finds clickable
 * Compose nodes through their semantics, because the top's screen and its menu are Compose.
 */
package app.createtop

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsConfiguration
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.recyclerview.widget.RecyclerView
import app.renvonex.TopsListAdapter
import app.swipe.SwipeButton
import climb.grades.GradeTable
import javax.imageio.ImageIO
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/** Editing a top from the edit button of its row in the sector's tops list (Red Crack, Anna's). */
@RunWith(RobolectricTestRunner::class)
class EditTopTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // Coil 3 decodes the photo with ImageDecoder
    fun theFormOpensFilledAndARenamedTopIsSavedAndListed() {
        val main = app.openLeftWall()
        val list = main.findViewById<RecyclerView>(R.id.topsRecyclerView)
        // This is the row's position in the adapter's items, used below to reach its view holder.
        val row = (list.adapter as TopsListAdapter).items.indexOfFirst { it.topViewState.title == "Red Crack" }
        // RecyclerView binds rows lazily, so the holder stays null until the row is laid out.
        app.waitFor { list.findViewHolderForAdapterPosition(row) != null }
        allViews(list.findViewHolderForAdapterPosition(row)!!.itemView)
            .first { it is SwipeButton && it.swipeId == "edit" }.performClick()

        // The form shows the top as it is: title, grade, sector and its photo with the caption.
        app.settle { it.findViewById<EditText>(R.id.top_title)?.text?.toString() == "Red Crack" &&
            it.findViewById<android.view.ViewGroup>(R.id.layout_content).childCount == 1 }
        // The spinner's position indexes this list, so both must list the visible grades in the
        // same order.
        val grades = GlobalContext.get().get<GradeTable>().listVisibleGrades()
        assertEquals(14, grades[main.findViewById<Spinner>(R.id.grade_spinner).selectedItemPosition].grade)
        assertEquals("Left Wall", main.findViewById<Spinner>(R.id.sectorSpinner).selectedItem)
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).containsAll(listOf(main.getString(R.string.route_edition), "Start at the crack")))
        // The row shows the server's photo, and the title field, below it, is reached by scrolling.
        val served = ImageIO.read(app.server.state.images["red-crack.jpg"]!!.inputStream()).let { it.getRGB(it.width / 2, it.height / 2) }
        // The expected colour is the middle pixel of the server's JPEG, read with ImageIO on the
        // JVM. rowShows accepts a difference under 16 per channel.
        assertTrue(app.server.log.toString(), app.rowShows(main, 0, served))
        assertTrue(titleReachable(main))

        main.findViewById<EditText>(R.id.top_title).setText("Red Crack Direct")
        main.findViewById<View>(R.id.saveButton).performClick()
        app.settle { ShadowToast.getTextOfLatestToast() == main.getString(R.string.route_sent_to_publishing) }
        val top = app.server.state.tops.single { it.id == 1 }
        assertEquals("Red Crack Direct", top.title)
        // The saved top keeps its existing photo at the same server URL.
        assertEquals(listOf("${app.server.baseUrl}/images/red-crack.jpg"), app.server.state.photos.filter { it.topId == 1 }.map { it.url })
        // Together with the single top with id 1, this shows that the save renamed the top in
        // place instead of adding a new one.
        assertTrue(app.server.state.tops.none { it.title == "Red Crack" })

        // Back on the list, the row shows the new title.
        app.settle { Screen.texts(it).contains("Red Crack Direct") }
        // "Red Crack" must be gone as a whole text, while the longer title shows.
        assertTrue(Screen.texts(main).toString(), "Red Crack Direct" in Screen.texts(main) && "Red Crack" !in Screen.texts(main))
        // Its comment is still counted.
        assertEquals(1, (list.adapter as TopsListAdapter).items.single { it.topViewState.title == "Red Crack Direct" }.topViewState.commentsCount)
    }

    @Test
    fun theEditActionOfATopsScreenOpensTheFormForThatTop() {
        val main = app.openLeftWall()
        // Clicks the first Compose node of the shown windows that [matches] (texts merged into their clickable parents).
        fun click(matches: (SemanticsConfiguration) -> Boolean) {
            // Collects every shown Compose root under the view, searching all children
            // recursively.
            fun roots(v: View): List<ViewRootForTest> = listOfNotNull(v as? ViewRootForTest).filter { v.isShown } +
                ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
            // With merging on, child texts fold into their clickable parent, so a text match finds
            // the node that takes the click. first throws if nothing matches.
            roots(main.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = true) }
                .first { SemanticsActions.OnClick in it.config && matches(it.config) }.config[SemanticsActions.OnClick].action!!.invoke()
        }
        click { c -> c.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Red Crack" } }
        app.settle { "Nice start holds" in Screen.texts(it) }
        // The app bar's menu button is its one button without a label; then its Edit item.
        click { it.getOrNull(SemanticsProperties.Role) == Role.Button && SemanticsProperties.Text !in it && SemanticsProperties.ContentDescription !in it }
        // The Edit item is found through the compose rule by its string resource.
        compose.onNodeWithText(main.getString(R.string.top_edit)).performClick()

        app.settle { it.findViewById<EditText>(R.id.top_title)?.text?.toString() == "Red Crack" }
        assertEquals("Red Crack", main.findViewById<EditText>(R.id.top_title).text.toString())
        assertTrue(Screen.texts(main).toString(), main.getString(R.string.route_edition) in Screen.texts(main))
    }
}
