package app.createtop

import android.view.View
import android.widget.EditText
import android.widget.Spinner
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import app.renvonex.TopsListAdapter
import app.swipe.SwipeButton
import climb.grades.GradeTable
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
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
    fun theFormOpensFilledAndARenamedTopIsSavedAndListed() {
        val main = app.openLeftWall()
        val list = main.findViewById<RecyclerView>(R.id.topsRecyclerView)
        val row = (list.adapter as TopsListAdapter).items.indexOfFirst { it.topViewState.title == "Red Crack" }
        app.waitFor { list.findViewHolderForAdapterPosition(row) != null }
        allViews(list.findViewHolderForAdapterPosition(row)!!.itemView)
            .first { it is SwipeButton && it.swipeId == "edit" }.performClick()

        // The form shows the top as it is: title, grade, sector and its photo with the caption.
        app.settle { it.findViewById<EditText>(R.id.top_title)?.text?.toString() == "Red Crack" &&
            it.findViewById<android.view.ViewGroup>(R.id.layout_content).childCount == 1 }
        val grades = GlobalContext.get().get<GradeTable>().listVisibleGrades()
        assertEquals(14, grades[main.findViewById<Spinner>(R.id.grade_spinner).selectedItemPosition].grade)
        assertEquals("Left Wall", main.findViewById<Spinner>(R.id.sectorSpinner).selectedItem)
        assertTrue(Screen.texts(main).toString(), Screen.texts(main).containsAll(listOf(main.getString(R.string.route_edition), "Start at the crack")))

        main.findViewById<EditText>(R.id.top_title).setText("Red Crack Direct")
        main.findViewById<View>(R.id.saveButton).performClick()
        app.settle { ShadowToast.getTextOfLatestToast() == main.getString(R.string.route_sent_to_publishing) }
        val top = app.server.state.tops.single { it.id == 1 }
        assertEquals("Red Crack Direct", top.title)
        assertEquals(listOf("https://granite.example.com/photos/red-crack.jpg"), app.server.state.photos.filter { it.topId == 1 }.map { it.url })
        assertTrue(app.server.state.tops.none { it.title == "Red Crack" })

        // Back on the list, the row shows the new title.
        app.settle { Screen.texts(it).contains("Red Crack Direct") }
        assertTrue(Screen.texts(main).toString(), "Red Crack Direct" in Screen.texts(main) && "Red Crack" !in Screen.texts(main))
    }
}
