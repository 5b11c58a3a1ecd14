/*
 * Converts between the shared SharedUnifiedDto and the Android UnifiedDto by passing the same
 * seventeen fields by name in each direction. Values are handed over as references, not copied, so
 * both objects share the same instances. A field is carried across only if it is named in both
 * functions.
 */
package ru.welbezo.network.components.dto

import network.models.v1.SharedUnifiedDto

/**
 * This is the inverse of toSharedUnifiedDto below, with its fields listed in the same order.
 */
fun SharedUnifiedDto.toAndroidDto() =
    UnifiedDto(
        countries = countries,
        countryStats = countryStats,
        tops = tops,
        finishes = finishes,
        photos = photos,
        topComments = topComments,
        users = users,
        associatedAccounts = associatedAccounts,
        topChanges = topChanges,
        ratings = ratings,
        sectors = sectors,
        sectorDetails = sectorDetails,
        halls = halls,
        hallStats = hallStats,
        moderatorRoles = moderatorRoles,
        hallBans = hallBans,
        estimatedGrades = estimatedGrades
    )

fun UnifiedDto.toSharedUnifiedDto() =
    SharedUnifiedDto(
        countries = countries,
        countryStats = countryStats,
        tops = tops,
        finishes = finishes,
        photos = photos,
        topComments = topComments,
        users = users,
        associatedAccounts = associatedAccounts,
        topChanges = topChanges,
        ratings = ratings,
        sectors = sectors,
        sectorDetails = sectorDetails,
        halls = halls,
        hallStats = hallStats,
        moderatorRoles = moderatorRoles,
        hallBans = hallBans,
        estimatedGrades = estimatedGrades
    )
