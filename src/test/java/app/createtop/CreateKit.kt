package app.createtop

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import app.data.RouteCacheManager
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
fun AppRule.openLeftWall(): Activity {
    // The tops list's repository, as the tops area registers it (until that module is joined).
    loadKoinModules(module { factoryOf(::RouteCacheManager) bind SectorRepository::class })
    signIn(1)
    val prefs = GlobalContext.get().get<UserPreferencesRepository>()
    prefs.setSelectedCountryId(1)
    prefs.setSelectedCityId(1)
    prefs.setSelectedHallId(1)
    prefs.setSelectedSectorId(1)
    return open(launcherIntent()) { it is MainActivity && Screen.texts(it).contains("Red Crack") }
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
