/*
 * Pairs a sector with its details, which may be null.
 */
package ru.welbezo.domain.entity

import models.entities.Sector
import models.entities.SectorDetails

data class SectorWithDetails(
    val sector: Sector,
    val details: SectorDetails?
)
