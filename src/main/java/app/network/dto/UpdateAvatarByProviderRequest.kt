/*
 * Request body pairing a provider with its token, serialized with kotlinx.serialization.
 */
package app.network.dto

import app.serialization.AuthProviderSerializer
import kotlinx.serialization.Serializable
import models.entities.Provider

/**
 * The provider field is encoded by AuthProviderSerializer instead of its default serializer.
 */
@Serializable
data class UpdateAvatarByProviderRequest(
    @Serializable(AuthProviderSerializer::class)
    val provider: Provider,
    val token: String,
)
