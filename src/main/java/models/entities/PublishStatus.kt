/*
 * Pairs each publish state with an integer code, and SecondTopStatusSerializer is set as its
 * serializer.
 */
package models.entities

import kotlinx.serialization.Serializable
import app.serialization.SecondTopStatusSerializer

@Serializable(with = SecondTopStatusSerializer::class)
enum class PublishStatus(val value: Int) {
    Published(0),
    Deleted(1),
    ;

    companion object {

        /**
         * Linear lookup, so an unmatched code such as 2 throws NoSuchElementException.
         */
        fun fromValue(value: Int): PublishStatus = PublishStatus.entries.first {
            it.value == value
        }
    }
}
