/*
 * Holds a single serializable payload that can carry any mix of entity lists, such as countries,
 * tops, finishes, users, halls and their stats, in one object. Each group is optional, so one
 * message fills only the groups it needs and leaves the rest null.
 */
package ru.welbezo.network.components.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import models.entities.AssociatedAccount
import models.entities.Country
import models.entities.CountryStats
import models.entities.EstimatedGrade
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
 * Every property defaults to null, so a key missing from the input decodes to null instead of
 * raising a missing-field error. Callers must therefore tell a null list from an empty one.
 * Snake-case keys are mapped by SerialName, and sectorDetails is read from the key sector_stats.
 */
@Serializable
data class UnifiedDto(
    val countries: List<Country>? = null,
    @SerialName("country_stats") val countryStats: List<CountryStats>? = null,
    val tops: List<Top>? = null,
    val finishes: List<Finish>? = null,
    val photos: List<Photo>? = null,
    @SerialName("top_comments") val topComments: List<TopComment>? = null,
    val users: List<User>? = null,
    @SerialName("associated_accounts") val associatedAccounts: List<AssociatedAccount>? = null,
    @SerialName("top_changes") val topChanges: List<TopChange>? = null,
    val ratings: List<Rating>? = null,
    val sectors: List<Sector>? = null,
    @SerialName("sector_stats") val sectorDetails: List<SectorDetails>? = null,
    val halls: List<Hall>? = null,
    @SerialName("hall_stats") val hallStats: List<HallStats>? = null,
    @SerialName("moderator_roles") val moderatorRoles: List<ModeratorRole>? = null,
    @SerialName("hall_bans") val hallBans: List<HallBan>? = null,
    @SerialName("estimated_grades") val estimatedGrades: List<EstimatedGrade>? = null
)
