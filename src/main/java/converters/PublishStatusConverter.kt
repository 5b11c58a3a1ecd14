package converters

import models.entities.PublishStatus

/**
 * Room converter: a PublishStatus is stored as its integer value (0 published, 1 deleted).
 */
class PublishStatusConverter {
    fun fromPublishStatus(status: PublishStatus?): Int? = status?.value

    fun toPublishStatus(value: Int?): PublishStatus? = value?.let(PublishStatus::fromValue)
}
