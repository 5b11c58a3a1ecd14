/*
 * Wraps the login flow in nested composable lambdas: switchContent applies AppTheme to
 * scaffoldContent, which hosts a Navigator starting at LoginScreen that renders CurrentScreen,
 * then calls showScreen.
 */
package login.ui

import androidx.compose.runtime.Composable
import app.error.ui.showScreen
import theme.AppTheme
import cafe.adriel.voyager.navigator.CurrentScreen
import cafe.adriel.voyager.navigator.Navigator

object LoginActivityComposables {
    val navigatorContent: @Composable (Navigator) -> Unit = { navigator ->
        CurrentScreen()
    }
    val scaffoldContent: @Composable () -> Unit = {
        Navigator(LoginScreen(), content = navigatorContent)
        showScreen()
    }
    val switchContent: @Composable () -> Unit = {
        AppTheme(content = scaffoldContent)
    }
}
