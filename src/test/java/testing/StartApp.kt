package testing

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.test.core.app.ApplicationProvider
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command (./start.sh), not part of the test run: the app from its launcher, or
 * from the deep link in -Dstart.link, signed in as the seeded user in -Dstart.user if given, under
 * Robolectric against the stand-in server. Prints the activity it settles on and the texts it shows,
 * and saves its window as build/app/target/screenshots/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val app = AppRule()

    @Test
    fun start() {
        System.getProperty("start.user")?.takeIf { it.isNotBlank() }?.let { app.signIn(it.toInt()) }
        val context = ApplicationProvider.getApplicationContext<Context>()
        val link = System.getProperty("start.link")?.takeIf { it.isNotBlank() }
        val intent = if (link != null) {
            Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(context.packageName)
        } else {
            app.launcherIntent()
        }
        var shown = emptyList<String>()
        var since = System.currentTimeMillis()
        val activity = app.open(intent) { current ->
            val now = Screen.texts(current)
            if (now != shown) { shown = now; since = System.currentTimeMillis() }
            System.currentTimeMillis() - since > 3_000
        }
        println("Activity: ${activity.javaClass.name}")
        Screen.texts(activity).forEach { println("  $it") }
        val file = File(System.getProperty("screenshot.dir") ?: "target/screenshots", "start.png")
        Screen.save(activity, file)
        println("Screenshot: ${file.absolutePath}")
        println("Server calls:")
        app.server.log.forEach { println("  $it") }
    }
}
