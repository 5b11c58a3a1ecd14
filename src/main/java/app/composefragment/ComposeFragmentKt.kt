/*
 * Converts Route values to and from Bundles holding a "type" string plus integer ids or a uri
 * string, so a route can travel as fragment arguments. toBundle and fromBundle must stay in step:
 * each type string and key written by one has to be read by the other. pushVariant wraps a route
 * in a new ComposeFragment and hands it to the navigation stack, and LocalRouter exposes that
 * stack to composables.
 */
package app.composefragment

import android.os.Bundle
import androidx.compose.runtime.compositionLocalOf
import androidx.core.os.bundleOf
import app.nav.NavStackFragment
import androidx.core.net.toUri

/**
 * Has no usable default: reading it outside a provider throws "Not provided".
 */
val LocalRouter = compositionLocalOf<NavStackFragment?> {
    error("Not provided")
}

// extensions

fun NavStackFragment.pushVariant(variant: Route) {
    // The new fragment's arguments carry the route as built by toBundle.
    pushFragment(ComposeFragment.newInstance(variant))
}

/**
 * A missing or unknown type throws with that type, shown as null when absent. getInt returns 0 for
 * a missing key, so an absent id turns into 0 without error, and a missing "uri" fails at the !!.
 * Example: type "user_info", hallId 5, userId 9 gives Route.UserInfo(5, 9).
 */
fun Bundle.fromBundle(): Route = when (val type = getString("type")) {
    "donation" -> Route.Donation
    "events" -> Route.Events
    "account" -> Route.Account
    "update_avatar" -> Route.UpdateAvatar(uri = getString("uri")!!.toUri())
    "moderation_center" -> Route.ModerationCenter(getInt("hallId"))
    "moderators" -> Route.Moderators(getInt("hallId"))
    "add_moderator" -> Route.AddModerator(getInt("hallId"))
    "banned_users_list" -> Route.BannedUsersList(getInt("hallId"))
    "search_user_for_ban" -> Route.SearchUserForBan(getInt("hallId"))
    "user_info" -> Route.UserInfo(getInt("hallId"), getInt("userId"))
    "add_ban" -> Route.AddBan(getInt("hallId"), getInt("userId"))
    "hall" -> Route.Hall(getInt("hallId"))
    "countries_list" -> Route.CountriesList
    "halls_map" -> Route.HallsMap
    "create_hall" -> Route.CreateHall(getInt("cityId"))
    "edit_hall" -> Route.EditHall(getInt("cityId"), getInt("hallId"))
    "halls_list" -> Route.HallsList(getInt("cityId"))
    "cities_list" -> Route.CitiesList(getInt("countryId"))
    "user" -> Route.User(getInt("userId"))
    "finishes" -> Route.Finishes(getInt("userId"))
    else -> error("Unsupported variant: $type")
}

/**
 * This when has no else, so a new Route subtype fails to compile until it is mapped here, but
 * fromBundle must be extended by hand. Example: Route.EditHall with cityId 3 and hallId 7 gives
 * type "edit_hall", cityId 3, hallId 7.
 */
fun Route.toBundle(): Bundle = when (this) {
    // Routes without fields store only the type key.
    Route.Donation -> bundleOf("type" to "donation")
    Route.Events -> bundleOf("type" to "events")
    Route.Account -> bundleOf("type" to "account")
    is Route.UpdateAvatar -> bundleOf("type" to "update_avatar", "uri" to uri.toString())
    is Route.ModerationCenter -> bundleOf("type" to "moderation_center", "hallId" to hallId)
    is Route.Moderators -> bundleOf("type" to "moderators", "hallId" to hallId)
    is Route.AddModerator -> bundleOf("type" to "add_moderator", "hallId" to hallId)
    is Route.BannedUsersList -> bundleOf("type" to "banned_users_list", "hallId" to hallId)
    is Route.SearchUserForBan -> bundleOf("type" to "search_user_for_ban", "hallId" to hallId)
    is Route.UserInfo -> bundleOf("type" to "user_info", "hallId" to hallId, "userId" to userId)
    is Route.AddBan -> bundleOf("type" to "add_ban", "hallId" to hallId, "userId" to userId)
    is Route.Hall -> bundleOf("type" to "hall", "hallId" to hallId)
    Route.CountriesList -> bundleOf("type" to "countries_list")
    Route.HallsMap -> bundleOf("type" to "halls_map")
    is Route.CreateHall -> bundleOf("type" to "create_hall", "cityId" to cityId)
    is Route.EditHall -> bundleOf("type" to "edit_hall", "cityId" to cityId, "hallId" to hallId)
    is Route.HallsList -> bundleOf("type" to "halls_list", "cityId" to cityId)
    is Route.CitiesList -> bundleOf("type" to "cities_list", "countryId" to countryId)
    is Route.User -> bundleOf("type" to "user", "userId" to userId)
    is Route.Finishes -> bundleOf("type" to "finishes", "userId" to userId)
}
