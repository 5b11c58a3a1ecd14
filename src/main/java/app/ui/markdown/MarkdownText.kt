/*
 * Converts markdown line by line into one AnnotatedString drawn by a single Text; the result is
 * remembered per markdown value, so recomposing with the same string skips the conversion.
 */
package app.ui.markdown

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Draws [markdown] as styled text: "#" headings in bold, "- " and "* " list items with a bullet,
 * **bold** and *italic* (or _italic_) spans; other text is shown as written.
 */
@Composable
fun MarkdownText(
    markdown: String,
    modifier: Modifier = Modifier,
    style: TextStyle,
) {
    val text = remember(markdown) { markdownToAnnotatedString(markdown) }
    Text(text = text, modifier = modifier, style = style)
}

/**
 * Alternatives are tried left to right, so "**x**" matches as bold before single-star italic; the
 * lazy .+? ends each span at its first closing marker and needs at least one character.
 */
private val inlineSpan = Regex("""\*\*(.+?)\*\*|\*(.+?)\*|_(.+?)_""")

private fun markdownToAnnotatedString(markdown: String): AnnotatedString = buildAnnotatedString {
    markdown.lines().forEachIndexed { index, rawLine ->
        if (index > 0) append('\n')
        var line = rawLine
        val heading = line.trimStart().startsWith("#")
        when {
            heading -> line = line.trimStart().trimStart('#').trimStart()
            // Only lines starting at column 0 become bullets, e.g. "- milk" becomes "• milk",
            // while "  - milk" stays as written; headings ignore leading spaces.
            line.startsWith("- ") || line.startsWith("* ") -> line = "\u2022 " + line.substring(2)
        }
        val start = length
        var last = 0
        for (match in inlineSpan.findAll(line)) {
            append(line.substring(last, match.range.first))
            val (bold, italic, underscored) = match.destructured
            if (bold.isNotEmpty()) {
                pushStyle(SpanStyle(fontWeight = FontWeight.Bold))
                append(bold)
            } else {
                pushStyle(SpanStyle(fontStyle = FontStyle.Italic))
                append(italic.ifEmpty { underscored })
            }
            pop()
            last = match.range.last + 1
        }
        append(line.substring(last))
        // Heading bold is added over the whole line after the inline spans, so "# a *b*" ends as
        // bold "a " and bold italic "b".
        if (heading) addStyle(SpanStyle(fontWeight = FontWeight.Bold), start, length)
    }
}
