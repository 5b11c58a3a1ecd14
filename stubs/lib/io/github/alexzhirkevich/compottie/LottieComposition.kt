// Stand-in for compottie (io.github.alexzhirkevich:compottie), which no registry here serves. A
// renderer is not rebuilt: a composition keeps only what a Lottie file's top level says about its
// size and timing ("w", "h", "ip", "op", "fr"); its layers are not read.
package io.github.alexzhirkevich.compottie

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import kotlinx.serialization.json.float

class LottieComposition internal constructor(
    /** Canvas width and height in pixels. */
    val width: Float,
    val height: Float,
    /** First and last frame of the animation. */
    val startFrame: Float,
    val endFrame: Float,
    val frameRate: Float,
) {
    val durationFrames: Float
        get() = endFrame - startFrame

    /** Playback time at speed 1, in milliseconds. */
    val duration: Float
        get() = durationFrames / frameRate * 1000f

    internal companion object {
        fun parse(json: String): LottieComposition {
            val root: JsonObject = Json.parseToJsonElement(json).jsonObject
            fun number(key: String): Float =
                requireNotNull(root[key]) { "Lottie file has no \"$key\"" }.jsonPrimitive.float
            return LottieComposition(
                width = number("w"),
                height = number("h"),
                startFrame = number("ip"),
                endFrame = number("op"),
                frameRate = number("fr"),
            )
        }
    }
}
