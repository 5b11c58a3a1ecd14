package testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.createtop.allViews
import java.io.File
import ru.welbezo.commonui.androidview.Toolbar
import javax.imageio.ImageIO

/** What an activity shows: the texts of its visible views and Compose nodes, and a PNG of its window. */
object Screen {
    fun texts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
            if (view is ViewRootForTest) {
                view.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false).forEach { node ->
                    node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                    node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
                }
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    /** The toolbar of the screen opened on top of the others: the last one drawn that shows its back button. */
    fun backToolbar(activity: Activity): Toolbar =
        allViews(activity.window.decorView).filterIsInstance<Toolbar>().last { it.leftButton.isShown }

    /** The window as it draws now: real pixels under @GraphicsMode(NATIVE). A Compose image that loads once drawn starts here. */
    fun draw(activity: Activity): Bitmap {
        val view = activity.window.decorView
        return Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888).also { view.draw(Canvas(it)) }
    }

    /** Whether the middle of this Compose node draws as the middle of this picture (e.g. one that the server serves). */
    fun showsPicture(activity: Activity, node: SemanticsNode, picture: ByteArray): Boolean {
        val middle = ImageIO.read(picture.inputStream()).let { it.getRGB(it.width / 2, it.height / 2) }
        return draw(activity).getPixel(node.boundsInWindow.center.x.toInt(), node.boundsInWindow.center.y.toInt()) == middle
    }

    fun save(activity: Activity, file: File) {
        val bitmap = draw(activity)
        file.parentFile?.mkdirs()
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
