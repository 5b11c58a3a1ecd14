package app.config

/**
 * The platform the shared code runs on; read through the composition local in
 * app.di2.AndroidDispatchers.
 */
enum class Platform {
    Android,
}
