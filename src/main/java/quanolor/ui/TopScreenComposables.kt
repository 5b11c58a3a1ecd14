/*
 * Holds composable lambdas stored as values so they can be handed over as slot content: text slots
 * showing localized string resources, slots rendering the app bar back button, and slots for the
 * loading and error states of a Coil image. The lambdas hold no shared state and need no call
 * order.
 */
package quanolor.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import app.ui.components.AppBarBackButton
import app.resources2.ComposeResources
import app.resources2.body
import app.resources2.caption
import app.resources2.footer
import app.resources2.getSlot05
import app.resources2.getSlot44
import app.resources2.label
import app.resources2.title
import coil3.compose.AsyncImagePainter
import coil3.compose.SubcomposeAsyncImageScope
import coil3.network.HttpException
import org.jetbrains.compose.resources.stringResource

internal object TopScreenComposables {

    val titleText = @Composable {
        Text(stringResource(ComposeResources.string.title))
    }

    val progressIndicator = @Composable {
        AppBarBackButton()
    }

    val subtitleText = @Composable {
        Text(stringResource(ComposeResources.string.title))
    }

    val secondProgressIndicator = @Composable {
        AppBarBackButton()
    }

    /**
     * While the image loads, a spinner is centered in its box.
     */
    val loadingImageContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Loading) -> Unit = {
        Box(contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
    }

    val errorImageContent: @Composable SubcomposeAsyncImageScope.(AsyncImagePainter.State.Error) -> Unit = {
        val message = remember(it.result.throwable) {
            val exception = it.result.throwable
            // An HttpException with status 404 selects getSlot44; a 500 response or any non-HTTP
            // failure selects getSlot05.
            if (exception is HttpException && exception.response.code == 404) {
                ComposeResources.SecondResourceGroup.getSlot44
            } else {
                ComposeResources.SecondResourceGroup.getSlot05
            }
        }

        Box(contentAlignment = Alignment.Center) {
            // The chosen resource is resolved to text for the current locale during composition.
            Text(stringResource(message))
        }
    }

    val bodyText = @Composable {
        Text(stringResource(ComposeResources.string.body))
    }

    val captionText = @Composable {
        Text(stringResource(ComposeResources.string.caption))
    }

    val footerText = @Composable {
        Text(stringResource(ComposeResources.string.footer))
    }

    val labelText = @Composable {
        Text(stringResource(ComposeResources.string.label))
    }
}
