package countries

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import org.junit.Assert.assertTrue
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen

/** Steps the places tests share: start on the countries list, tap a text, wait for texts. */
internal object PlacesKit {
    /** Signs in [userId] and starts the app from the launcher until the countries list shows Russia. */
    fun startOnCountries(app: AppRule, userId: Int): Activity {
        prepare(app)
        app.signIn(userId)
        return app.open(app.launcherIntent()) { it is MainActivity && Screen.texts(it).any { t -> t.endsWith("Russia") } }
    }

    /**
     * Before the app starts: Compose's clock moves only while the app runs (AppRule.waitFor), not while the
     * Compose rule waits for idle (an endless animation, a progress indicator, would keep it from ever being idle).
     */
    fun prepare(app: AppRule) {
        app.compose?.mainClock?.autoAdvance = false
    }

    /** Taps the first Compose node that shows [text] (substring) and runs the app until [until] shows. */
    fun tap(app: AppRule, compose: ComposeTestRule, text: String, vararg until: String) {
        compose.onAllNodesWithText(text, substring = true).onFirst().performClick()
        see(app, *until)
    }

    /**
     * Runs the app until every one of [texts] is shown (substring) on the newest activity or in a Compose dialog
     * (a window of its own), and fails with the screen's texts if not.
     */
    fun see(app: AppRule, vararg texts: String) {
        fun shown(a: Activity, t: String) = Screen.texts(a).any { it.contains(t) } || app.compose?.let { c ->
            c.onAllNodes(hasText(t, substring = true) and hasAnyAncestor(isDialog())).fetchSemanticsNodes().isNotEmpty()
        } == true
        val last = app.settle { a -> texts.all { t -> shown(a, t) } }
        assertTrue("${texts.toList()} not in ${Screen.texts(last)}; log ${app.server.log}", texts.all { t -> shown(last, t) })
    }

    /** A clickable node with neither text nor a content description: an icon button without a label (the add button). */
    val unlabelledButton: SemanticsMatcher = hasClickAction() and
        SemanticsMatcher("no label") { !it.config.contains(SemanticsProperties.Text) && !it.config.contains(SemanticsProperties.ContentDescription) }
}
