package countries

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import org.junit.rules.ExternalResource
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
import cafe.adriel.voyager.core.lifecycle.ScreenLifecycleStore
import cafe.adriel.voyager.core.model.ScreenModelStore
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
     * Compose rule waits for idle (an endless animation, a progress indicator, would keep it from ever being
     * idle); and Voyager's process-wide stores forget the screen models and screens' view-model stores of an
     * earlier test's app (its activities are never destroyed), which a screen of the same key would find.
     */
    fun prepare(app: AppRule) {
        app.compose?.mainClock?.autoAdvance = false
        forgetScreens()
    }

    private fun forgetScreens() {
        // The stores' maps are internal to Voyager: reached through their getters.
        fun store(getter: String) = ScreenModelStore::class.java.getMethod(getter).invoke(ScreenModelStore) as MutableMap<*, *>
        // Each dependency (a screen model's coroutine scope) is disposed as Voyager does when its screen goes.
        @Suppress("UNCHECKED_CAST")
        (store("getDependencies").values.toList() as List<Pair<Any, (Any) -> Unit>>).forEach { (it, dispose) -> dispose(it) }
        store("getScreenModels").clear()
        store("getDependencies").clear()
        for (name in listOf("owners", "newOwners")) {
            val field = ScreenLifecycleStore::class.java.getDeclaredField(name).apply { isAccessible = true }
            (field.get(null) as MutableMap<*, *>).clear()
        }
    }

    /**
     * After a test: the app's activities are never destroyed, so their compositions would go on (an endless
     * animation keeps a later test's Compose rule from ever being idle) and Voyager's stores would keep their
     * screens' models for a later test: the compositions of every window are disposed and the stores forgotten.
     */
    class Cleanup(private val app: AppRule) : ExternalResource() {
        override fun after() {
            runCatching {
                val global = Class.forName("android.view.WindowManagerGlobal")
                val instance = global.getMethod("getInstance").invoke(null)
                @Suppress("UNCHECKED_CAST")
                val roots = (global.getDeclaredField("mViews").apply { isAccessible = true }.get(instance) as List<View>).toList()
                fun dispose(view: View) {
                    if (view is AbstractComposeView) view.disposeComposition()
                    if (view is ViewGroup) for (i in 0 until view.childCount) dispose(view.getChildAt(i))
                }
                roots.forEach { dispose(it) }
            }
            runCatching { forgetScreens() }
        }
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
