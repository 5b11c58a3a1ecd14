package app.createtop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.getAllSemanticsNodes
import app.nav.findRootNavStack
import java.io.File
import java.io.FileOutputStream
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import preferences.UserPreferencesRepository
import ru.welbezo.feature.createtop.ui.photoeditor.EditImageActivity
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen

/**
 * Quick entry of the create tests: Anna (admin of halls 1, 2) signed in with Moscow, Granite Hall
 * and its sector Left Wall chosen, so the app starts on that sector's tops list.
 */
fun AppRule.openLeftWall(userId: Int = 1): Activity {
    signIn(userId)
    val prefs = GlobalContext.get().get<UserPreferencesRepository>()
    // The saved place in one write.
    prefs.update { b, _ -> b.setSelectedCountryId3(1); b.setSelectedCityId3(1); b.setSelectedHallId3(1); b.setSelectedSectorId3(1) }
    waitFor { prefs.getSelectedSectorId2() == 1 }
    // The first start in a test JVM takes longer (Robolectric and Compose load).
    return open(launcherIntent(), timeoutMs = 40_000) { it is MainActivity && Screen.texts(it).contains("Red Crack") }
}

/** [openLeftWall] as [userId], then the tops list's add button: the empty create form. */
fun AppRule.openCreateForm(userId: Int = 1): Activity = openLeftWall(userId).also { main ->
    main.findViewById<View>(tk.welbezo.R.id.addTopButton).performClick()
    settle { it.findViewById<View>(tk.welbezo.R.id.saveButton) != null }
}

/** A small JPEG made at run time in the app's cache, as a picked or shot photo would be. */
fun jpegInCache(context: android.content.Context, name: String, color: Int = Color.RED): File {
    val file = File(context.cacheDir, name)
    val bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).apply { eraseColor(color) }
    FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
    return file
}

/** Every view under [root] (itself included). */
fun allViews(root: View): List<View> =
    listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { allViews(g.getChildAt(it)) } } ?: emptyList())

/**
 * Hands [shot] to the open create form of [main] as a picked or shot photo arrives (under the
 * "addPhotoRequestKey" result), which opens the photo editor; returns the editor once its photo
 * shows, drawn once.
 */
fun AppRule.openEditor(main: Activity, shot: File): EditImageActivity {
    val form = checkNotNull(findFragment((main as androidx.fragment.app.FragmentActivity).supportFragmentManager, CreateTopFragment::class.java))
    form.findRootNavStack()!!.parentFragmentManager.setFragmentResult("addPhotoRequestKey", androidx.core.os.bundleOf("uri" to android.net.Uri.fromFile(shot)))
    val editor = settle { it is EditImageActivity && it.findViewById<View>(tk.welbezo.R.id.progressBar).visibility == View.GONE }
    check(editor is EditImageActivity) { "the editor did not show its photo" }
    drawFrame(editor)
    return editor
}

/** The editor's image drawn once, as the screen would draw it after a change (Robolectric draws no frames). */
fun drawFrame(editor: Activity) {
    val image = editor.findViewById<View>(tk.welbezo.R.id.editable_image)
    image.draw(Canvas(Bitmap.createBitmap(image.width, image.height, Bitmap.Config.ARGB_8888)))
}

/** The buttons of the editor's drawing panel (Compose), in the order they show: the toolbar's are the last 9. */
fun editorButtons(editor: Activity): List<SemanticsNode> =
    allViews(editor.findViewById(tk.welbezo.R.id.toolbar)).filterIsInstance<ViewRootForTest>().single()
        .semanticsOwner.getAllSemanticsNodes(mergingEnabled = true).filter { SemanticsActions.OnClick in it.config }

fun SemanticsNode.click() = config[SemanticsActions.OnClick].action!!.invoke()

/** Presses the editor's Done and hands its answer to [main], as the system does when it finishes. */
fun AppRule.pressDone(editor: Activity, main: Activity) {
    editorButtons(editor).last().click()
    settle { editor.isFinishing }
    shadowOf(main).receiveResult(editor.intent, shadowOf(editor).resultCode, shadowOf(editor).resultIntent)
    activity = main
}

/**
 * Adds a photo to the open create form of [main] as a shot arrives: it opens in the photo editor,
 * whose Done saves the edited JPEG that the form adds. (Tests that call it run under
 * @GraphicsMode(NATIVE): the editor decodes its photo with ImageDecoder.)
 */
fun AppRule.addPhotoThroughTheEditor(main: Activity) {
    pressDone(openEditor(main, jpegInCache(main, "shot.jpg")), main)
    settle { main.findViewById<ViewGroup>(tk.welbezo.R.id.layout_content)?.childCount == 1 }
}

/**
 * Whether photo row [row] of [main]'s form shows its picture: its middle is [colour] (give or take a JPEG's error).
 * The window is drawn while it waits, as a device draws each frame: Robolectric draws none, and the form, held in a
 * Compose AndroidView, lays out rows added after its first layout only when the window draws (until then each row
 * is 0x0, and Coil, which waits for the size of the row's image, does not start its request).
 */
fun AppRule.rowShows(main: Activity, row: Int, colour: Int): Boolean {
    fun shows() = runCatching {
        val image = main.findViewById<ViewGroup>(tk.welbezo.R.id.layout_content).getChildAt(row).findViewById<View>(tk.welbezo.R.id.imageView)
        val at = IntArray(2).also { image.getLocationInWindow(it) }
        val pixel = Screen.draw(main).getPixel(at[0] + image.width / 2, at[1] + image.height / 2)
        listOf(Color::red, Color::green, Color::blue).all { Math.abs(it(pixel) - it(colour)) < 16 }
    }.getOrDefault(false)
    settle { shows() }
    return shows()
}

/** Whether the form's title field shows whole in [main]'s window once the form is scrolled to its end (drawn since its last change). */
fun titleReachable(main: Activity): Boolean {
    val title = main.findViewById<View>(tk.welbezo.R.id.top_title)
    generateSequence(title.parent as? View) { it.parent as? View }.firstOrNull { it.canScrollVertically(1) }?.scrollBy(0, 100_000)
    return Rect().let { title.getGlobalVisibleRect(it) && it.height() == title.height }
}
