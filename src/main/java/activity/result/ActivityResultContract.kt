/*
 * Typed contract: createIntent turns an input into an Intent, and parseResult turns a result code
 * and Intent into an output; getSynchronousResult returns null unless overridden.
 */
package activity.result

import android.content.Context
import android.content.Intent

abstract class ActivityResultContract<I : Any?, O : Any?> {
    abstract fun createIntent(context: Context, input: I): Intent

    open fun getSynchronousResult(context: Context, input: I): SynchronousResult<O>? =
        null

    abstract fun parseResult(resultCode: Int, intent: Intent?): O


    class SynchronousResult<T>(val value: T)
}
