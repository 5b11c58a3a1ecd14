package app.di2

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

object TextUtils {
    // Escapes HTML special characters, non-printable and non-ASCII characters and runs of spaces
    private fun appendEscaped(
        out: StringBuilder,
        text: CharSequence,
        start: Int,
        end: Int,
    ) {
        var i = start
        while (i < end) {
            val c = text[i]

            when {
                c == '<' -> {
                    out.append("&lt;")
                }

                c == '>' -> {
                    out.append("&gt;")
                }

                c == '&' -> {
                    out.append("&amp;")
                }

                // An unpaired surrogate appends nothing and is dropped.
                c.code in 0xD800..0xDFFF -> {
                    var codepoint = 0
                    // A surrogate pair becomes a single numeric character reference
                    if (c.code < 0xDC00 && i + 1 < end) {
                        val d2 = text[i + 1]
                        if (d2.code in 0xDC00..0xDFFF) {
                            codepoint = ((c.code - 0xD800 shl 10) + (0x10000 + (d2.code - 0xDC00))).toInt()
                            out.append("&#")
                            out.append(codepoint)
                            out.append(";")
                            // Skips the low surrogate already consumed.
                            i++
                        }
                    }
                }

                // Checked after the surrogate branch, which these codes would also match. Example:
                // é (0xE9) gives "&#233;", tab gives "&#9;".
                c.code > 0x7E || c.code < ' '.code -> {
                    out.append("&#")
                    out.append(c.code)
                    out.append(";")
                }

                // A run of n spaces gives n-1 "&nbsp;" then one plain space, so three spaces
                // become "&nbsp;&nbsp; ".
                c == ' ' -> {
                    var whitespaces = 1
                    while (i + whitespaces < end && text[i + whitespaces] == ' ') {
                        out.append("&nbsp;")
                        whitespaces++
                    }
                    out.append(c)
                    // Together with the i++ below, this moves past the whole run.
                    i += whitespaces - 1
                }

                else -> {
                    out.append(c)
                }
            }
            i++
        }
    }

    fun escapeHtml(text: CharSequence): String {
        return buildString {
            appendEscaped(this, text, 0, text.length)
        }
    }

    fun openUrl(context: Context, url: String) {
        // When nothing handles the URL, nothing is opened.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        try {
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
        }
    }

    fun capitalize(string: String?): String {
        // Null and empty both give "".
        if (string.isNullOrEmpty()) {
            return ""
        }
        // Only the first character changes; the rest stays as given.
        val first: Char = string[0].uppercaseChar()
        return (first + string.substring(1))
    }
}
