/*
 * Serializable record tying a user to an account at an external provider, with snake_case JSON
 * keys and a fixed serial name that does not follow the Kotlin package.
 */
package models.entities

import kotlinx.datetime.Instant
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("ru.welbezo.models.entities.AssociatedAccount")
data class AssociatedAccount(
    @SerialName("user_id")
    val userId: Long,
    val provider: Provider,
    @SerialName("account_id")
    val accountId: String,
    @SerialName("account_desc")
    val accountDesc: String,
    @SerialName("create_time")
    val createTime: Instant,
)
