/*
 * Builds the help screen by reading help.html from the app assets, parsing it as legacy-mode HTML
 * and showing it in the content text view once the view exists. If reading fails, it shows a
 * toast, reports the exception through the injected errorReporter and still displays whatever text
 * was read, possibly none.
 */
package app.help

import android.os.Bundle
import android.text.Spanned
import android.view.View
import android.widget.Toast
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import by.kirich1409.viewbindingdelegate.viewBinding
import telemetry.ErrorReporter
import ru.welbezo.databinding.FragHelpBinding
import tk.welbezo.R
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import javax.inject.Inject

class HelpFragment : Fragment(R.layout.frag_help) {
    private val binding by viewBinding(FragHelpBinding::bind)
    private fun loadHelpHtml(): Spanned {
        var content = ""
        try {
            val assetManager = requireContext().assets
            val inputStream: InputStream = assetManager.open("help.html")
            BufferedReader(InputStreamReader(inputStream)).use { sc ->
                var nextLine: String?
                while (sc.readLine().also { nextLine = it } != null) {
                    // readLine strips line endings, so lines are joined with no separator. A word
                    // ending one line runs into the next line's first word.
                    content += nextLine
                }
            }
        } catch (e: IOException) {
            Toast.makeText(
                context,
                getString(R.string.unable_to_get_help),
                Toast.LENGTH_LONG
            ).show()
            errorReporter.recordException(e)
        }
        // Runs after a failure too; empty content gives empty text.
        val styledTextStringBuilder: Spanned = HtmlCompat.fromHtml(
            content,
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        return styledTextStringBuilder
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.content.text = loadHelpHtml()
    }

    /**
     * Read only on the IOException path, so a missing injection shows up only when reading fails.
     */
    @Inject
    lateinit var errorReporter: ErrorReporter
}
