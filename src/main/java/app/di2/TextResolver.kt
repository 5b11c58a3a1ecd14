/*
 * Turns a Message into text. A Resource becomes its string resource looked up through the context.
 */
package app.di2

import android.content.Context

fun Message.resolve(context: Context): CharSequence {
    return when (val message = this) {
        is Message.Resource -> context.getString(message.resId)
    }
}
