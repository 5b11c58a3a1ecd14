/*
 * Turns a chosen login provider into the matching sign-in flow and sends its outcome to one
 * callback. rememberAuthLauncher tags onFinishAuth with each provider, registers one
 * activity-result launcher per provider during composition, and returns a dispatcher lambda. Phone
 * and Google run FirebaseUI sign-in after first signing out, VK uses the VK SDK contract, and
 * Email pushes a screen onto the Voyager navigator. Raw results become LoginResult through
 * toAuthResult or toVkAuthResult before they reach the callback.
 */
package login.ui

import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.core.os.LocaleListCompat
import app.common.CountryUtils
import app.emaillogin.EmailLoginFlowScreen
import app.emaillogin.EmailLoginFlowScreen.LoginMode
import com.firebase.ui.auth.AuthUI
import com.firebase.ui.auth.IdpResponse
import cafe.adriel.voyager.navigator.LocalNavigator
import cafe.adriel.voyager.navigator.currentOrThrow
import com.vk.api.sdk.VK
import com.vk.api.sdk.auth.VKAuthenticationResult
import com.vk.api.sdk.auth.VKScope
import models.entities.Provider

/**
 * The launchers are registered unconditionally on every composition, so these calls must keep
 * their order. The returned lambda is meant to be called later, for example from a click handler,
 * and not during composition.
 */
@Composable internal fun rememberAuthLauncher(onFinishAuth: (Provider, LoginResult) -> Unit): (Provider) -> Unit {

  val onPhoneResult = { result: LoginResult -> onFinishAuth(Provider.Phone, result) }
  val onGoogleResult = { result: LoginResult -> onFinishAuth(Provider.Google, result) }
  val onVkResult = { result: LoginResult -> onFinishAuth(Provider.Vk, result) }

  val onNavigateToPhoneLogin = rememberPhoneAuthLauncher(onResult = onPhoneResult)
  val onNavigateToGoogleLogin = rememberGoogleAuthLauncher(onResult = onGoogleResult)
  val onNavigateToVkLogin = rememberVkAuthLauncher(onResult = onVkResult)

  // currentOrThrow fails when no Voyager Navigator is in scope, so this composable must be placed
  // inside one.
  val navigator = LocalNavigator.currentOrThrow

  return { provider ->
    when (provider) {
      Provider.Phone -> onNavigateToPhoneLogin()
      Provider.Google -> onNavigateToGoogleLogin()
      Provider.Vk -> onNavigateToVkLogin()
      Provider.Apple -> {}
      // The email flow does not report through onFinishAuth: completing and dismissing both just
      // pop the pushed screen.
      Provider.Email -> {
        navigator.push(EmailLoginFlowScreen(
          scenario = LoginMode.Linking,
          onComplete = { navigator.pop() },
          onDismiss = { navigator.pop() }
        ))
      }
    }
  }
}

@Composable
private fun rememberPhoneAuthLauncher(onResult: (LoginResult) -> Unit): () -> Unit {

  val contract = ActivityResultContracts.StartActivityForResult()
  // Each activity result is converted with toAuthResult before it is passed on, so callers only
  // ever see a LoginResult.
  val phoneLoginLauncher = rememberLauncherForActivityResult(contract, onResult = { onResult(it.toAuthResult()) })

  // Country of the first default locale if supported, otherwise "us"
  val countryCode = remember {
    val countryCodeFromLocale = LocaleListCompat.getDefault()
      .get(0)
      ?.country
      ?.takeIf(CountryUtils::isSupported)
    countryCodeFromLocale ?: "us"
  }
  val context = LocalContext.current
  // countryCode is computed once by remember, so a locale change is not seen until this composable
  // leaves composition and enters it again.
  return { startPhoneAuth(context, phoneLoginLauncher, countryCode) }
}


@Composable
private fun rememberGoogleAuthLauncher(onResult: (LoginResult) -> Unit): () -> Unit {

  val contract = ActivityResultContracts.StartActivityForResult()
  val googleLoginLauncher = rememberLauncherForActivityResult(contract, onResult = { onResult(it.toAuthResult()) })

  val context = LocalContext.current

  return { startGoogleSignIn(context, googleLoginLauncher) }
}

@Composable
private fun rememberVkAuthLauncher(onResult: (LoginResult) -> Unit): () -> Unit {

  val contract = VK.getVKAuthActivityResultContract()

  // Only the OFFLINE scope is requested when the VK login starts.
  val vkLoginLauncher = rememberLauncherForActivityResult(contract, onResult = { onResult(it.toVkAuthResult()) })

  return {
    vkLoginLauncher.launch(listOf(VKScope.OFFLINE))
  }
}

/**
 * RESULT_OK gives a Message built with no arguments and RESULT_CANCELED gives Cancelled. Any other
 * code reads an IdpResponse from the result intent, and checkNotNull throws IllegalStateException
 * if that response or its error is null.
 */
private fun ActivityResult.toAuthResult(): LoginResult {
  return when {
    resultCode == RESULT_OK -> LoginResult.Message()
    resultCode == RESULT_CANCELED -> LoginResult.Cancelled
    else -> {
      val response = IdpResponse.fromResultIntent(data)
      val error = checkNotNull(response?.error)
      LoginResult.Failure(error)
    }
  }
}

// An error with code 0 is treated as a cancelled login
private fun VKAuthenticationResult.toVkAuthResult(): LoginResult = when (this) {
  is VKAuthenticationResult.Success -> LoginResult.Message(token.accessToken)
  is VKAuthenticationResult.Failed -> if (exception.webViewError != 0) LoginResult.Failure(exception) else LoginResult.Cancelled
}

/**
 * The intent is built and launched only after signOut finishes. addOnCompleteListener runs whether
 * the sign-out succeeds or fails, so the phone picker always opens. Smart Lock is turned off, and
 * the phone provider starts on the given country.
 */
private fun startPhoneAuth(context: Context, launcher: ActivityResultLauncher<Intent>, countryCode: String) {
  AuthUI.getInstance().signOut(context)
    .addOnCompleteListener {
      val intent = AuthUI.getInstance()
        .createSignInIntentBuilder()
        .setIsSmartLockEnabled(false)
        .setAvailableProviders(
          listOf(
            AuthUI.IdpConfig.PhoneBuilder()
              .setDefaultCountryIso(countryCode)
              .build()
          )
        )
        .build()

      launcher.launch(intent)
    }
}

/**
 * Uses the same sign-out-then-launch order as startPhoneAuth, but offers only the Google provider.
 */
private fun startGoogleSignIn(context: Context, launcher: ActivityResultLauncher<Intent>) {
  AuthUI.getInstance().signOut(context)
    .addOnCompleteListener {

      val intent = AuthUI.getInstance()
        .createSignInIntentBuilder()
        .setIsSmartLockEnabled(false)
        .setAvailableProviders(listOf(
          AuthUI.IdpConfig.GoogleBuilder().build()
        ))
        .build()

      launcher.launch(intent)
    }
}
