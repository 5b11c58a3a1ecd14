package app.di2

import androidx.annotation.StringRes

/**
 * A text to show that is resolved against a Context when it is shown.
 */
sealed class Message {
    data class Resource(@StringRes val resId: Int) : Message()
}
