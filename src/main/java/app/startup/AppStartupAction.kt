/*
 * On invoke, calls d_2.k().r with the context given at construction.
 */
package app.startup

import android.content.Context
import app.session.StartupAction
import ca.d_2

class AppStartupAction(private val context: Context) : StartupAction {
    override fun invoke() {
        d_2.k().r(context)
    }
}
