/*
 * Builds the kotlinx.serialization module used to encode and decode Event polymorphically. Five
 * concrete event classes are registered under Event with their generated serializers. When
 * decoding meets a type discriminator that names none of them, it falls back to UnknownEvent's
 * serializer, so unrecognised event types still decode instead of failing.
 */
package app.serialization

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import models.entities.CreateFinishEvent
import models.entities.CreateTopCommentEvent
import models.entities.CreateTopEvent
import models.entities.Event
import models.entities.SectorCreateEvent
import models.entities.UnknownEvent
import models.entities.UpdateTopEvent

object SerializersModuleFactory {
    fun createSerializersModule() : SerializersModule {
        return SerializersModule {
            polymorphic(Event::class) {
                subclass(CreateTopEvent::class, CreateTopEvent.serializer())
                subclass(UpdateTopEvent::class, UpdateTopEvent.serializer())
                subclass(CreateFinishEvent::class, CreateFinishEvent.serializer())
                subclass(SectorCreateEvent::class, SectorCreateEvent.serializer())
                subclass(CreateTopCommentEvent::class, CreateTopCommentEvent.serializer())
                // The lambda gets the discriminator string, which can be null; lookupSerializer
                // returns UnknownEvent's serializer whatever it holds.
                defaultDeserializer { lookupSerializer(it) }
            }
        }
    }

    // Any unregistered event type is decoded as UnknownEvent
    private fun lookupSerializer(id: String?) = UnknownEvent.serializer()
}
