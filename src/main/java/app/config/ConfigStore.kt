package app.config

import android.content.Context

/** The app's configuration source, as app/di3/ServiceModule binds it (no member is called yet). */
interface ConfigRepository

/** The ConfigRepository that ServiceModule builds from the app's context. */
class ConfigStore(
    private val context: Context,
) : ConfigRepository
