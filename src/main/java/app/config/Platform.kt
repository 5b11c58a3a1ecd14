package app.config

/**
 * The platform the app runs on; id goes into the User-Agent the server sees.
 */
enum class Platform(val id: String) {
    Android("android"),
    Ios("ios"),
}
