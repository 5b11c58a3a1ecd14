/*
 * Cold starts from the launcher intent, driven by AppRule. Without a saved session the login
 * activity shows and no profile request is made. With one, the tab bar opens on the countries
 * list.
 */
package ru.welbezo.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.welbezo.feature.login.ui.LoginActivity
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen

/** Cold starts from the launcher, as App and SplashActivity join the app. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    @get:Rule
    val app = AppRule()

    @Test
    fun withoutASessionTheLoginScreenShows() {
        val shown = app.open(app.launcherIntent()) { it is LoginActivity && "Sign in by phone" in Screen.texts(it) }
        assertTrue(Screen.texts(shown).toString(), shown is LoginActivity)
        // A profile request would mean the app tried to sync a session it does not have.
        assertTrue(app.server.log.none { it.startsWith("GET /api/v03/me") })
    }

    @Test
    fun aSavedSessionIsSyncedAndOpensTheTabBarOnTheCountries() {
        app.signIn(3)
        val shown = app.open(app.launcherIntent()) { it is MainActivity && Screen.texts(it).any { t -> t.endsWith("Russia") } }
        val texts = Screen.texts(shown)
        assertTrue(texts.toString(), shown is MainActivity && texts.containsAll(listOf("🇷🇺 Russia", "Routes", "Ratings", "Events", "Settings")))
        // The profile request must be the app's very first server call, answered with 200.
        assertEquals("GET /api/v03/me -> 200", app.server.log.first())
    }
}
