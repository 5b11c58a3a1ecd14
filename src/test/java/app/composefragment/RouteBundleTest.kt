/*
 * Checks that each Route value equals itself after toBundle and fromBundle. Bundles whose "type"
 * is unknown or missing make fromBundle throw IllegalStateException.
 */
package app.composefragment

import android.app.Application
import android.net.Uri
import androidx.core.os.bundleOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Uses a plain Application instead of the manifest's application class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RouteBundleTest {

    private val routes = listOf(
        Route.Donation, Route.Events, Route.Account,
        Route.UpdateAvatar(Uri.parse("content://media/external/images/7")),
        Route.ModerationCenter(3), Route.Moderators(4), Route.AddModerator(5),
        Route.BannedUsersList(6), Route.SearchUserForBan(7), Route.UserInfo(8, 9),
        Route.AddBan(10, 11), Route.Hall(12), Route.CountriesList, Route.HallsMap,
        Route.CreateHall(13), Route.EditHall(14, 15), Route.HallsList(16),
        Route.CitiesList(17), Route.User(18), Route.Finishes(19),
    )

    @Test
    fun everyRouteSurvivesTheBundleRoundTrip() {
        for (route in routes) assertEquals(route, route.toBundle().fromBundle())
        // The list must hold one value of every sealed subclass of Route, so a new subclass fails
        // this test until it is added to routes.
        assertEquals(Route::class.sealedSubclasses.size, routes.map { it::class }.toSet().size)
    }

    @Test
    fun unknownOrMissingTypeIsRejected() {
        assertThrows(IllegalStateException::class.java) { bundleOf("type" to "nowhere").fromBundle() }
        // Other keys without a "type" key are still rejected.
        assertThrows(IllegalStateException::class.java) { bundleOf("hallId" to 1).fromBundle() }
    }
}
