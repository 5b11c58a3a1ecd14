package converters

import models.entities.Provider

/**
 * Room converter: a Provider is stored as its string id ("vk.com", "google.com", ...).
 */
class AuthProviderConverter {
    fun fromProvider(provider: Provider?): String? = provider?.id

    fun toProvider(value: String?): Provider? = value?.let(Provider::parse)
}
