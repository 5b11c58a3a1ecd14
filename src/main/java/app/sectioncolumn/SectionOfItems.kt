package app.sectioncolumn

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable

/** A section with one item per element of [items], under an optional header and footer. */
fun <T> LazyListScope.section(
    items: List<T>,
    sectionHeaderContent: (@Composable () -> Unit)? = null,
    footer: (@Composable () -> Unit)? = null,
    itemContent: @Composable LazyItemScope.(T) -> Unit,
) {
    addSectionItems(items, header = sectionHeaderContent, footer = footer) {
        @Suppress("UNCHECKED_CAST")
        itemContent(it as T)
    }
}
