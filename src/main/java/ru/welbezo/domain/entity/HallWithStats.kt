package ru.welbezo.domain.entity

import models.entities.Hall
import models.entities.HallStatDto

/**
 * A hall paired with its statistics; stats is null when none are present.
 */
data class HallWithStats(
    val hall: Hall,
    val stats: HallStatDto?
)
