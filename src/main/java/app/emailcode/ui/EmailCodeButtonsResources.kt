/*
 * Declares the back-arrow icon by hand as a Compose DrawableResource that points at one XML
 * drawable in the shared module's composeResources folder.
 */
package app.emailcode.ui

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

/**
 * The e-mail code screen's button icons (Compose drawables of the shared resources).
 */
object EmailCodeButtonsResources {
    /**
     * OptIn is needed because building DrawableResource and ResourceItem directly uses the Compose
     * resources internal API.
     */
    @OptIn(InternalResourceApi::class)
    val backArrowIc: DrawableResource = DrawableResource(
        "drawable:ic_arrow_back",
        setOf(
            ResourceItem(
                emptySet(),
                "composeResources/ru.welbezo.shared/drawable/ic_arrow_back.xml",
                -1L,
                -1L,
            ),
        ),
    )
}
