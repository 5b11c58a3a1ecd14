/*
 * Both hooks have empty bodies, so the client builder and application stay unchanged.
 */
package startup

import android.app.Application
import okhttp3.OkHttpClient

class AppStartup {

    fun configure(builder: OkHttpClient.Builder) {
    }

    fun initialize(app: Application) {
    }
}
