package app.drafts

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import app.createtop.addPhotoThroughTheEditor
import app.createtop.allViews
import app.createtop.openLeftWall
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/** Job 4 of the create issue: a top saved for later publishing, and the drafts list (settings, then drafts). */
@RunWith(RobolectricTestRunner::class)
class DraftTopsTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE) // the photo editor decodes with ImageDecoder
    fun aTopSavedForLaterIsADraftThatOutlivesARestartAndIsListed() {
        val main = app.openLeftWall()
        main.findViewById<View>(R.id.addTopButton).performClick()
        app.settle { it.findViewById<View>(R.id.saveButton) != null }
        main.findViewById<EditText>(R.id.top_title).setText("Green Slab")
        app.addPhotoThroughTheEditor(main)
        main.findViewById<View>(R.id.deferred_publishing).performClick()
        main.findViewById<View>(R.id.saveButton).performClick()
        app.settle { ShadowToast.getTextOfLatestToast() == main.getString(R.string.route_postponed) }
        assertEquals(main.getString(R.string.route_postponed), ShadowToast.getTextOfLatestToast())
        assertTrue(app.server.log.toString(), app.server.log.none { it.startsWith("POST /api/v01/top") || it.startsWith("POST /api/v01/image") })

        // The app is closed and started again: the draft is read back from the database.
        main.finish()
        app.settle { main.isDestroyed }
        val again = app.open(app.launcherIntent()) { it is MainActivity && it !== main && Screen.texts(it).contains("Red Crack") }
        allViews(again.window.decorView).first { it is TextView && it.text == "Settings" && it.isShown }.let { tab ->
            generateSequence(tab) { it.parent as? View }.first { it.isClickable }.performClick()
        }
        app.settle { it.findViewById<View>(R.id.defferedTopsRow)?.isShown == true }
        again.findViewById<View>(R.id.defferedTopsRow).performClick()
        app.settle { Screen.texts(it).contains("Green Slab") }
        assertTrue(Screen.texts(again).toString(), Screen.texts(again).contains("Green Slab"))
    }
}
