/*
 * Carries one API response in which each list of entities (countries, tops, halls, users and so
 * on) is optional and read from its own snake_case JSON key. All eighteen fields are nullable and
 * default to null, so a payload may hold any subset of keys, and keys it omits decode as null
 * rather than failing. It implements ApiResponseV1, so it can be handled wherever that response
 * type is expected.
 */
package network.models.v1

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator
import models.entities.AssociatedAccount
import models.entities.Country
import models.entities.CountryStats
import models.entities.EstimatedGrade
import models.entities.FavoriteTop
import models.entities.Finish
import models.entities.Hall
import models.entities.HallBan
import models.entities.HallStats
import models.entities.ModeratorRole
import models.entities.Photo
import models.entities.Rating
import models.entities.Sector
import models.entities.SectorDetails
import models.entities.Top
import models.entities.TopChange
import models.entities.TopComment
import models.entities.User

/**
 * When encoded polymorphically as ApiResponseV1, the string in SerialName is written as the class
 * discriminator value, so a change to it changes what the JSON must carry. The field names in
 * Kotlin need not match the JSON, since each key is set through its own SerialName.
 */
@Serializable
@SerialName("ru.welbezo.network.models.v1.SharedUnifiedDto")
@JsonClassDiscriminator("type")
data class SharedUnifiedDto(
    @SerialName("countries") val countries: List<Country>? = null,
    @SerialName("country_stats") val countryStats: List<CountryStats>? = null,
    @SerialName("tops") val tops: List<Top>? = null,
    @SerialName("finishes") val finishes: List<Finish>? = null,
    @SerialName("photos") val photos: List<Photo>? = null,
    @SerialName("top_comments") val topComments: List<TopComment>? = null,
    @SerialName("users") val users: List<User>? = null,
    @SerialName("associated_accounts") val associatedAccounts: List<AssociatedAccount>? = null,
    @SerialName("top_changes") val topChanges: List<TopChange>? = null,
    @SerialName("ratings") val ratings: List<Rating>? = null,
    @SerialName("sectors") val sectors: List<Sector>? = null,
    // Sector details arrive under the "sector_stats" key
    @SerialName("sector_stats") val sectorDetails: List<SectorDetails>? = null,
    @SerialName("halls") val halls: List<Hall>? = null,
    @SerialName("hall_stats") val hallStats: List<HallStats>? = null,
    @SerialName("moderator_roles") val moderatorRoles: List<ModeratorRole>? = null,
    @SerialName("hall_bans") val hallBans: List<HallBan>? = null,
    @SerialName("estimated_grades") val estimatedGrades: List<EstimatedGrade>? = null,
    @SerialName("favorite_tops") val favoriteTops: List<FavoriteTop>? = null
) : ApiResponseV1
