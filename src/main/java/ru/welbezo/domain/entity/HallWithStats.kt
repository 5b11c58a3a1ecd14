/*
 * Pairs a hall with its stats, which may be null.
 */
package ru.welbezo.domain.entity

import models.entities.Hall
import models.entities.HallStats

data class HallWithStats(
    val hall: Hall,
    val stats: HallStats?
)
