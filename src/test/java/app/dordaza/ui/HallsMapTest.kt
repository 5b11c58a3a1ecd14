package app.dordaza.ui

import android.Manifest
import android.app.Application
import android.os.SystemClock
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import com.mapbox.geojson.Point
import com.mapbox.maps.MapView
import countries.PlacesKit
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.AppRule
import testing.Screen

/** Browse the located halls on a map (Route.HallsMap); a pin's annotation opens the hall. */
@RunWith(RobolectricTestRunner::class)
// A phone tall enough for the hall's actions and its sectors without scrolling.
@Config(qualifiers = "w411dp-h891dp")
// Resources decode as on a device (the legacy mode makes up a bitmap for any resource, a vector pin too).
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HallsMapTest {
    @get:Rule(order = 0)
    val app = AppRule()
    @get:Rule(order = 1)
    val compose = createEmptyComposeRule().also { app.compose = it }

    private fun find(view: View): MapView? = view as? MapView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }

    private fun tap(view: View, x: Float, y: Float) {
        val time = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { action ->
            MotionEvent.obtain(time, time, action, x, y, 0).also { view.dispatchTouchEvent(it) }.recycle()
        }
    }

    @Test
    fun aLocatedHallsPinShowsItsNameAndItsAnnotationOpensTheHall() {
        // Location granted beforehand: the screen asks for it, and the permission dialog is not an app screen.
        shadowOf(ApplicationProvider.getApplicationContext<Application>())
            .grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        PlacesKit.startOnCountries(app, 3)
        compose.onNodeWithContentDescription("map").performClick()
        app.settle { a -> find(a.window.decorView)?.let { it.width > 0 } == true && app.server.log.any { it.startsWith("GET /api/v01/located-halls") } }
        val map = checkNotNull(find(app.activity.window.decorView))
        app.waitFor(2_000) { false }
        // Granite Hall (55.75, 37.61): the pin stands above its point.
        val at = map.mapboxMap.pixelForCoordinate(Point.fromLngLat(37.61, 55.75))
        tap(map, at.x.toFloat(), at.y.toFloat() - 10f)
        PlacesKit.see(app, "Granite Hall")
        assertTrue(Screen.texts(app.activity).none { it == "North Wall" })
        PlacesKit.tap(app, compose, "Granite Hall", "Add sector", "Left Wall")
    }
}
