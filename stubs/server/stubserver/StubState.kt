// A stand-in for the app's REST server (test side, on loopback): not the real service; see README, "Stand-ins in stubs/".
package stubserver

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlinx.serialization.json.Json

// The server's rows, in the app's wire form (snake_case keys, times as ISO-8601 instants).

@Serializable
data class Country(val id: Int, val name: String, val code: String, val flag: String, var visible: Boolean)

@Serializable
data class City(
    val id: Int,
    @SerialName("country_id") val countryId: Int,
    val name: String,
    @SerialName("halls_count") val hallsCount: Int = 0,
)

@Serializable
data class Hall(
    val id: Int,
    @SerialName("city_id") val cityId: Int,
    @SerialName("user_id") val userId: Int? = null,
    val name: String,
    val owner: String,
    val address: String,
    val lat: Float? = null,
    val lon: Float? = null,
    val url: String? = null,
    val description: String = "",
    @SerialName("create_time") val createTime: String,
)

@Serializable
data class Sector(
    val id: Int,
    @SerialName("hall_id") val hallId: Int,
    @SerialName("user_id") val userId: Int?,
    val type: Int = 0,
    var name: String,
    @SerialName("create_time") val createTime: String,
)

@Serializable
data class Top(
    val id: Int,
    @SerialName("sector_id") var sectorId: Int,
    @SerialName("user_id") val userId: Int?,
    var grade: Int,
    var title: String,
    /** 0 published, 1 deleted. */
    var status: Int = 0,
    @SerialName("create_time") val createTime: String,
    @SerialName("delete_time") var deleteTime: String? = null,
)

@Serializable
data class Photo(
    val id: Int,
    @SerialName("top_id") val topId: Int,
    val order: Int,
    val url: String,
    val description: String? = null,
)

@Serializable
data class Finish(
    @SerialName("top_id") val topId: Int,
    @SerialName("user_id") val userId: Int,
    /** 0 top, 1 flash, 2 zone. */
    val type: Int,
    @SerialName("create_time") val createTime: String,
)

@Serializable
data class TopComment(
    val id: Int,
    @SerialName("user_id") val userId: Int,
    @SerialName("top_id") val topId: Int,
    @SerialName("create_time") val createTime: String,
    val text: String,
)

@Serializable
data class TopChange(
    val id: Int,
    @SerialName("top_id") val topId: Int,
    @SerialName("user_id") val userId: Int?,
    @SerialName("create_time") val createTime: String,
    val column: String,
    @SerialName("json_before") val jsonBefore: String,
    @SerialName("json_after") val jsonAfter: String,
)

@Serializable
data class User(
    val id: Int,
    @SerialName("vk_id") val vkId: Int? = null,
    @SerialName("fb_id") val fbId: String? = null,
    @SerialName("create_time") val createTime: String,
    @SerialName("full_name") var fullName: String?,
    @SerialName("photo_200") var avatarUrl: String? = null,
)

/** provider: phone, vk.com, google.com, apple.com or email; account_id is the e-mail for "email". */
@Serializable
data class AssociatedAccount(
    @SerialName("user_id") val userId: Int,
    val provider: String,
    @SerialName("account_id") val accountId: String,
    @SerialName("account_desc") val accountDesc: String,
    @SerialName("create_time") val createTime: String,
)

@Serializable
data class ModeratorRole(
    val id: Int,
    @SerialName("user_id") val userId: Int,
    @SerialName("hall_id") val hallId: Int,
    @SerialName("create_time") val createTime: String,
)

@Serializable
data class HallBan(
    val id: Int,
    @SerialName("user_id") val userId: Int,
    @SerialName("hall_id") val hallId: Int,
    @SerialName("creator_user_id") val creatorUserId: Int,
    val reason: String,
    @SerialName("create_time") val createTime: String,
)

@Serializable
data class EstimatedGrade(
    val id: Int,
    @SerialName("top_id") val topId: Int,
    @SerialName("user_id") val userId: Int,
    var grade: Int,
    @SerialName("create_time") var createTime: String,
)

/**
 * Everything the server knows, in memory. The lists are read by tests as they are; every request runs
 * under this object's lock, so a test that reads while the app calls should hold it too
 * (`synchronized(server.state) { ... }`). [tokens] maps bearer tokens to user ids, [otpCodes] holds the
 * last e-mail code sent to each address, [images] the uploaded files by name.
 */
@Serializable
class StubState(
    val countries: MutableList<Country> = mutableListOf(),
    val cities: MutableList<City> = mutableListOf(),
    val halls: MutableList<Hall> = mutableListOf(),
    val sectors: MutableList<Sector> = mutableListOf(),
    val tops: MutableList<Top> = mutableListOf(),
    val photos: MutableList<Photo> = mutableListOf(),
    val finishes: MutableList<Finish> = mutableListOf(),
    @SerialName("top_comments") val topComments: MutableList<TopComment> = mutableListOf(),
    @SerialName("top_changes") val topChanges: MutableList<TopChange> = mutableListOf(),
    val users: MutableList<User> = mutableListOf(),
    @SerialName("associated_accounts") val accounts: MutableList<AssociatedAccount> = mutableListOf(),
    @SerialName("moderator_roles") val moderatorRoles: MutableList<ModeratorRole> = mutableListOf(),
    @SerialName("hall_bans") val hallBans: MutableList<HallBan> = mutableListOf(),
    @SerialName("estimated_grades") val estimatedGrades: MutableList<EstimatedGrade> = mutableListOf(),
) {
    @Transient val tokens = mutableMapOf<String, Int>()
    @Transient val otpCodes = mutableMapOf<String, String>()
    @Transient val images = mutableMapOf<String, ByteArray>()

    fun user(id: Int?) = users.firstOrNull { it.id == id }
    fun hall(id: Int?) = halls.firstOrNull { it.id == id }
    fun sector(id: Int?) = sectors.firstOrNull { it.id == id }
    fun top(id: Int?) = tops.firstOrNull { it.id == id }
    fun hallOfTop(top: Top) = sector(top.sectorId)?.hallId
    fun sectorIdsOf(hallId: Int) = sectors.filter { it.hallId == hallId }.map { it.id }.toSet()
    fun topsOf(sectorIds: Set<Int>) = tops.filter { it.sectorId in sectorIds }

    /** The hall's administrator (hall.user_id) or one of its moderators. */
    fun isStaff(userId: Int, hallId: Int) =
        hall(hallId)?.userId == userId || moderatorRoles.any { it.userId == userId && it.hallId == hallId }

    fun isBanned(userId: Int, hallId: Int) = hallBans.any { it.userId == userId && it.hallId == hallId }

    /** The user whose account of this provider has this id (e-mail addresses match case-insensitively). */
    fun userByAccount(provider: String, accountId: String) =
        accounts.firstOrNull { it.provider == provider && it.accountId.equals(accountId, ignoreCase = true) }
            ?.let { user(it.userId) }

    companion object {
        val json = Json { ignoreUnknownKeys = true; encodeDefaults = true; explicitNulls = true }

        /** Reads the seed (the same keys as the state's lists); a missing key is an empty list. */
        fun parse(seed: String): StubState = json.decodeFromString(serializer(), seed)

        /** The class-path seed, stubs/server/stub-seed.json (a test resource of build/app). */
        fun fromClassPath(resource: String = "/stub-seed.json"): StubState =
            parse(checkNotNull(StubState::class.java.getResource(resource)) { "no $resource" }.readText())
    }
}

fun <T> MutableList<T>.nextId(id: (T) -> Int): Int = (maxOfOrNull(id) ?: 0) + 1
