/*
 * Fixed set of sign-in providers, each with a string id; findByIdOrNull looks one up by id, and
 * parse does the same but throws.
 */
package models.entities

import app.serialization.AuthProviderSerializer
import kotlinx.serialization.Serializable

@Serializable(with = AuthProviderSerializer::class)
enum class Provider(val id: String) {
    Phone("phone"),
    Vk("vk.com"),
    Google("google.com"),
    Apple("apple.com"),
    Email("email");

    companion object {
        /**
         * Throws IllegalStateException on an unknown id, so parse("sms") fails while
         * parse("vk.com") returns Vk.
         */
        fun parse(id: String): Provider = findByIdOrNull(id)
            ?: throw IllegalStateException("Unsupported provider: $id")

        /**
         * Linear, case-sensitive scan over entries; "VK.COM" gives null.
         */
        fun findByIdOrNull(id: String): Provider? = entries.find { it.id == id }
    }
}
