/*
 * Declares Compose Multiplatform drawable resources for a background image, a dashed circle icon
 * and a question icon. Each public function returns a new DrawableResource. That resource holds
 * one qualifier-free ResourceItem pointing at a file under the shared module's composeResources
 * folder. The two ReservedResourceGroup extension properties do not use these builders; they
 * return objects held by AppDependencies.INSTANCE.
 */
package app.resources2

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem

val ComposeResources.ReservedResourceGroup.ic_circle_dashed: DrawableResource
    get() = AppDependencies.INSTANCE.dependencyB

val ComposeResources.ReservedResourceGroup.ic_question: DrawableResource
    get() = AppDependencies.INSTANCE.dependencyC

fun backgroundDrawable() = createBackgroundDrawable()

fun icCircleDashedDrawable() = createIcCircleDashedDrawable()

fun icQuestionDrawable() = createIcQuestionDrawable()

/**
 * The opt-in is required because the DrawableResource and ResourceItem constructors are marked
 * InternalResourceApi.
 */
@OptIn(InternalResourceApi::class)
private fun createBackgroundDrawable() = DrawableResource(
    "drawable:background",
    setOf(
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/drawable/background.jpg",
            -1L,
            -1L
        )
    )
)

@OptIn(InternalResourceApi::class)
private fun createIcCircleDashedDrawable() = DrawableResource(
    "drawable:ic_circle_dashed",
    setOf(
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/drawable/ic_circle_dashed.xml",
            -1L,
            -1L
        )
    )
)

@OptIn(InternalResourceApi::class)
private fun createIcQuestionDrawable() = DrawableResource(
    "drawable:ic_question",
    setOf(
        ResourceItem(
            emptySet(),
            "composeResources/ru.welbezo.shared/drawable/ic_question.xml",
            -1L,
            -1L
        )
    )
)
