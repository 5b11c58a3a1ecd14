/*
 * Enumerates top kinds with integer codes; fromValue maps a code back to its entry.
 */
package models.entities

import app.serialization.TopStatusSerializer
import kotlinx.serialization.Serializable

@Serializable(with = TopStatusSerializer::class)
enum class TopType(val value: Int) {
    Top(0),
    Flash(1),
    Zone(2);

    val isFlash: Boolean
        get() {
            return this == Flash
        }

    companion object {
        fun fromValue(value: Int): TopType {
            // Throws NoSuchElementException for any code other than 0, 1 or 2.
            return entries.first { it.value == value }
        }
    }
}
