/*
 * Defines a closed set of screen destinations, where screens without arguments are singleton data
 * objects and screens needing context carry their integer ids or a Uri as data class fields.
 */
package app.composefragment

import android.net.Uri

/**
 * Because the interface is sealed, a when over Route can be exhaustive, so adding a subtype makes
 * each exhaustive when fail to compile until it handles it.
 */
sealed interface Route {
    data object Events : Route
    data object HallsMap : Route
    data object CountriesList : Route
    data class CitiesList(val countryId: Int) : Route
    data class HallsList(val cityId: Int) : Route
    data class Hall(val hallId: Int) : Route
    data object Account : Route
    data class User(val userId: Int) : Route
    data class Moderators(val hallId: Int) : Route
    data class ModerationCenter(val hallId: Int) : Route
    data class CreateHall(val cityId: Int) : Route
    data class EditHall(val cityId: Int,val hallId: Int) : Route
    /**
     * Equality and hashCode of this route follow the Uri it wraps.
     */
    data class UpdateAvatar(val uri: Uri) : Route
    data class Finishes(val userId: Int) : Route
    data class SearchUserForBan(val hallId: Int) : Route
    data class BannedUsersList(val hallId: Int) : Route
    data class AddModerator(val hallId: Int) : Route
    data class UserInfo(val hallId: Int, val userId: Int) : Route
    data object Donation : Route
    data class AddBan(val hallId: Int, val userId: Int) : Route
}
