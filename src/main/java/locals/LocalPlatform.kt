package locals

import androidx.compose.runtime.ProvidableCompositionLocal
import app.config.Platform
import app.di2.AndroidDispatchers

/** The platform of the current composition: the one composition local that AndroidDispatchers holds. */
val LocalPlatform: ProvidableCompositionLocal<Platform>
    get() = AndroidDispatchers.getDispatcher()
