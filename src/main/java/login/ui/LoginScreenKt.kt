/*
 * Draws the login screen from a LoginScreenUiState and sends every user action back as a
 * LoginIntent through onIntent, so the composable holds no login logic of its own. A one-time
 * effect makes the host activity's system bars translucent. The Scaffold then layers a cropped
 * full-screen background under a padded Box holding the title, the login button form and a slogan.
 * Two flags in the state decide whether the create-account or guest-mode confirmation dialog is
 * drawn on top.
 */
package login.ui

import android.view.WindowManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import login.ui.LoginViewModel.LoginIntent
import ru.welbezo.ui.findComponentActivity
import tk.welbezo.R

@Composable
fun displayLoginScreen(
    state: LoginScreenUiState,
    onIntent: (LoginIntent) -> Unit
) {
    val context = LocalContext.current

    // Keyed on Unit, the effect runs once when the screen enters composition rather than on each
    // recomposition caused by state changes; if no activity is found, the safe calls skip the
    // window changes.
    LaunchedEffect(Unit) {
        // Make the navigation and status bars translucent
        val activity = context.findComponentActivity()
        activity?.window?.apply {
            // setFlags takes a value and a mask, so passing the same flag as both sets only that
            // bit and leaves the window's other flags as they are.
            setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION
            )
            setFlags(
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
            )
        }
    }

    Scaffold { padding ->
        Image(
            painter = painterResource(id = R.drawable.background),
            contentDescription = "background",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // Only the Box gets the Scaffold's inner padding, so its aligned children stay clear of
        // the bars while the unpadded background image still fills the whole screen behind them.
        Box(Modifier
            .padding(padding)
            .fillMaxSize()) {
            // BiasAlignment maps -1 to top and 1 to bottom, so a vertical bias of -0.6 places the
            // title at (1 - 0.6) / 2 = 0.2 of the free height from the top.
            Text(
                stringResource(R.string.app_name),
                modifier = Modifier
                    .fillMaxWidth()
                    .align(BiasAlignment(0f, -0.6f)),
                color = Color.White,
                fontSize = 32.sp,
                fontFamily = FontFamily(Font(R.font.montserrat_extrabold)),
                textAlign = TextAlign.Center,
                style = TextStyle(shadow = Shadow(offset = Offset(5f, 5f), blurRadius = 15f))
            )
            // Bias 0.2 puts the form at 0.6 of the free height, just below centre. The first flag
            // is true while either provider is loading, e.g. googleLoading false and vkLoading
            // true gives true, and vkLoading is also passed on its own.
            LoginButtonForm(
                Modifier.align(BiasAlignment(0f, 0.2f)),
                state.googleLoading || state.vkLoading,
                state.vkLoading,
                state.statusMessage,
                state.errorMessage,
                { onIntent(LoginIntent.LoginWithPhoneClicked) },
                { onIntent(LoginIntent.LoginWithGoogleClicked) },
                { onIntent(LoginIntent.LoginWithVkClicked) },
                { onIntent(LoginIntent.LoginWithEmailClicked) },
                { onIntent(LoginIntent.LoginAsGuestClicked) }
            )
            // navigationBarsPadding plus 8 dp keeps the slogan above the translucent navigation
            // bar.
            Text(
                "Just climb it!",
                modifier = Modifier
                    .navigationBarsPadding()
                    .padding(bottom = 8.dp)
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter),
                color = Color.White,
                fontSize = 18.sp,
                fontFamily = FontFamily(Font(R.font.montserrat_semibold)),
                textAlign = TextAlign.Center,
                style = TextStyle(shadow = Shadow(offset = Offset(4f, 4f), blurRadius = 10f))
            )
        }
        // The dialog stays shown while the flag is true, and dismissing it sends the same intent
        // as its cancel button, so the flag must be cleared from outside to hide it.
        if (state.showConfirmCreateAccountAlert) {
            AlertDialog(
                onDismissRequest = { onIntent(LoginIntent.CreateAccountCancelled) },
                // Both actions are placed in the confirm slot
                confirmButton = {
                    TextButton(onClick = { onIntent(LoginIntent.CreateAccountConfirmed) }) { LoginScreenComposables.confirmCreateButton(this) }
                    TextButton(onClick = { onIntent(LoginIntent.CreateAccountCancelled) }) { LoginScreenComposables.cancelButton(this) }
                },
                title = LoginScreenComposables.createNewAccountText,
                text = LoginScreenComposables.noAccountText
            )
        }
        // Follows the same pattern with the guest flag, and if both flags are true, both dialogs
        // are composed.
        if (state.showGuestModeAlert) {
            AlertDialog(
                onDismissRequest = { onIntent(LoginIntent.ContinueAsGuestCancelled) },
                confirmButton = {
                    TextButton(onClick = { onIntent(LoginIntent.ContinueAsGuestConfirmed) }) { LoginScreenComposables.loginAsGuestButton(this) }
                    TextButton(onClick = { onIntent(LoginIntent.ContinueAsGuestCancelled) }) { LoginScreenComposables.cancelButtonInForm(this) }
                },
                title = LoginScreenComposables.guestModeText,
                text = LoginScreenComposables.guestModeDescriptionText
            )
        }
    }
}
