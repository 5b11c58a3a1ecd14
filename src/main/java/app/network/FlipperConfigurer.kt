package app.network

import app.config.AppConfig
import com.facebook.flipper.android.a_2
import ji.f_2
import ki.c_2

class FlipperConfigurer(private val appConfig: AppConfig) : DebugConfigurer {

    override fun configure(engineConfig: f_2) {
        // Throws IllegalStateException unless the engine config is a c_2.
        check(engineConfig is c_2)
        if (appConfig.isDebug())
            a_2.f()
    }

}
