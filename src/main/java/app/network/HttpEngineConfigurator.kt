package app.network

import io.ktor.client.engine.HttpClientEngineConfig

/**
 * Adjusts the Ktor engine's config before HttpApiClient builds its client.
 */
interface HttpEngineConfigurator {
    fun configure(engineConfig: HttpClientEngineConfig)
}
