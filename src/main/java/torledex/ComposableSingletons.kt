/*
 * Keeps app-bar and button content as composable lambdas stored once in an object, so every caller
 * passes the same instance. The two RowScope lambdas follow one layout: an icon, a standard gap,
 * then a label.
 */
package torledex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Settings
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppBarBackButton
import tk.welbezo.R

internal object ComposableSingletons {
  val backNavigationIcon: @Composable () -> Unit =
    @Composable { AppBarBackButton() }
  val addIcon: @Composable () -> Unit =
    @Composable { Icon(Icons.Filled.Add, contentDescription = "add",
        modifier = Modifier.size(28.dp)) }
  /**
   * The RowScope receiver means this can only be invoked inside a Row-based slot, such as a
   * button's content.
   */
  val backButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
      Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = "back",
          modifier = Modifier.size(24.dp))
      // ButtonDefaults.IconSpacing makes the icon-to-label gap match Material button defaults.
      Spacer(Modifier.size(ButtonDefaults.IconSpacing))
      // The label is read from string resources, so it follows the device locale, while the
      // content descriptions stay fixed English.
      Text(stringResource(R.string.back), style = MaterialTheme.typography.button)
    }
  val openSettingsButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
      // There is no size modifier here, so Icon's default size applies.
      Icon(Icons.Filled.Settings, contentDescription = "settings")
      Spacer(Modifier.size(ButtonDefaults.IconSpacing))
      Text(stringResource(R.string.open_permission_settings))
    }
}
