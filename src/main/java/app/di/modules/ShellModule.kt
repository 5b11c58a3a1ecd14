package app.di.modules

import app.scrolltop.ScrollTopInteractor
import org.koin.dsl.module

/**
 * Definitions of the shell (activities, tab bar, root composables) that no other module
 * registers. One ScrollTopInteractor is shared: the tab bar asks it to scroll, the ratings and events
 * screens listen.
 */
val shellModule = module {
    single { ScrollTopInteractor() }
}
