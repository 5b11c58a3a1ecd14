package app.common

import android.content.Context
import android.content.Intent

/**
 * Offers the link to the apps that share plain text, through the system chooser.
 */
fun shareLink(context: Context, url: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "text/plain"
        putExtra(Intent.EXTRA_TEXT, url)
    }
    context.startActivity(Intent.createChooser(intent, null))
}

/** The top screen's name for [shareLink]. */
object ShareHelper {
    fun share(context: Context, url: String) = shareLink(context, url)
}
