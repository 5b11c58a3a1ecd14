package app.sectioncolumn

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import theme.AppTheme

val columnPadding: Dp = 16.dp

val sectionSpacing: Dp = 16.dp

/**
 * A [LazyColumn] of sections, padded at the top by default.
 */
@Composable
public fun LazySectionColumn(
  modifier: Modifier = Modifier,
  state: LazyListState = rememberLazyListState(),
  contentPadding: PaddingValues = PaddingValues(top = columnPadding),
  content: LazyListScope.() -> Unit,
) {
  LazyColumn(
    content = content,
    state = state,
    contentPadding = contentPadding,
    modifier = modifier,
    reverseLayout = false,
  )
}

/**
 * Returns the SectionEdge for a particular index within the given range to the overall looks of
 * the list.
 */
private fun itemPosition(count: Int, index: Int): SectionEdge =
  when {
    // A section of one item is both first and last, so this check must come first. Otherwise index
    // 0 would match Top. For count 3 the edges are Top, None, Bottom.
    count == 1 -> SectionEdge.All
    index == 0 -> SectionEdge.Top
    index == count - 1 -> SectionEdge.Bottom
    else -> SectionEdge.None
  }

/**
 * Adds a header item, one item per index and, for an empty section, a footer item, followed by
 * a spacer.
 */
private fun LazyListScope.section(
  count: Int,
  header: (@Composable () -> Unit)? = null,
  footer: (@Composable () -> Unit)? = null,
  keyProvider: (Int) -> Any? = { null },
  itemContent: @Composable LazyItemScope.(Int) -> Unit,
) {
  if (header != null) {
    item {
      Box(
        modifier =
          Modifier.padding(
            horizontal = columnPadding * 2,
            vertical = 4.dp,
          )
      ) {
        CompositionLocalProvider(LocalContentColor provides MaterialTheme.colorScheme.onSurface) {
          ProvideTextStyle(MaterialTheme.typography.titleSmall) { header() }
        }
      }
    }
  }

  for (index in 0 until count) {
    // A null key leaves the list to key this item by its position.
    item(key = keyProvider(index)) {
      val position = itemPosition(count, index)
      val shape = position.shape
      // Items are clipped to the shape of their place in the section, if it has one.
      var clip: Modifier = Modifier
      if (shape != null) {
        clip = Modifier.clip(shape)
      }
      val modifier =
        Modifier.padding(horizontal = columnPadding)
          .then(clip)
          .background(MaterialTheme.colorScheme.surface)
          .fillMaxWidth()
      // The item keeps its state when its edge changes, as when another item is appended after it.
      Box(modifier = modifier) { itemContent(this@item, index) }
    }
  }

  // The footer is shown only for an empty section.
  if (footer != null && count == 0) {
    item {
      Box(modifier = Modifier.padding(horizontal = columnPadding * 2)) {
        CompositionLocalProvider(LocalContentColor provides AppTheme.colors.footerText) {
          ProvideTextStyle(MaterialTheme.typography.bodySmall) { footer() }
        }
      }
    }
  }

  // The spacer is added for every section, even an empty one with no header or footer.
  item { Spacer(modifier = Modifier.height(sectionSpacing)) }
}

/**
 * Sets up a section holding a single item, or no item when [item] is null.
 *
 * @param item The data the section will display.
 * @param header The header composable for the section. Maps to its own item.
 * @param footer The footer composable for the section. Shown only when [item] is null.
 * @param itemContent A composable function for the item content. Maps to the only item.
 */
public fun LazyListScope.addSectionItem(
  item: Any?,
  header: (@Composable () -> Unit)?,
  footer: (@Composable () -> Unit)?,
  itemContent: @Composable LazyItemScope.(Any) -> Unit,
) {
  section(count = if (item != null) 1 else 0, header = header, footer = footer) {
    // The lambda only runs for indices below count, and count is 1 only when item is non-null, so
    // the assertion never sees null.
    itemContent(item!!)
  }
}

/**
 * Sets up a section of any size with a custom header and footer.
 *
 * @param items The list of data the section will display.
 * @param keyProvider A factory of stable and unique keys representing the item. Using the same
 * key for multiple items in the list is not allowed.
 * @param header The header composable for the section. Maps to its own item.
 * @param footer The footer composable for the section. Maps to its own item, shown only when
 * [items] is empty.
 * @param divider A divider for between each item in the section.
 * @param itemContent A composable function for the item content.
 */
public fun LazyListScope.addSectionItems(
  items: List<Any?>,
  header: (@Composable () -> Unit)? = null,
  footer: (@Composable () -> Unit)? = null,
  keyProvider: (Int) -> Any? = { null },
  divider: (@Composable () -> Unit)? = null,
  itemContent: @Composable LazyItemScope.(Any?) -> Unit,
) {
  section(items.size, header, footer, keyProvider) { index ->
    Column {
      itemContent(this@section, items[index])
      // No divider follows the last item, so none is drawn against the section's bottom edge. The
      // divider sits inside the item's Box, so it is clipped and backed with the item.
      if (index != items.lastIndex && divider != null) {
        divider()
      }
    }
  }
}

/**
 * Sets up a section with a single item and a custom header.
 *
 * @param header The header composable for the section. Maps to its own item.
 * @param itemContent A composable function for the item content.
 */
public fun LazyListScope.addSection(
  header: (@Composable () -> Unit)? = null,
  itemContent: @Composable LazyItemScope.() -> Unit,
) {
  // A one-element list gives count 1, so the item gets the All edge and no footer can appear.
  addSectionItems(listOf(Unit), header = header) { itemContent() }
}

/**
 * Sets up a section of any size with a custom header and footer.
 *
 * @param header The header composable for the section. Maps to its own item.
 * @param footer The footer composable for the section. Maps to its own item, shown only when
 * no items are defined.
 * @param itemContents A section builder defining items.
 */
public fun LazyListScope.addItemsBuilder(
  header: (@Composable () -> Unit)? = null,
  footer: (@Composable () -> Unit)? = null,
  itemContents: SlotRegistry.() -> Unit,
) {
  val registry = SlotRegistry()
  // The registry is filled before the section is built, because the item count is taken from it.
  itemContents.invoke(registry)

  val contents = registry.getContents()
  val keys = registry.getKeys()

  // Keys are read at the same index as contents, so both registry lists must be at least
  // contents.size long.
  section(contents.size, header, footer, { index -> keys[index] }) { index ->
    contents[index].invoke(this)
  }
}

/**
 * Padding of a row that shares one section item with other rows (a Column of ListItems in
 * addSection): the same 4.dp vertical gap that a section header has, so the rows do not touch.
 */
fun Modifier.sectionItemPadding(): Modifier = padding(vertical = 4.dp)
