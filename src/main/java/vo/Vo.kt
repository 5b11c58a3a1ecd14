package vo

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonBuilder

/** kotlinx.serialization's Json. */
typealias c_2 = Json

/** kotlinx.serialization's Json { } builder function. */
object w_2 {
    fun b(builderAction: JsonBuilder.() -> Unit): Json = Json(builderAction = builderAction)
}
