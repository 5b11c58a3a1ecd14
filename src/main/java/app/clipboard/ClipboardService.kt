package app.clipboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import org.koin.core.context.GlobalContext

/**
 * Puts plain text on the system clipboard. The application context comes from the Koin graph,
 * which is started with the Android context.
 */
class ClipboardService {
    fun setText(text: String) {
        val context: Context = GlobalContext.get().get()
        val clipboard = context.getSystemService(ClipboardManager::class.java)
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text))
    }
}
