package converters

import models.entities.TopType

/**
 * Room converter for a finish's type: a TopType is stored as its integer value (0 top, 1 flash,
 * 2 zone).
 */
class FinishTypeConverter {
    fun toDatabaseValue(type: TopType?): Int? = type?.value

    fun fromDatabaseValue(value: Int?): TopType? = value?.let(TopType::fromValue)
}
