package torledex

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppBarBackButton
import tk.welbezo.R

/**
 * Each slot is built once and held here, so callers get the same lambda instance on every
 * recomposition.
 */
internal object ComposableSingletons {
  val backNavigationIcon: @Composable () -> Unit =
    @Composable { AppBarBackButton() }
  val addIcon: @Composable () -> Unit =
    @Composable { Icon(u1.a_2.a(p1.a_2.d_2.a), contentDescription = "add",
        modifier = Modifier.size(28.dp)) }
  val backButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
      Icon(q1.a_2.a(p1.a_2.a_3.a_4.a), contentDescription = "back",
          modifier = Modifier.size(24.dp))
      // The standard Material gap between a button's icon and its label.
      Spacer(Modifier.size(ButtonDefaults.IconSpacing))
      Text(stringResource(R.string.back), style = MaterialTheme.typography.n())
    }
  val openSettingsButtonContent: @Composable RowScope.() -> Unit =
    @Composable {
      Icon(u1.d_2.a(p1.a_2.d_2.a), contentDescription = "settings")
      Spacer(Modifier.size(ButtonDefaults.IconSpacing))
      Text(stringResource(R.string.open_permission_settings))
    }
}
