/*
 * Passes the given Intent through unchanged and wraps the returned result code and Intent,
 * unparsed, in an e.a_2; no synchronous result is offered.
 */
package activity.result

import android.content.Context
import android.content.Intent

class StartIntentContract : ActivityResultContract<Intent, e.a_2>() {
    override fun createIntent(context: Context, input: Intent): Intent = passThrough(context, input)

    override fun parseResult(resultCode: Int, intent: Intent?): e.a_2 = e.a_2(resultCode, intent)


    fun passThrough(context: Context, input: Intent) = input


    companion object
}
