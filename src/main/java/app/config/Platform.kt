package app.config

/** The platform the shared UI runs on; the theme adjusts letter spacing per platform. */
enum class Platform {
    Android,
    Ios,
}
