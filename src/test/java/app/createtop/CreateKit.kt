package app.createtop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.data.RouteCacheManager
import app.nav.findRootNavStack
import domain.SectorRepository
import java.io.File
import java.io.FileOutputStream
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.module.dsl.factoryOf
import org.koin.dsl.bind
import org.koin.dsl.module
import preferences.UserPreferencesRepository
import ru.welbezo.ui.screens.MainActivity
import testing.AppRule
import testing.Screen

/**
 * Quick entry of the create tests: Anna (admin of halls 1, 2) signed in with Moscow, Granite Hall
 * and its sector Left Wall chosen, so the app starts on that sector's tops list.
 */
fun AppRule.openLeftWall(userId: Int = 1): Activity {
    // The tops list's repository, as the tops area registers it (until that module is joined).
    loadKoinModules(module { factoryOf(::RouteCacheManager) bind SectorRepository::class })
    // Spinners tell their listener of a selection as on a device (not for position -1, which an
    // empty list's setSelection(indexOf(...)) gives), instead of Robolectric's direct call.
    System.setProperty("robolectric.useRealSpinnerSelection", "true")
    signIn(userId)
    val prefs = GlobalContext.get().get<UserPreferencesRepository>()
    // One write: separate setters are applied in any order, and a country or city clears the hall and sector.
    prefs.update { b, _ -> b.setSelectedCountryId3(1); b.setSelectedCityId3(1); b.setSelectedHallId3(1); b.setSelectedSectorId3(1) }
    waitFor { prefs.getSelectedSectorId2() == 1 }
    // The first start in a test JVM takes longer (Robolectric and Compose load).
    return open(launcherIntent(), timeoutMs = 40_000) { it is MainActivity && Screen.texts(it).contains("Red Crack") }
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
 * Adds a photo to the open create form of [main] as a shot arrives: a JPEG under the
 * "addPhotoRequestKey" result opens the photo editor; the editor's answer (RESULT_OK with the
 * edited JPEG under "file", as its Done leaves it) goes back to the form, which adds the photo.
 * (The editor's own loading of the photo does not finish under Robolectric, so its answer is
 * made here.)
 */
fun AppRule.addPhotoThroughTheEditor(main: Activity) {
    val form = checkNotNull(findFragment((main as androidx.fragment.app.FragmentActivity).supportFragmentManager, CreateTopFragment::class.java))
    val shot = android.net.Uri.fromFile(jpegInCache(main, "shot.jpg"))
    form.findRootNavStack()!!.parentFragmentManager.setFragmentResult("addPhotoRequestKey", androidx.core.os.bundleOf("uri" to shot))
    val editor = settle { it is ru.welbezo.feature.createtop.ui.photoeditor.EditImageActivity }
    check(editor is ru.welbezo.feature.createtop.ui.photoeditor.EditImageActivity) { "the editor did not open" }
    val edited = jpegInCache(main, "edited.jpg", Color.BLUE)
    org.robolectric.Shadows.shadowOf(main).receiveResult(editor.intent, Activity.RESULT_OK, android.content.Intent().putExtra("file", edited))
    editor.finish()
    activity = main
    settle { main.findViewById<ViewGroup>(tk.welbezo.R.id.layout_content)?.childCount == 1 }
}
