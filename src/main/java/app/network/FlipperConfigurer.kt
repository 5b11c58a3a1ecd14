/*
 * Configures the Ktor HTTP engine. It requires an OkHttp engine and, in debug builds, looks up the
 * Flipper client if one has already been initialized.
 */
package app.network

import app.config.AppConfig
import com.facebook.flipper.android.AndroidFlipperClient
import io.ktor.client.engine.HttpClientEngineConfig
import io.ktor.client.engine.okhttp.OkHttpConfig

class FlipperConfigurer(private val appConfig: AppConfig) : HttpEngineConfigurator {

    override fun configure(engineConfig: HttpClientEngineConfig) {
        // Throws IllegalStateException unless the engine config is an OkHttpConfig.
        check(engineConfig is OkHttpConfig)
        if (appConfig.debug)
            AndroidFlipperClient.getInstanceIfInitialized()
    }

}
