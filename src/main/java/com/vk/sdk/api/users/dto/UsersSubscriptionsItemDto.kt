/*
 * Models a subscription item as a sealed type with user and group branches, and lets Gson pick the
 * branch from the JSON "type" string. The deserializer reads that field, then hands the same
 * element back to the context with the chosen class.
 */
package com.vk.sdk.api.users.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

sealed class UsersSubscriptionsItemDto {
    abstract class UserFullDto : UsersSubscriptionsItemDto()

    abstract class GroupFullDto : UsersSubscriptionsItemDto()

    class Deserializer : JsonDeserializer<UsersSubscriptionsItemDto> {
        // Picks the concrete item class from the "type" field of the object.
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): UsersSubscriptionsItemDto {
            // Throws if the element is not a JSON object. A missing "type" field gives null, which
            // fails here before any mapping.
            val type = json.asJsonObject["type"].asString
            // Matching is exact and case-sensitive: page, group and event map to GroupFullDto, and
            // profile and email map to UserFullDto. Any other value throws IllegalStateException
            // naming it.
            return when (type) {
                "page" -> context.deserialize<GroupFullDto>(
                    json,
                    GroupFullDto::class.java
                )
                "group" -> context.deserialize<GroupFullDto>(
                    json,
                    GroupFullDto::class.java
                )
                "profile" -> context.deserialize<UserFullDto>(
                    json,
                    UserFullDto::class.java
                )
                "email" -> context.deserialize<UserFullDto>(
                    json,
                    UserFullDto::class.java
                )
                "event" -> context.deserialize<GroupFullDto>(
                    json,
                    GroupFullDto::class.java
                )
                else -> error("no mapping for the type:" + type)
            }
        }
    }
}
