/*
 * Serializable payload holding one user, lists of finishes, tops and further users, and a count
 * read from the JSON key created_tops_count.
 */
package ru.welbezo.network.components.dto

import models.entities.Finish
import models.entities.Top
import models.entities.User
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class UserStatisticDto(
    val user: User,
    val finishes: List<Finish>,
    val tops: List<Top>,
    val users: List<User>,
    @SerialName("created_tops_count")
    val createdTopsCount: Int
)
