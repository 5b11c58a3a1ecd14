package stubserver

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.junit.Assert.assertEquals
import org.junit.Test

class StubServerTest {
    @Test
    fun servesSeededCountriesOverHttpsAndRefusesBannedUser() {
        StubServer().start().use { server ->
            val client = StubTls.trustingClient()
            val countries = client.newCall(Request.Builder().url("${server.baseUrl}/api/v02/country").build()).execute().use {
                Json.parseToJsonElement(it.body!!.string()).jsonObject
            }
            assertEquals(StubServer.V1_TYPE, countries["type"]!!.jsonPrimitive.content)
            assertEquals("Russia", countries["countries"]!!.jsonArray[0].jsonObject["name"]!!.jsonPrimitive.content)

            val finish = Request.Builder().url("${server.baseUrl}/api/v01/finish")
                .header("Authorization", "Bearer " + server.tokenFor(4))
                .post("""{"top_id":1,"type":0}""".toRequestBody("application/json".toMediaType())).build()
            client.newCall(finish).execute().use {
                assertEquals(403, it.code)
                assertEquals("user-banned", it.body!!.string())
            }
        }
    }
}
