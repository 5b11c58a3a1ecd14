package app.resources2

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

// The texts that quanolor.ui.TopScreenComposables names, in values/topscreen.commonMain.cvr (one
// entry a line; the numbers are each line's byte offset and length, as make-cvr.py prints them).

private const val TOP_SCREEN_STRINGS = "composeResources/ru.welbezo.shared/values/topscreen.commonMain.cvr"

@OptIn(ExperimentalResourceApi::class)
private fun topScreenString(key: String, offset: Long, size: Long) =
    StringResource("string:$key", key, setOf(ResourceItem(emptySet(), TOP_SCREEN_STRINGS, offset, size)))

val ComposeResources.SecondResourceGroup.body: StringResource by lazy { topScreenString("body", 10, 20) }

val ComposeResources.SecondResourceGroup.caption: StringResource by lazy { topScreenString("caption", 31, 27) }

val ComposeResources.SecondResourceGroup.footer: StringResource by lazy { topScreenString("footer", 59, 22) }

val ComposeResources.SecondResourceGroup.label: StringResource by lazy { topScreenString("label", 82, 21) }

val ComposeResources.SecondResourceGroup.title: StringResource by lazy { topScreenString("title", 104, 21) }
