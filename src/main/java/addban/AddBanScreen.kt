/*
 * Shows a form for entering a ban reason and submitting it. AddBanScreen gets a BanReasonViewModel
 * from Koin, observes its State and forwards its one-off effects to navigation. AddBanStateView
 * only draws that State and reports user actions back as Intents. The reason text and the loading
 * flag both come from State, so the screen holds no state of its own.
 */
package addban

import addban.BanReasonViewModel.Effect
import addban.BanReasonViewModel.Intent
import addban.BanReasonViewModel.State
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import org.koin.androidx.compose.koinViewModel
import tk.welbezo.R
import app.common.collectAsOneOff
import app.composefragment.LocalRouter
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.SectionButton
import app.sectioncolumn.addSection
import app.ui.components.AppBarBackButton
import app.ui.components.paddingWithFixMaterial3BottomPadding
import app.ui.indicator.ButtonStubProgress
import theme.AppTheme
import topappbar.topAppBar

@Composable
fun AddBanScreen() {
  val viewModel: BanReasonViewModel = koinViewModel()
  // Any new State emitted by the view model recomposes the screen with the new reason text and
  // loading flag.
  val state by viewModel.state.collectAsState()
  val router = LocalRouter.current
  // Each GoBack effect leads to one navigation step back; with no router in the composition, the
  // effect is ignored.
  viewModel.effects.collectAsOneOff { effect ->
    when (effect) {
      Effect.GoBack -> router?.navigateBack()
    }
  }
  AddBanStateView(
    state,
    viewModel::onIntent,
  )
}

/**
 * Stateless: it draws only what is in state and sends each user action through onIntent, so it can
 * be shown with any State value.
 */
@Composable
private fun AddBanStateView(
  state: State,
  onIntent: (Intent) -> Unit,
) {
  AppTheme {
    Scaffold(
      topBar = {
        topAppBar(
          title = { Text(text = stringResource(R.string.add_ban_title)) },
          navigationIcon = {
            AppBarBackButton()
          },
          currentHeightDp = state.loading,
        )
      },
    ) { paddingValues ->
      LazySectionColumn(
        modifier = Modifier.paddingWithFixMaterial3BottomPadding(paddingValues),
      ) {
        addSection {
          Column {
            // The field shows state.reason, so typed text appears only after the view model puts
            // ChangeReason's full new text back into State.
            TextField(
              value = state.reason,
              onValueChange = { onIntent(Intent.ChangeReason(it)) },
              modifier = Modifier.fillMaxWidth().padding(16.dp),
              enabled = !state.loading,
              textStyle = MaterialTheme.typography.bodyLarge,
              placeholder = { Text(text = stringResource(R.string.ban_reason_placeholder)) },
              supportingText = { Text(text = stringResource(R.string.ban_reason_hint)) },
              minLines = 4,
            )
            HorizontalDivider()
            // While loading is true the button is disabled, so a submission in progress can't send
            // another AddBanClicked from here.
            SectionButton(
              title = { Text(text = stringResource(R.string.add_ban)) },
              trailing = {
                // Progress is shown inside the button while the ban is being submitted
                if (state.loading) {
                  ButtonStubProgress()
                }
              },
              enabled = !state.loading,
              highlighted = true,
              onClick = { onIntent(Intent.AddBanClicked) },
            )
          }
        }
      }
    }
  }
}
