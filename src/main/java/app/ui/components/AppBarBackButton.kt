package app.ui.components

import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import cafe.adriel.voyager.navigator.LocalNavigator
import theme.AppTheme

/**
 * The app bar's back arrow (the Kotlin form of AppBarBackButtonKt.java, which stays out of the
 * build): pops the Voyager navigator when it can go back, otherwise passes the press to the
 * activity's back dispatcher.
 */
@Composable
fun AppBarBackButton() {
    val navigator = LocalNavigator.current
    // The dispatcher is read the way app.di2's rememberBackPressedDispatcher reads it; a missing
    // owner leaves it null and the click then does nothing.
    val backDispatcher = LocalOnBackPressedDispatcherOwner.current?.onBackPressedDispatcher
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        "Back",
        Modifier
            .clickable {
                if (navigator != null && navigator.canPop) {
                    navigator.pop()
                } else {
                    backDispatcher?.onBackPressed()
                }
            }
            .padding(8.dp)
            .size(32.dp),
        AppTheme.colors.appBarContent,
    )
}
