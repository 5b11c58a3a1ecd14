/*
 * Tests drive a started app through AppRule, with AppRule as the outer rule so that its server and
 * setup come before the Compose rule. Each test signs in, writes preferences or sends an intent,
 * then settles until a check on the visible texts holds. It then asserts on those texts or on the
 * server's request log. The tab and link helpers build on Screen.texts, which reads the newest
 * activity, including Compose nodes.
 */
package ru.welbezo.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.UserPreferencesRepository
import ru.welbezo.feature.splash.ui.SplashActivity
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen
import tk.welbezo.R

/** The tab shell, deep links, error notifications and toasts of a started app, against the stand-in server. */
@RunWith(RobolectricTestRunner::class)
class AppShellTest {
    @get:Rule(order = 0)
    val app = AppRule()

    /**
     * The rule is handed to AppRule as it is made, so AppRule's waits also move its main clock and
     * run Compose frames.
     */
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    /**
     * By default it reads AppRule's newest activity, which open and settle keep up to date.
     */
    private fun texts(activity: Activity = app.activity) = Screen.texts(activity)

    /** Taps a tab of the bottom bar (its item view carries the menu item's id) and settles until [done]. */
    private fun tab(id: Int, done: (List<String>) -> Boolean) {
        app.activity.findViewById<View>(id).performClick()
        app.settle { done(texts(it)) }
    }

    private fun link(url: String): Intent {
        // Setting the package keeps resolution inside this app, so AppRule's launch resolves the
        // link to the app's own activity that declares it.
        val context = ApplicationProvider.getApplicationContext<Context>()
        return Intent(Intent.ACTION_VIEW, Uri.parse(url)).setPackage(context.packageName)
    }

    @Test
    fun theTabsSwitchAndTheTopsTabOpensTheSavedPlace() {
        app.signIn(3)
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        // The saved place in one write.
        prefs.update { b, _ -> b.setSelectedCountryId3(1); b.setSelectedCityId3(1); b.setSelectedHallId3(1); b.setSelectedSectorId3(1) }
        // The update lands in the background, and the app reads it at start, so the test waits
        // until the last of the four values can be read back.
        app.waitFor { prefs.getSelectedSectorId2() == 1 }
        app.open(app.launcherIntent()) { it is MainActivity && "Red Crack" in texts(it) }
        assertTrue(texts().toString(), "Red Crack" in texts() && "Blue Arete" in texts())

        // The tab has switched once the tops list's route name is no longer shown.
        tab(R.id.action_ratings) { "Red Crack" !in it }
        tab(R.id.action_events) { t -> t.any { "Roof Traverse" in it } }
        assertTrue(texts().toString(), texts().any { "Roof Traverse" in it })
        tab(R.id.action_settings) { "Cleo Climber" in it }
        assertTrue(texts().toString(), "Cleo Climber" in texts())
        // Back on tops, the saved sector's routes show again and the settings screen's name is
        // gone.
        tab(R.id.action_tops) { "Red Crack" in it }
        assertTrue(texts().toString(), "Red Crack" in texts() && "Cleo Climber" !in texts())
    }

    @Test
    fun aCopyShowsAToastAndReselectingSettingsPopsToItsRoot() {
        app.signIn(3)
        // A country row ending in "Russia" signals that the main screen has loaded.
        app.open(app.launcherIntent()) { it is MainActivity && texts(it).any { t -> t.endsWith("Russia") } }
        tab(R.id.action_settings) { "Cleo Climber" in it }
        app.activity.findViewById<View>(R.id.myStatsRow).performClick()
        app.settle { texts(it).any { t -> t.startsWith("ID: 3") } }
        // Tapping the ID text copies it; the toast is matched by a fragment of its text.
        compose.onNodeWithText("ID: 3", substring = true).performClick()
        app.settle { texts(it).any { t -> t.contains("opied") } }
        assertTrue(texts().toString(), texts().any { it.contains("opied") })

        // Tapping the selected settings tab again must drop the stats screen, leaving the settings
        // root with its stats row visible.
        tab(R.id.action_settings) { t -> t.none { it.startsWith("ID: 3") } }
        assertTrue(texts().toString(), texts().none { it.startsWith("ID: 3") } && app.activity.findViewById<View>(R.id.myStatsRow).isShown)
    }

    @Test
    fun aHallLinkFromAColdStartOpensThatHall() {
        // There is no session here; "Routes" being absent shows that the hall screen stands
        // without the tab bar's labels.
        val shown = app.open(link("https://app.bouldering.example/climbing-gym/2")) { it is MainActivity && texts(it).any { t -> "Boulder Box" in t } && "Routes" !in texts(it) }
        assertTrue(texts(shown).toString(), shown is MainActivity && texts(shown).any { "Boulder Box" in it } && "Routes" !in texts(shown))
    }

    @Test
    fun aLinkFromAnotherHostOpensNothing() {
        // The host differs from the accepted one by a hyphen instead of a dot, so the component is
        // set to SplashActivity directly.
        val splash = link("https://app-bouldering.example/climbing-gym/2").setClassName(ApplicationProvider.getApplicationContext<Context>(), SplashActivity::class.java.name)
        // Finishing also ends the wait, since that is the expected outcome.
        val shown = app.open(splash) { it is MainActivity && (it.isFinishing || texts(it).any { t -> "Boulder Box" in t }) }
        assertTrue(texts(shown).toString(), shown is MainActivity && shown.isFinishing && texts(shown).none { "Boulder Box" in it })
    }

    @Test
    fun aTopLinkFromAColdStartOpensThatTop() {
        val shown = app.open(link("https://app.bouldering.example/route/3")) { it is MainActivity && texts(it).any { t -> "Roof Traverse" in t } }
        assertTrue(texts(shown).toString(), shown is MainActivity && texts(shown).any { "Roof Traverse" in it })
        // Opening a top by link without a session makes no profile request.
        assertTrue(app.server.log.toString(), app.server.log.none { it.startsWith("GET /api/v03/me") })
    }

    @Test
    fun aRejectedSessionAtTheStartShowsTheErrorNotification() {
        app.signIn(3)
        // With the tokens cleared, the saved token is rejected. The server's state is shared with
        // its threads, hence the lock.
        synchronized(app.server.state) { app.server.state.tokens.clear() }
        // The notification is a dialog: a window of its own, which the compose rule finds.
        fun shown() = compose.onAllNodesWithText("HTTP 401", substring = true).fetchSemanticsNodes().isNotEmpty()
        // The wait checks the Compose tree, not an activity's views, because the dialog is a
        // window of its own.
        app.open(app.launcherIntent()) { shown() }
        assertTrue(app.server.log.toString(), shown() && "GET /api/v03/me -> 401" in app.server.log)
    }
}
