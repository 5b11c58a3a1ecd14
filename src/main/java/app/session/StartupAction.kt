package app.session

/** A step run once at start (AppStartupAction); the Hilt module provides it as SessionStartup. */
interface StartupAction {
    operator fun invoke()
}
