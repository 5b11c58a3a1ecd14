// Stand-in for compottie (io.github.alexzhirkevich:compottie), which no registry here serves: where a
// composition comes from.
package io.github.alexzhirkevich.compottie

interface LottieCompositionSpec {
    suspend fun load(): LottieComposition

    companion object
}

/** A composition given as the text of a Lottie JSON file. */
@Suppress("FunctionName")
fun LottieCompositionSpec.Companion.JsonString(jsonString: String): LottieCompositionSpec =
    object : LottieCompositionSpec {
        override suspend fun load(): LottieComposition = LottieComposition.parse(jsonString)
    }
