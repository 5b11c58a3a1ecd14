package app.config

/**
 * The platform the app runs on; id goes into the User-Agent the server sees.
 */
enum class Platform(val id: String) {
    Android("android"),
    Ios("ios"),
    ;

    /** Android and iOS are both phone platforms. */
    val isMobile: Boolean get() = true

    /** Whether a centred placeholder needs a small downward nudge to line up with the text (iOS). */
    val needsPlaceholderOffset: Boolean get() = this == Ios
}
