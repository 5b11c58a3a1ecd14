package startup

import android.app.Application
import app.config.AppConfig

/**
 * Both hooks have empty bodies, so neither changes the builder nor the application.
 */
class AppStartup {

    fun configure(builder: AppConfig.Builder) {
    }

    fun initialize(app: Application) {
    }
}
