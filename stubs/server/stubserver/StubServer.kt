// A stand-in for the app's REST server (test side, on loopback): not the real service; see README, "Stand-ins in stubs/".
package stubserver

import com.sun.net.httpserver.Headers
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpsConfigurator
import com.sun.net.httpserver.HttpsServer
import java.awt.Color
import java.awt.image.BufferedImage
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.URLDecoder
import java.time.Instant
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import javax.imageio.ImageIO
import kotlin.random.Random
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.addJsonObject
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.decodeFromJsonElement
import kotlinx.serialization.json.encodeToJsonElement
import kotlinx.serialization.json.float
import kotlinx.serialization.json.int
import kotlinx.serialization.json.intOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.put
import kotlinx.serialization.json.putJsonArray
import kotlinx.serialization.json.putJsonObject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartReader
import okio.Buffer

/** A JSON value in the server's wire form (explicit nulls, snake_case keys). */
inline fun <reified T> enc(value: T): JsonElement = StubState.json.encodeToJsonElement(value)

/** Ends a request with this HTTP status and body (e.g. 401 "", 403 "user-banned", 409 {global, fields}). */
class Fail(val code: Int, val body: String) : Exception("$code $body")

class Reply(val code: Int, val bytes: ByteArray, val type: String)

/**
 * A stand-in for the app's REST server: HTTPS on loopback, state in memory ([state]), seeded from
 * stubs/server/stub-seed.json unless another state is given. `StubServer().start()` binds an
 * ephemeral port; [baseUrl] is https://localhost:PORT. Call [StubTls.install] before the app's first
 * client is built so that the JVM trusts its certificate.
 *
 * Answers: U = a bulk object of row lists (the keys of UnifiedDto); V1 = U with "type" = [V1_TYPE];
 * V2 = {"type":"success","payload"}; checked errors {"type":"error","error_code","error_message"}
 * (status 200). Without a valid bearer token writes get 401 (reads need none: the guest mode); a user
 * banned in a hall gets 403 "user-banned" on any write there; hall staff (administrator = hall.user_id,
 * moderators) alone may change sectors, others' tops, bans; form errors are 409 {global, fields}.
 */
class StubServer(val state: StubState = StubState.fromClassPath()) : Closeable {
    private lateinit var http: HttpsServer
    private lateinit var executor: ExecutorService
    private val routes = mutableListOf<Triple<String, Regex, Call.() -> Reply>>()

    val port: Int get() = http.address.port
    val baseUrl: String get() = "https://localhost:$port"

    /** "METHOD /path?query -> status" of every request served, oldest first. */
    val log: MutableList<String> = Collections.synchronizedList(mutableListOf())

    fun start(port: Int = 0): StubServer = apply {
        executor = Executors.newCachedThreadPool { Thread(it, "stub-server").apply { isDaemon = true } }
        http = HttpsServer.create(InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0)
        http.httpsConfigurator = HttpsConfigurator(StubTls.serverCertificates.sslContext())
        http.executor = executor
        http.createContext("/") { handle(it) }
        http.start()
        serveSeedPhotos()
    }

    /** Seed photos name images of the stand-in's own ("images/NAME"): they get its address and a picture made here. */
    private fun serveSeedPhotos() = synchronized(state) {
        state.photos.replaceAll { p ->
            if (!p.url.startsWith("images/")) p
            else p.copy(url = "$baseUrl/${p.url}").also { state.images.getOrPut(p.url.substringAfter('/')) { photoJpeg(p.id) } }
        }
    }

    override fun close() {
        http.stop(0)
        executor.shutdownNow()
    }

    /** A bearer token for this user, as the sign-in endpoints would issue. */
    fun tokenFor(userId: Int): String = synchronized(state) { issue(checkNotNull(state.user(userId))) }

    private fun handle(ex: HttpExchange) {
        val reply = try {
            // A path that starts with "//" reads as an authority: take it back into the path.
            val uri = ex.requestURI
            val path = ((if (uri.scheme == null) uri.rawAuthority.orEmpty() else "") + "/" + uri.rawPath).split('/').filter { it.isNotEmpty() }.joinToString("/")
            val query = ex.requestURI.rawQuery.orEmpty().split('&').filter { it.isNotEmpty() }.associate {
                URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
            }
            val body = ex.requestBody.readBytes()
            val (route, params) = routes.firstNotNullOfOrNull { (method, regex, route) ->
                regex.matchEntire(path)?.takeIf { method == ex.requestMethod }?.let { route to it.groupValues.drop(1) }
            } ?: throw Fail(404, "")
            synchronized(state) { Call(ex.requestHeaders, query, body, params).let { viewer = it.viewer(); route(it) } }
        } catch (f: Fail) {
            Reply(f.code, f.body.toByteArray(), if (f.body.startsWith("{")) JSON else TEXT)
        } catch (e: Exception) {
            e.printStackTrace()
            Reply(500, e.toString().toByteArray(), TEXT)
        }
        log += "${ex.requestMethod} ${ex.requestURI} -> ${reply.code}"
        ex.responseHeaders.add("Content-Type", reply.type)
        ex.sendResponseHeaders(reply.code, if (reply.bytes.isEmpty()) -1 else reply.bytes.size.toLong())
        ex.responseBody.use { it.write(reply.bytes) }
    }

    /** One request: its headers, query, body and the path's captured groups. */
    inner class Call(val headers: Headers, val query: Map<String, String>, val raw: ByteArray, val params: List<String>) {
        val body: JsonObject by lazy {
            runCatching { Json.parseToJsonElement(raw.decodeToString()).jsonObject }.getOrElse { throw Fail(400, "A JSON object is expected") }
        }

        fun id(i: Int = 0) = params[i].toInt()
        fun int(key: String) = (body[key] as? JsonPrimitive)?.intOrNull ?: throw Fail(400, "$key is required")
        fun str(key: String) = (body[key] as? JsonPrimitive)?.takeIf { it.isString }?.content ?: throw Fail(400, "$key is required")
        fun q(key: String) = query[key]?.takeIf { it.isNotEmpty() }
        fun qInt(key: String) = q(key)?.toIntOrNull() ?: throw Fail(400, "$key is required")

        /** The signed-in user ("Authorization: Bearer <token>", any case), if any. */
        fun viewer(): User? = headers.getFirst("Authorization")?.substringAfter(' ')?.trim()?.let { state.user(state.tokens[it]) }

        /** The signed-in user, else 401. */
        fun me(): User = viewer() ?: throw Fail(401, "")

        /** The signed-in user, who must not be banned in the hall (else 403 "user-banned"). */
        fun actor(hallId: Int?): User = me().also { if (hallId != null && state.isBanned(it.id, hallId)) throw Fail(403, "user-banned") }

        /** The signed-in administrator or moderator of the hall (else 403). */
        fun staff(hallId: Int): User = actor(hallId).also { if (!state.isStaff(it.id, hallId)) throw Fail(403, "forbidden") }

        fun author(top: Top): User = actor(state.hallOfTop(top)).also {
            if (top.userId != it.id && !state.isStaff(it.id, state.hallOfTop(top) ?: -1)) throw Fail(403, "forbidden")
        }

        /** The first file part of a multipart body. */
        fun file(): ByteArray {
            val boundary = headers.getFirst("Content-Type")?.toMediaTypeOrNull()?.parameter("boundary") ?: throw Fail(400, "multipart expected")
            MultipartReader(Buffer().write(raw), boundary).use { reader ->
                while (true) {
                    val part = reader.nextPart() ?: throw Fail(400, "no file part")
                    val bytes = part.body.readByteArray()
                    if (part.headers["Content-Disposition"].orEmpty().contains("filename")) return bytes
                }
            }
        }
    }

    /** The signed-in user of the request being served (requests run one at a time, under the state's lock). */
    private var viewer: User? = null

    /**
     * A bulk answer: lists of rows under the wire keys, with the users they name. One that the app
     * stores ([stored]; the user search and the located halls are only read) is completed by [obj].
     */
    inner class Dto(private val stored: Boolean = true) {
        val map = LinkedHashMap<String, JsonElement>()
        inline fun <reified T> put(key: String, items: List<T>) = apply { map[key] = enc(items) }
        fun users(ids: Collection<Int?>) = put("users", ids.filterNotNull().distinct().mapNotNull(state::user))
        fun obj(type: String? = null) = JsonObject((if (stored) complete() else map).let { if (type == null) it else mapOf("type" to JsonPrimitive(type)) + it })

        /** Adds rows to a list, after those it holds. */
        private inline fun <reified T> add(key: String, items: List<T>) {
            if (items.isNotEmpty()) map[key] = JsonArray(((map[key] as? JsonArray).orEmpty() + enc(items).jsonArray).distinct())
        }

        /**
         * The app writes users, tops and halls with INSERT OR REPLACE, and its database deletes on cascade
         * what refers to them: a user's linked accounts, bans (as banned user or as creator) and estimated
         * grades; a top's comments, photos and estimated grades; a hall's stats and bans. So each user, top
         * and hall comes with those rows, and each row with the users, tops and halls that it names (the
         * foreign keys), as far as the signed-in user sees them: linked accounts are their own, bans those
         * of the halls they staff.
         */
        private fun complete(): Map<String, JsonElement> {
            fun ids(key: String) = (map[key] as? JsonArray).orEmpty().mapTo(mutableSetOf()) { it.jsonObject["id"]!!.jsonPrimitive.int }
            val users = ids("users"); val tops = ids("tops"); val halls = ids("halls")
            val staffed = state.halls.filter { h -> viewer?.let { state.isStaff(it.id, h.id) } == true }.map { it.id }
            fun grades() = state.estimatedGrades.filter { it.userId in users || it.topId in tops }
            fun bans() = state.hallBans.filter { it.hallId in staffed && (it.userId in users || it.creatorUserId in users || it.hallId in halls) }
            do {
                val size = users.size + tops.size + halls.size
                grades().forEach { users += it.userId; tops += it.topId }
                state.topComments.filter { it.topId in tops }.forEach { users += it.userId }
                bans().forEach { users += listOf(it.userId, it.creatorUserId); halls += it.hallId }
            } while (users.size + tops.size + halls.size != size)
            add("users", users.mapNotNull(state::user))
            add("associated_accounts", state.accounts.filter { it.userId == viewer?.id && it.userId in users })
            add("tops", state.tops.filter { it.id in tops })
            add("photos", state.photos.filter { it.topId in tops }.sortedBy { it.order })
            add("top_comments", state.topComments.filter { it.topId in tops })
            add("estimated_grades", grades())
            add("halls", state.halls.filter { it.id in halls })
            add("hall_stats", hallStats(state.halls.filter { it.id in halls }))
            add("hall_bans", bans())
            return map
        }
    }

    private fun on(method: String, pattern: String, route: Call.() -> Reply) {
        routes += Triple(method, Regex(pattern.replace("{id}", "(\\d+)")), route)
    }

    private fun json(e: JsonElement) = Reply(200, e.toString().toByteArray(), JSON)
    private fun text(s: String) = Reply(200, s.toByteArray(), TEXT)
    private val empty get() = Reply(200, ByteArray(0), TEXT)
    private fun u(dto: Dto) = json(dto.obj())
    private fun v1(dto: Dto) = json(dto.obj(V1_TYPE))
    private fun v2(payload: JsonElement) = json(buildJsonObject { put("type", "success"); put("payload", payload) })

    /** The V1/V2 error form {"type":"error","error_code","error_message"}, with status 200. */
    private fun checked(code: Int, message: String) =
        json(buildJsonObject { put("type", "error"); put("error_code", code); put("error_message", message) })

    /** 409 with a form error {global:[], fields:{field:[{id,text}]}}. */
    private fun fieldError(field: String, id: Int, text: String): Nothing = throw Fail(409, buildJsonObject {
        putJsonArray("global") {}
        putJsonObject("fields") { putJsonArray(field) { addJsonObject { put("id", id); put("text", text) } } }
    }.toString())

    private fun now() = Instant.now().truncatedTo(ChronoUnit.MILLIS).toString()
    private fun <T> found(value: T?): T = value ?: throw Fail(404, "")

    private fun issue(user: User) = UUID.randomUUID().toString().also { state.tokens[it] = user.id }

    private fun newUser(name: String, vkId: Int? = null, fbId: String? = null) =
        User(state.users.nextId { it.id }, vkId, fbId, now(), name).also { state.users += it }

    private fun link(userId: Int, provider: String, accountId: String, desc: String = accountId) {
        if (state.accounts.none { it.userId == userId && it.provider == provider && it.accountId == accountId })
            state.accounts += AssociatedAccount(userId, provider, accountId, desc, now())
    }

    /** VK: the token's trailing digits are the VK user id (any other token stands for one VK id too). */
    private fun vkId(token: String) = token.takeLastWhile(Char::isDigit).takeLast(9).toIntOrNull() ?: (token.hashCode() and 0x3fffffff)

    private fun vkUser(token: String, create: Boolean = true): User? = vkId(token).let { vkId ->
        state.users.firstOrNull { it.vkId == vkId }
            ?: if (create) newUser("VK user $vkId", vkId = vkId).also { link(it.id, "vk.com", "$vkId") } else null
    }

    /** Firebase: the ID token "stub-fb:<provider>:<uid>" names the provider signed in with and the Firebase user id (fb_id). */
    private fun fbToken(token: String): Pair<String, String> =
        token.split(':').takeIf { it.size == 3 && it[0] == "stub-fb" }?.let { it[1] to it[2] } ?: throw Fail(401, "")

    // Uses the provider and uid that fbToken splits out of the string, with no signature or expiry
    // check. A real Firebase ID token is a signed JWT, and a server checks its signature and
    // expiry before it uses the uid inside.
    private fun fbUser(token: String, create: Boolean = true): User? = fbToken(token).let { (provider, uid) ->
        state.users.firstOrNull { it.fbId == uid }
            ?: if (create) newUser("User ${state.users.size + 1}", fbId = uid).also { link(it.id, provider, uid, describe(it)) } else null
    }

    /** A linked account's description, as a provider gives it: the user's e-mail address, else their name. */
    private fun describe(user: User) = accountsOf(user.id).firstOrNull { it.provider == "email" }?.accountId ?: user.fullName.orEmpty()

    private fun accountsOf(userId: Int) = state.accounts.filter { it.userId == userId }

    // No e-mail is sent. The six-digit code is only kept in state.otpCodes under the lower-cased
    // address and printed to standard output, so a test has to take it from there.
    private fun sendCode(email: String) {
        val code = "%06d".format(Random.nextInt(1000000))
        state.otpCodes[email.lowercase()] = code
        println("stub server: e-mail code for $email is $code")
    }

    private fun codeMatches(email: String, code: String) = (state.otpCodes[email.lowercase()] == code.trim())
        .also { if (it) state.otpCodes.remove(email.lowercase()) }

    /** Stores an image and gives its https URL, served back by GET images/NAME. */
    private fun storeImage(bytes: ByteArray): Pair<String, String> {
        val name = "img${state.images.size + 1}" + if (bytes.firstOrNull() == 0x89.toByte()) ".png" else ".jpg"
        state.images[name] = bytes
        return "images/$name" to "$baseUrl/images/$name"
    }

    /** A plain 200 x 200 picture in a colour of the user's own, standing for the provider's avatar. */
    private fun avatarPng(userId: Int): ByteArray {
        val img = BufferedImage(200, 200, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color.getHSBColor(userId * 0.13f, 0.5f, 0.8f); fillRect(0, 0, 200, 200); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(img, "png", it) }.toByteArray()
    }

    /** A plain 640 x 480 picture in a colour of the photo's own, standing for a photo of the top. */
    private fun photoJpeg(photoId: Int): ByteArray {
        val img = BufferedImage(640, 480, BufferedImage.TYPE_INT_RGB)
        img.createGraphics().apply { color = Color.getHSBColor(photoId * 0.29f, 0.4f, 0.7f); fillRect(0, 0, 640, 480); dispose() }
        return ByteArrayOutputStream().also { ImageIO.write(img, "jpg", it) }.toByteArray()
    }

    private fun publishedCount(sectorIds: Set<Int>) = state.topsOf(sectorIds).count { it.status == 0 }

    private fun countryStats() = state.countries.map { c ->
        buildJsonObject { put("country_id", c.id); put("cities_count", state.cities.count { it.countryId == c.id }) }
    }

    private fun hallStats(halls: List<Hall>) = halls.map { h ->
        val sectorIds = state.sectorIdsOf(h.id)
        buildJsonObject { put("hall_id", h.id); put("tops_count", publishedCount(sectorIds)); put("sectors_count", sectorIds.size) }
    }

    private fun sectorStats(sectors: List<Sector>) =
        sectors.map { s -> buildJsonObject { put("sector_id", s.id); put("tops_count", publishedCount(setOf(s.id))) } }

    private fun sectorsDto(sectors: List<Sector>) = Dto().put("sectors", sectors).put("sector_stats", sectorStats(sectors))

    private fun hallDto(hall: Hall, me: User?): Dto {
        val sectors = state.sectors.filter { it.hallId == hall.id }
        val roles = state.moderatorRoles.filter { it.hallId == hall.id }
        val bans = if (me != null && state.isStaff(me.id, hall.id)) state.hallBans.filter { it.hallId == hall.id } else emptyList()
        return sectorsDto(sectors).put("halls", listOf(hall)).put("hall_stats", hallStats(listOf(hall)))
            .put("moderator_roles", roles).put("hall_bans", bans).users(listOf(hall.userId) + roles.map { it.userId } + bans.map { it.userId })
    }

    /** Tops with their finishes (their photos, comments and estimated grades come with every answer's tops). */
    private fun topsDto(tops: List<Top>): Dto {
        val finishes = state.finishes.filter { f -> tops.any { it.id == f.topId } }
        return Dto().put("tops", tops).put("finishes", finishes).users(tops.map { it.userId } + finishes.map { it.userId })
    }

    /** The hall's feed, newest first: each event with its "type", "date" and "user". */
    private fun events(hallId: Int): List<JsonObject> {
        val sectors = state.sectors.filter { it.hallId == hallId }
        val tops = state.topsOf(sectors.map { it.id }.toSet()).associateBy { it.id }
        fun event(type: String, date: String, userId: Int?, vararg fields: Pair<String, JsonElement>) = buildJsonObject {
            put("type", type); put("date", date); fields.forEach { put(it.first, it.second) }; put("user", enc(state.user(userId)))
        }
        return (sectors.map { event("CREATE_SECTOR", it.createTime, it.userId, "sector" to enc(it)) } +
            tops.values.filter { it.status == 0 }.map { event("CREATE_TOP", it.createTime, it.userId, "top" to enc(it)) } +
            state.topChanges.filter { it.topId in tops }.map {
                event("UPDATE_TOP", it.createTime, it.userId, "top_change" to enc(it), "top" to enc(tops[it.topId]))
            } +
            state.finishes.filter { it.topId in tops && state.user(it.userId) != null }.map {
                val top = tops.getValue(it.topId)
                event("CREATE_FINISH", it.createTime, it.userId, "finish" to enc(it), "top" to enc(top), "top_author" to enc(state.user(top.userId)))
            } +
            state.topComments.filter { it.topId in tops }.map { event("CREATE_TOP_COMMENT", it.createTime, it.userId, "top_comment" to enc(it)) })
            .sortedByDescending { Instant.parse(it["date"]!!.jsonPrimitive.content) }
    }

    private fun userOf(e: JsonObject) = (e["user"] as? JsonObject)?.get("id")?.jsonPrimitive?.intOrNull

    init {
        // Sign-in and the signed-in user.
        on("POST", "api/v01/token/vk") { text(issue(vkUser((body["vk"] as? JsonPrimitive)?.content ?: str("token"))!!)) }
        on("POST", "api/v01/token/fb") { json(buildJsonObject { put("token", issue(fbUser(str("token"))!!)) }) }
        on("GET", "api/v01/user/by-vk-token") {
            val user = vkUser(q("vkToken") ?: throw Fail(400, "vkToken is required"), create = false)
            u(Dto().users(listOf(user?.id)).put("associated_accounts", user?.let { accountsOf(it.id) } ?: emptyList()))
        }
        on("GET", "api/v01/user/by-fb-token") {
            val user = fbUser(q("fbToken") ?: throw Fail(400, "fbToken is required"), create = false)
            u(Dto().users(listOf(user?.id)).put("associated_accounts", user?.let { accountsOf(it.id) } ?: emptyList()))
        }
        on("GET", "api/v03/me") {
            val me = me()
            v1(Dto().users(listOf(me.id)).put("moderator_roles", state.moderatorRoles.filter { it.userId == me.id })
                .put("associated_accounts", accountsOf(me.id)))
        }
        on("PUT", "api/v01/user/me") {
            val me = me()
            me.fullName = str("full_name").trim().ifEmpty { fieldError("full_name", 101, "The name is empty") }
            u(Dto().users(listOf(me.id)))
        }
        on("POST", "api/v01/updateAvatarByProvider") {
            val me = me().also { str("provider"); str("token") }
            me.avatarUrl = storeImage(avatarPng(me.id)).second
            u(Dto().users(listOf(me.id)))
        }
        on("POST", "api/v01/updateAvatar") { val me = me(); me.avatarUrl = storeImage(file()).second; v1(Dto().users(listOf(me.id))) }
        on("GET", "api/v01/associated-account") { u(Dto().put("associated_accounts", accountsOf(me().id))) }
        on("POST", "api/v01/associated-account") {
            val me = me()
            val provider = str("provider")
            val accountId = if (provider == "vk.com") vkId(str("token")).toString() else fbToken(str("token")).second
            val owner = state.accounts.firstOrNull { it.provider == provider && it.accountId == accountId }
            if (owner != null && owner.userId != me.id) fieldError("token", 103, "This account belongs to another user")
            link(me.id, provider, accountId, if (provider == "vk.com") accountId else describe(me))
            u(Dto().put("associated_accounts", accountsOf(me.id)))
        }
        on("DELETE", "api/v01/associated-account") {
            val me = me()
            val provider = str("provider")
            state.accounts.removeAll { it.userId == me.id && it.provider == provider }
            u(Dto().put("associated_accounts", accountsOf(me.id)))
        }
        on("GET", "api/v01/user/search") {
            val q = q("q")?.trim().orEmpty()
            v1(Dto(stored = false).users(if (q.isEmpty()) emptyList() else state.users.filter { it.fullName.orEmpty().contains(q, true) }.map { it.id }))
        }
        on("GET", "api/v01/user/{id}") {
            val user = found(state.user(id()))
            val finishes = state.finishes.filter { it.userId == user.id }
            val tops = finishes.mapNotNull { state.top(it.topId) }
            json(buildJsonObject {
                put("user", enc(user)); put("finishes", enc(finishes)); put("tops", enc(tops))
                put("users", enc(tops.mapNotNull { state.user(it.userId) }.distinct()))
                put("created_tops_count", state.tops.count { it.userId == user.id && it.status == 0 })
            })
        }

        // E-mail codes (V2 answers). Error codes: 1 no such user, 2 address taken, 3 wrong code, 4 not an address
        // (the app checks only that the address is not empty).
        on("POST", "api/v01/(loginWithOtp|registerWithOtp)") {
            val email = str("email").trim()
            val known = state.userByAccount("email", email) != null
            when {
                !email.matches(EMAIL) -> checked(4, "Not an e-mail address")
                params[0] == "loginWithOtp" && !known -> checked(1, "No account with this e-mail")
                params[0] == "registerWithOtp" && known -> checked(2, "This e-mail is taken")
                else -> { sendCode(email); v2(JsonNull) }
            }
        }
        on("POST", "api/v01/(loginWithOtp|registerWithOtp)/confirm") {
            val email = str("email").trim()
            val user = state.userByAccount("email", email)
            when {
                params[0] == "loginWithOtp" && user == null -> checked(1, "No account with this e-mail")
                !codeMatches(email, str("code")) -> checked(3, "Wrong code")
                else -> v2(JsonPrimitive(issue(user ?: newUser(email.substringBefore('@')).also { link(it.id, "email", email) })))
            }
        }
        on("POST", "api/v01/addEmailToAccount") {
            val me = me()
            val email = str("email").trim()
            if (!email.matches(EMAIL)) checked(4, "Not an e-mail address")
            else if (state.userByAccount("email", email).let { it != null && it.id != me.id }) checked(2, "This e-mail is taken")
            else { sendCode(email); v2(JsonNull) }
        }
        on("POST", "api/v01/addEmailToAccount/confirm") {
            val me = me()
            val email = str("email").trim()
            if (!codeMatches(email, str("code"))) checked(3, "Wrong code")
            else {
                link(me.id, "email", email)
                v2(Dto().users(listOf(me.id)).put("associated_accounts", accountsOf(me.id)).obj())
            }
        }

        // Countries, cities, halls.
        on("GET", "api/v02/country") { v1(Dto().put("countries", state.countries).put("country_stats", countryStats())) }
        on("POST", "api/v01/country/{id}/make-visible") {
            me()
            val country = found(state.countries.firstOrNull { it.id == id() }).apply { visible = true }
            v1(Dto().put("countries", listOf(country)).put("country_stats", countryStats().filter { it["country_id"] == JsonPrimitive(country.id) }))
        }
        on("GET", "api/v01/city") {
            val countryId = qInt("countryId")
            json(enc(state.cities.filter { it.countryId == countryId }.map { c -> c.copy(hallsCount = state.halls.count { it.cityId == c.id }) }))
        }
        on("POST", "api/v01/city") {
            me()
            val countryId = int("country_id").also { found(state.countries.firstOrNull { c -> c.id == it }) }
            val name = str("name").trim().ifEmpty { fieldError("name", 101, "The name is empty") }
            if (state.cities.any { it.countryId == countryId && it.name.equals(name, true) }) fieldError("name", 102, "This city exists")
            json(enc(City(state.cities.nextId { it.id }, countryId, name).also { state.cities += it }))
        }
        on("GET", "api/v05/hall") {
            val halls = state.halls.filter { it.cityId == qInt("cityId") }
            u(Dto().put("halls", halls).put("hall_stats", hallStats(halls)))
        }
        on("GET", "api/v06/hall/{id}") {
            val me = headers.getFirst("Authorization")?.let { runCatching { me() }.getOrNull() }
            v1(hallDto(found(state.hall(id())), me))
        }
        on("POST", "api/v06/hall") {
            val form = runCatching { StubState.json.decodeFromJsonElement<Hall>(body) }.getOrElse { throw Fail(400, "A hall is expected") }
            found(state.cities.firstOrNull { it.id == form.cityId })
            if (form.name.isBlank()) fieldError("name", 101, "The name is empty")
            if (state.halls.any { it.cityId == form.cityId && it.id != form.id && it.name.equals(form.name.trim(), true) })
                fieldError("name", 102, "This hall exists")
            val hall = if (form.id == 0) {
                form.copy(id = state.halls.nextId { it.id }, userId = me().id, name = form.name.trim(), createTime = now()).also { state.halls += it }
            } else {
                val old = found(state.hall(form.id))
                if (actor(old.id).id != old.userId) throw Fail(403, "forbidden")
                form.copy(userId = old.userId, name = form.name.trim(), createTime = old.createTime).also { state.halls[state.halls.indexOf(old)] = it }
            }
            u(Dto().put("halls", listOf(hall)).put("hall_stats", hallStats(listOf(hall))))
        }
        on("GET", "api/v01/located-halls") {
            val halls = state.halls.filter { it.lat != null && it.lon != null }
            v1(Dto(stored = false).put("halls", halls).put("hall_stats", hallStats(halls)))
        }

        // Sectors.
        on("POST", "api/v01/sector") {
            val hall = found(state.hall(int("hall_id")))
            val me = staff(hall.id)
            val name = str("name").trim().ifEmpty { fieldError("name", 101, "The name is empty") }
            if (state.sectors.any { it.hallId == hall.id && it.name.equals(name, true) }) fieldError("name", 102, "This sector exists")
            u(sectorsDto(listOf(Sector(state.sectors.nextId { it.id }, hall.id, me.id, 0, name, now()).also { state.sectors += it })))
        }
        on("PUT", "api/v01/sector/{id}") {
            val sector = found(state.sector(id())).also { staff(it.hallId) }
            val name = str("name").trim().ifEmpty { fieldError("name", 101, "The name is empty") }
            if (state.sectors.any { it.hallId == sector.hallId && it.id != sector.id && it.name.equals(name, true) })
                fieldError("name", 102, "This sector exists")
            sector.name = name
            u(sectorsDto(listOf(sector)))
        }
        on("DELETE", "api/v01/sector/{id}") {
            val sector = found(state.sector(id())).also { staff(it.hallId) }
            if (publishedCount(setOf(sector.id)) > 0) fieldError("id", SECTOR_NOT_EMPTY, "The sector has tops")
            val topIds = state.tops.filter { it.sectorId == sector.id }.map { it.id }.toSet()
            removeTopRows(topIds)
            state.tops.removeAll { it.id in topIds }
            state.sectors.remove(sector)
            empty
        }

        // Tops.
        on("GET", "api/v06/top") { u(topsDto(state.tops.filter { it.sectorId == qInt("sectorId") })) }
        on("GET", "api/v02/top/{id}") { u(topsDto(listOf(found(state.top(id()))))) }
        on("POST", "api/v01/top") {
            val form = body["top_form"] as? JsonObject ?: throw Fail(400, "top_form is required")
            fun f(key: String) = (form[key] as? JsonPrimitive) ?: throw Fail(400, "top_form.$key is required")
            val sector = found(state.sector(f("sector_id").intOrNull))
            val grade = f("grade").intOrNull?.takeIf { it in GRADES } ?: fieldError("grade", 101, "The grade is out of range")
            val title = f("title").content
            val status = f("status").intOrNull?.takeIf { it == 0 || it == 1 } ?: 0
            val id = (body["id"] as? JsonPrimitive)?.intOrNull
            val top = if (id == null) {
                val me = actor(sector.hallId)
                Top(state.tops.nextId { it.id }, sector.id, me.id, grade, title, status, now()).also { state.tops += it }
            } else {
                val top = found(state.top(id))
                val me = author(top).also { actor(sector.hallId) }
                fun change(column: String, before: JsonElement, after: JsonElement) {
                    if (before != after) state.topChanges +=
                        TopChange(state.topChanges.nextId { it.id }, top.id, me.id, now(), column, before.toString(), after.toString())
                }
                change("sector_id", JsonPrimitive(top.sectorId), JsonPrimitive(sector.id))
                change("grade", JsonPrimitive(top.grade), JsonPrimitive(grade))
                change("title", JsonPrimitive(top.title), JsonPrimitive(title))
                change("status", JsonPrimitive(top.status), JsonPrimitive(status))
                top.apply { sectorId = sector.id; this.grade = grade; this.title = title; this.status = status }
            }
            val photos = (body["photo_forms"] as? kotlinx.serialization.json.JsonArray)?.map { it.jsonObject } ?: emptyList()
            state.photos.removeAll { it.topId == top.id }
            photos.forEach {
                state.photos += Photo(state.photos.nextId { p -> p.id }, top.id, it["order"]?.jsonPrimitive?.intOrNull ?: 0,
                    it["url"]?.jsonPrimitive?.content ?: throw Fail(400, "photo url is required"),
                    (it["description"] as? JsonPrimitive)?.takeIf { d -> d.isString }?.content)
            }
            u(topsDto(listOf(top)))
        }
        on("DELETE", "api/v01/top/{id}") {
            val top = found(state.top(id())).also { author(it) }
            if (top.status == 0) top.apply { status = 1; deleteTime = now() }
            u(topsDto(listOf(top)))
        }
        on("POST", "api/v01/top/{id}/restore") {
            val top = found(state.top(id())).also { author(it) }.apply { status = 0; deleteTime = null }
            u(topsDto(listOf(top)))
        }
        on("DELETE", "api/v01/top") {
            val sector = found(state.sector(qInt("sectorId"))).also { staff(it.hallId) }
            val tops = state.tops.filter { it.sectorId == sector.id && it.status == 0 }.onEach { it.status = 1; it.deleteTime = now() }
            u(Dto().put("tops", tops))
        }
        on("GET", "api/v01/top-changes/{id}") {
            val changes = state.topChanges.filter { it.topId == found(state.top(id())).id }
            u(Dto().put("top_changes", changes).users(changes.map { it.userId }))
        }
        on("POST", "api/v01/image") { me(); val (path, url) = storeImage(file()); json(buildJsonObject { put("path", path); put("full_url", url) }) }
        on("GET", "images/([\\w.-]+)") {
            val bytes = found(state.images[params[0]])
            Reply(200, bytes, if (params[0].endsWith(".png")) "image/png" else "image/jpeg")
        }

        // Finishes, comments, grades, ratings, events.
        on("GET", "api/v01/finish/by-user") {
            val userId = qInt("userId")
            val finishes = state.finishes.filter { it.userId == userId }.let { all ->
                if (q("orderBy") == "grade") all.sortedByDescending { state.top(it.topId)?.grade ?: 0 }
                else all.sortedByDescending { Instant.parse(it.createTime) }
            }.drop(q("offset")?.toIntOrNull() ?: 0).take(PAGE)
            val tops = finishes.mapNotNull { state.top(it.topId) }
            u(Dto().put("finishes", finishes).put("tops", tops).put("photos", state.photos.filter { p -> tops.any { it.id == p.topId } })
                .users(listOf(userId) + tops.map { it.userId }))
        }
        on("POST", "api/v01/finish") {
            val top = found(state.top(int("top_id")))
            val me = actor(state.hallOfTop(top))
            val type = int("type").takeIf { it in 0..2 } ?: throw Fail(400, "type is 0, 1 or 2")
            if (top.status != 0) throw Fail(404, "")
            state.finishes.removeAll { it.topId == top.id && it.userId == me.id }
            json(enc(Finish(top.id, me.id, type, now()).also { state.finishes += it }))
        }
        on("DELETE", "api/v01/finish/{id}") {
            val top = found(state.top(id()))
            val me = actor(state.hallOfTop(top))
            state.finishes.removeAll { it.topId == top.id && it.userId == me.id }
            empty
        }
        on("GET", "api/v01/top-comment") {
            val topId = q("topId")?.toIntOrNull()
            val sectorId = q("sectorId")?.toIntOrNull()
            val comments = state.topComments.filter {
                (topId == null || it.topId == topId) && (sectorId == null || state.top(it.topId)?.sectorId == sectorId)
            }.sortedBy { Instant.parse(it.createTime) }
            u(Dto().put("top_comments", comments).users(comments.map { it.userId }))
        }
        on("POST", "api/v01/top-comment") {
            val top = found(state.top(int("top_id")))
            val me = actor(state.hallOfTop(top))
            val text = str("text").trim().ifEmpty { fieldError("text", 101, "The comment is empty") }
            val comment = TopComment(state.topComments.nextId { it.id }, me.id, top.id, now(), text).also { state.topComments += it }
            u(Dto().put("top_comments", listOf(comment)).users(listOf(me.id)))
        }
        on("DELETE", "api/v01/top-comment/{id}") {
            val comment = found(state.topComments.firstOrNull { it.id == id() })
            val hallId = state.top(comment.topId)?.let(state::hallOfTop) ?: -1
            val me = actor(hallId)
            if (comment.userId != me.id && !state.isStaff(me.id, hallId)) throw Fail(403, "forbidden")
            state.topComments.remove(comment)
            empty
        }
        on("POST", "api/v01/estimated-grade") {
            val top = found(state.top(int("top_id")))
            val me = actor(state.hallOfTop(top))
            val grade = int("grade").takeIf { it in GRADES } ?: fieldError("grade", 101, "The grade is out of range")
            val row = state.estimatedGrades.firstOrNull { it.topId == top.id && it.userId == me.id }?.apply { this.grade = grade; createTime = now() }
                ?: EstimatedGrade(state.estimatedGrades.nextId { it.id }, top.id, me.id, grade, now()).also { state.estimatedGrades += it }
            v1(Dto().put("estimated_grades", listOf(row)))
        }
        on("DELETE", "api/v01/estimated-grade") {
            val top = found(state.top(qInt("topId")))
            val me = actor(state.hallOfTop(top))
            state.estimatedGrades.removeAll { it.topId == top.id && it.userId == me.id }
            empty
        }
        on("GET", "api/v05/rating") {
            val sectorIds = q("sectorIds")?.split(',')?.mapNotNull { it.trim().toIntOrNull() }?.toSet() ?: state.sectorIdsOf(qInt("hallId"))
            val tops = state.topsOf(sectorIds).filter { it.status == 0 }.associateBy { it.id }
            val dayAgo = Instant.now().minus(1, ChronoUnit.DAYS)
            fun points(list: List<Finish>) = list.sumOf { tops.getValue(it.topId).grade }.toFloat()
            val ratings = state.finishes.filter { it.topId in tops }.groupBy { it.userId }.map { (userId, all) ->
                val lastDay = all.filter { Instant.parse(it.createTime) > dayAgo }
                buildJsonObject {
                    put("user_id", userId); put("total_sum", points(all)); put("total_count", all.size)
                    put("lastday_sum", points(lastDay)); put("lastday_count", lastDay.size)
                }
            }.sortedByDescending { it["total_sum"]!!.jsonPrimitive.float }
            u(Dto().put("ratings", ratings).users(ratings.map { it["user_id"]!!.jsonPrimitive.intOrNull }))
        }
        on("GET", "api/v01/events/{id}") {
            val before = q("before")?.let { runCatching { Instant.parse(it) }.getOrElse { throw Fail(400, "before is an instant") } }
            json(enc(events(found(state.hall(id())).id).filter { before == null || Instant.parse(it["date"]!!.jsonPrimitive.content) < before }.take(PAGE)))
        }

        // Hall staff: moderators, bans, a user's actions in a hall.
        on("POST", "api/v01/moderator-role") {
            val hall = found(state.hall(int("hall_id")))
            if (actor(hall.id).id != hall.userId) throw Fail(403, "forbidden")
            val user = state.user(int("user_id")) ?: return@on checked(4, "No such user")
            val role = state.moderatorRoles.firstOrNull { it.hallId == hall.id && it.userId == user.id }
                ?: ModeratorRole(state.moderatorRoles.nextId { it.id }, user.id, hall.id, now()).also { state.moderatorRoles += it }
            v1(Dto().put("moderator_roles", listOf(role)).users(listOf(user.id)))
        }
        on("DELETE", "api/v01/moderator-role/{id}") {
            val role = found(state.moderatorRoles.firstOrNull { it.id == id() })
            if (actor(role.hallId).id != state.hall(role.hallId)?.userId) throw Fail(403, "forbidden")
            state.moderatorRoles.remove(role)
            empty
        }
        on("GET", "api/v01/hall-ban") {
            val hallId = found(state.hall(qInt("hallId"))).id.also { staff(it) }
            val bans = state.hallBans.filter { it.hallId == hallId }
            v1(Dto().put("hall_bans", bans).users(bans.flatMap { listOf(it.userId, it.creatorUserId) }))
        }
        on("POST", "api/v01/hall-ban") {
            val hallId = found(state.hall(int("hall_id"))).id
            val me = staff(hallId)
            val user = state.user(int("user_id")) ?: return@on checked(4, "No such user")
            if (state.isStaff(user.id, hallId)) return@on checked(5, "The hall's staff can't be banned")
            val ban = state.hallBans.firstOrNull { it.hallId == hallId && it.userId == user.id }
                ?: HallBan(state.hallBans.nextId { it.id }, user.id, hallId, me.id, str("reason"), now()).also { state.hallBans += it }
            v1(Dto().put("hall_bans", listOf(ban)).users(listOf(user.id, me.id)))
        }
        on("DELETE", "api/v01/hall-ban/{id}") {
            val ban = found(state.hallBans.firstOrNull { it.id == id() }).also { staff(it.hallId) }
            state.hallBans.remove(ban)
            empty
        }
        on("GET", "api/v01/user-action") {
            val hallId = found(state.hall(qInt("hallId"))).id.also { staff(it) }
            val userId = qInt("userId")
            json(enc(events(hallId).filter { userOf(it) == userId }))
        }
        on("DELETE", "api/v01/user-finish") {
            val hallId = found(state.hall(qInt("hallId"))).id.also { staff(it) }
            val topIds = state.topsOf(state.sectorIdsOf(hallId)).map { it.id }.toSet()
            state.finishes.removeAll { it.userId == qInt("userId") && it.topId in topIds }
            empty
        }
        on("DELETE", "api/v01/user-action") {
            // Takes back what the user did in the hall: comments and top edits go, tops are deleted,
            // and sectors that the user made and that are left without tops go.
            val hallId = found(state.hall(qInt("hallId"))).id.also { staff(it) }
            val userId = qInt("userId")
            val tops = state.topsOf(state.sectorIdsOf(hallId))
            val topIds = tops.map { it.id }.toSet()
            state.topComments.removeAll { it.userId == userId && it.topId in topIds }
            state.topChanges.removeAll { it.userId == userId && it.topId in topIds }
            tops.filter { it.userId == userId && it.status == 0 }.forEach { it.status = 1; it.deleteTime = now() }
            state.sectors.filter { it.hallId == hallId && it.userId == userId && publishedCount(setOf(it.id)) == 0 }.forEach { s ->
                val ids = state.tops.filter { it.sectorId == s.id }.map { it.id }.toSet()
                removeTopRows(ids)
                state.tops.removeAll { it.id in ids }
                state.sectors.remove(s)
            }
            empty
        }
    }

    private fun removeTopRows(topIds: Set<Int>) {
        state.photos.removeAll { it.topId in topIds }
        state.finishes.removeAll { it.topId in topIds }
        state.topComments.removeAll { it.topId in topIds }
        state.topChanges.removeAll { it.topId in topIds }
        state.estimatedGrades.removeAll { it.topId in topIds }
    }

    companion object {
        const val V1_TYPE = "ru.welbezo.network.models.v1.SharedUnifiedDto"

        /** The form error id on "id" when a sector that still has tops is deleted. */
        const val SECTOR_NOT_EMPTY = 103
        /** A page of events or of a user's finishes: the app takes a shorter one as the last. */
        const val PAGE = 100
        /** The grades that the app offers (its grade table): 10 (5A) to 34 (9A), less 11 and 13. */
        val GRADES = (10..34).toSet() - setOf(11, 13)
        private const val JSON = "application/json; charset=utf-8"
        private const val TEXT = "text/plain; charset=utf-8"
        /** What the server takes for an e-mail address: name@domain.tld. */
        private val EMAIL = Regex("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")

        /**
         * Runs the server until the process ends: `[port] [seed.json]` (port 0 or none: an ephemeral
         * port). Prints the base URL and the trust store that holds its CA.
         */
        @JvmStatic
        fun main(args: Array<String>) {
            val state = args.getOrNull(1)?.let { StubState.parse(File(it).readText()) } ?: StubState.fromClassPath()
            val server = StubServer(state).start(args.getOrNull(0)?.toInt() ?: 0)
            println("stub server: ${server.baseUrl} (trust store ${StubTls.trustStore} PKCS12, password ${StubTls.PASSWORD})")
            Thread.currentThread().join()
        }
    }
}
