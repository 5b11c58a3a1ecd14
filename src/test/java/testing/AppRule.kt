package testing

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.AbstractComposeView
import cafe.adriel.voyager.core.lifecycle.ScreenLifecycleStore
import cafe.adriel.voyager.core.model.ScreenModelStore
import androidx.compose.ui.test.junit4.ComposeTestRule
import java.time.Duration
import androidx.test.core.app.ApplicationProvider
import androidx.test.runner.lifecycle.Stage
import org.junit.rules.TestRule
import org.junit.runner.Description
import org.junit.runners.model.Statement
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import preferences.UserPreferencesRepository
import stubserver.StubServer
import stubserver.StubTls

/**
 * The host side of a test that runs the app as it starts itself (App.onCreate has run when the rule
 * starts): the stand-in server on the loopback port that R.string.api_url names, its certificate
 * trusted, spinners that select as on a device, Compose resources' context attached; afterwards the
 * server stops and Koin's global context (which Robolectric keeps across tests) is closed.
 */
class AppRule : TestRule {
    val server = StubServer()

    override fun apply(base: Statement, description: Description) = object : Statement() {
        override fun evaluate() {
            StubTls.install()
            // Spinners tell their listener of a selection as a device does (Robolectric's own call
            // also comes for position -1, which an empty list's setSelection(indexOf(...)) gives).
            System.setProperty("robolectric.useRealSpinnerSelection", "true")
            // Crashlytics (started by App) ends the process on an uncaught exception when no handler
            // was set before it; here the test fails with it instead.
            val uncaught = mutableListOf<Throwable>()
            Thread.setDefaultUncaughtExceptionHandler { _, e -> synchronized(uncaught) { uncaught += e } }
            server.start(API_PORT)
            try {
                ComposeResourcesContext.install(ApplicationProvider.getApplicationContext<Context>())
                forgetScreens()
                base.evaluate()
                synchronized(uncaught) { uncaught.firstOrNull()?.let { throw AssertionError("uncaught in the app", it) } }
            } finally {
                // Robolectric keeps a test's activities, their compositions (endless animations keep a later
                // Compose rule from being idle) and Voyager's process-wide screen stores for the next test.
                runCatching { closeActivities() }
                runCatching { disposeWindows() }
                runCatching { forgetScreens() }
                server.close()
                stopKoin()
            }
        }
    }

    /** A saved session of this seeded user, as a sign-in leaves it: token and user id in the preferences. */
    fun signIn(userId: Int) {
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        val token = server.tokenFor(userId)
        prefs.setToken(token)
        prefs.setLoggedUserId(userId)
        // The writes land in the background; the app reads them at its start.
        waitFor { prefs.getPreferencesFlow().value.let { it.token == token && it.loggedUserId == userId } }
    }

    /** A saved home hall, as choosing it leaves it, stored before the app starts. */
    fun saveHall(hallId: Int?) {
        val prefs = GlobalContext.get().get<UserPreferencesRepository>()
        prefs.setSelectedHallId(hallId)
        waitFor { prefs.getSelectedHallId2() == hallId }
    }

    /** Runs the main looper and lets the app's background work (server calls, database) finish, until [done] or [timeoutMs]. */
    fun waitFor(timeoutMs: Long = 10_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + timeoutMs
        while (System.currentTimeMillis() < end) {
            // The looper's clock moves on too, so Choreographer frames (Compose recompositions) and
            // delayed messages run as they would in the time waited.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            compose?.mainClock?.advanceTimeBy(50)
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    /** A test's Compose rule: its clock drives the frames of the compositions made while it runs. */
    var compose: ComposeTestRule? = null

    /** The newest activity that [open] or [settle] started. */
    lateinit var activity: Activity

    /**
     * Starts the activity that [intent] resolves to, then [settle]s; returns the newest activity.
     */
    fun open(intent: Intent, timeoutMs: Long = 15_000, done: (Activity) -> Boolean): Activity {
        activity = launch(intent)
        return settle(timeoutMs, done)
    }

    /** The app's launcher intent, as the home screen sends it. */
    fun launcherIntent(): Intent {
        val context = ApplicationProvider.getApplicationContext<Context>()
        return checkNotNull(context.packageManager.getLaunchIntentForPackage(context.packageName))
    }

    /**
     * Runs the app (main looper and its background work) and starts each activity that it starts,
     * as the system would, until [done] holds for the newest one or [timeoutMs] passes.
     */
    fun settle(timeoutMs: Long = 15_000, done: (Activity) -> Boolean): Activity {
        val context = ApplicationProvider.getApplicationContext<Application>()
        waitFor(timeoutMs) {
            shadowOf(context).nextStartedActivity?.let { activity = launch(it) }
            done(activity)
        }
        return activity
    }

    private fun launch(next: Intent): Activity {
        val context = ApplicationProvider.getApplicationContext<Application>()
        val name = next.component?.className
            ?: checkNotNull(context.packageManager.resolveActivity(next, 0)) { "no activity for $next" }.activityInfo.name
        @Suppress("UNCHECKED_CAST")
        val type = Class.forName(name) as Class<Activity>
        return Robolectric.buildActivity(type, next).setup().get()
    }

    /**
     * Destroys every activity still standing, as the system does when the task ends, so that nothing
     * of a test (its compositions, their animations, its view models and their work) runs on into
     * the next test: Robolectric keeps one process, and activities that are never destroyed stay alive
     * in it. Call it at a test's end (e.g. from an @After method).
     */
    fun closeActivities() {
        val monitor = androidx.test.runner.lifecycle.ActivityLifecycleMonitorRegistry.getInstance()
        val instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation()
        val stages = listOf(Stage.RESUMED, Stage.PAUSED, Stage.STARTED, Stage.STOPPED, Stage.CREATED)
        for (stage in stages) for (activity in monitor.getActivitiesInStage(stage).toList()) {
            activity.finish()
            if (stage == stages[0]) instrumentation.callActivityOnPause(activity)
            if (stage in stages.take(3)) instrumentation.callActivityOnStop(activity)
            instrumentation.callActivityOnDestroy(activity)
            activity.window?.peekDecorView()?.takeIf { it.isAttachedToWindow }?.let { activity.windowManager.removeViewImmediate(it) }
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Disposes the compositions of every window still standing (dialogs included). */
    private fun disposeWindows() {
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

    /** Voyager's stores (internal maps, reached through their getters) forget the screens of an earlier test's app. */
    private fun forgetScreens() {
        fun store(getter: String) = ScreenModelStore::class.java.getMethod(getter).invoke(ScreenModelStore) as MutableMap<*, *>
        @Suppress("UNCHECKED_CAST")
        (store("getDependencies").values.toList() as List<Pair<Any, (Any) -> Unit>>).forEach { (it, dispose) -> dispose(it) }
        store("getScreenModels").clear()
        store("getDependencies").clear()
        for (name in listOf("owners", "newOwners")) {
            val field = ScreenLifecycleStore::class.java.getDeclaredField(name).apply { isAccessible = true }
            (field.get(null) as MutableMap<*, *>).clear()
        }
    }

    companion object {
        /** The port of R.string.api_url (https://localhost:8443). */
        const val API_PORT = 8443
    }
}
