package app.serialization

import kotlinx.serialization.modules.SerializersModule
import models.entities.Provider
import models.entities.PublishStatus
import models.entities.TopType

/**
 * The app's own serializers of this package as contextual ones, for values that a class does not
 * mark with @Serializable(with = ...); app/di/AppModule.json includes it.
 */
object ExtraSerializers {
    fun module(): SerializersModule = SerializersModule {
        contextual(Provider::class, AuthProviderSerializer)
        contextual(PublishStatus::class, SecondTopStatusSerializer)
        contextual(TopType::class, TopStatusSerializer)
    }
}
