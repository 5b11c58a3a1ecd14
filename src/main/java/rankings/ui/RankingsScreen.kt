/*
 * Shows users' ranking rows in a pull-to-refresh list with a filter action and an info dialog.
 * RankingsScreen reads the loading flag and rows from the view model, keeps the dialog flag
 * locally, and passes everything down to RankingsContent as plain values and callbacks.
 * RankingsContent draws the scaffold, the list or an empty label, and the dialog. Lifecycle
 * changes switch the view model's refresh trigger on and off, a pull calls refresh directly, and
 * row taps report the user id upward.
 */
package rankings.ui

import androidx.compose.animation.core.VisibilityThreshold
import androidx.compose.animation.core.spring
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.outlined.Info
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import org.koin.androidx.compose.koinViewModel
import topappbar.topAppBar
import app.ui.components.EmptyScreenLabel
import app.ui.components.MyPullToRefreshBox
import common.OnLifecycleStateChanged
import app.ui.components.paddingWithFixMaterial3BottomPadding
import app.scrolltop.scrollToTopOnRequest
import theme.AppTheme
import theme.ColorsProvider
import tk.welbezo.R

@Composable
fun RankingsScreen(
    onSectorsClick: () -> Unit = {},
    onUserSelected: (Int) -> Unit = {},
    viewModel: RatingsViewModel = koinViewModel(),
) {
    // Both flows are collected as Compose state, so any new loading flag or row list recomposes
    // the screen; the delegate and the .value read behave the same here.
    val isLoading by viewModel.loading.collectAsState()
    val ratings = viewModel.ratingItems.collectAsState().value
    // The dialog flag lives in remember, so it resets to false whenever this composable leaves and
    // re-enters composition.
    var showFaq by remember { mutableStateOf(false) }
    // The view model is active only while the screen is at least started
    OnLifecycleStateChanged { newState ->
        viewModel.setRefreshTrigger(newState >= Lifecycle.State.STARTED)
    }

    // Content receives only values and callbacks, so it can be driven without a view model; the
    // FAQ lambdas are the only writers of showFaq.
    RankingsContent(
        onSectorsClick = onSectorsClick,
        onUserSelected = onUserSelected,
        ratings = ratings,
        showFaq = showFaq,
        onFaqShow = { showFaq = true },
        onFaqDismiss = { showFaq = false },
        isLoading = isLoading,
        onRefresh = { viewModel.refresh() },
    )
}

/**
 * The opt-in is needed because animateItemPlacement is an experimental foundation API.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun RankingsContent(
    onSectorsClick: () -> Unit = {},
    onUserSelected: (Int) -> Unit = {},
    ratings: List<RankingRowState>,
    showFaq: Boolean,
    onFaqShow: () -> Unit = {},
    onFaqDismiss: () -> Unit = {},
    isLoading: Boolean,
    onRefresh: () -> Unit,
) {
    // The same list state goes to scrollToTopOnRequest and to the LazyColumn, so a scroll-to-top
    // request moves this exact list.
    val listState = rememberLazyListState()
    scrollToTopOnRequest(listState)

    AppTheme {
        Scaffold(
            topBar = {
                topAppBar(
                    title = { Text(stringResource(R.string.rankings)) },
                    actions = {
                        IconButton(onClick = onSectorsClick, content = RankingsScreenSingletons.filterIconLambda)
                        IconButton(onClick = onFaqShow) {
                            Icon(Icons.Outlined.Info, contentDescription = null)
                        }
                    },
                )
            },
        ) { padding ->
            MyPullToRefreshBox(
                isRefreshing = isLoading,
                onRefresh = onRefresh,
                modifier = Modifier.paddingWithFixMaterial3BottomPadding(padding),
            ) {
                // The empty label is placed inside the refresh box just like the list, so both
                // cases share the same padding and refresh callback.
                if (ratings.isNotEmpty()) {
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                    ) {
                        // Each row is keyed by user id so item placement can animate a row to its
                        // new position when the order changes; LazyColumn rejects duplicate keys,
                        // so two rows with the same user id would fail.
                        ratings.forEachIndexed { index, rating ->
                            item(key = rating.user.id) {
                                // The spring uses stiffness 400 with a pixel visibility threshold;
                                // clickable comes after the animation modifier and reports the
                                // row's user id, not its index.
                                RankingRowView(
                                    Modifier
                                        .animateItemPlacement(
                                            spring(
                                                stiffness = 400f,
                                                visibilityThreshold = IntOffset.VisibilityThreshold,
                                            )
                                        )
                                        .clickable {
                                            onUserSelected(rating.user.id)
                                        },
                                    rating,
                                )
                                // Dividers go only between rows: with three rows, indices 0 and 1
                                // get one and index 2, the lastIndex, does not.
                                if (index < ratings.lastIndex) {
                                    HorizontalDivider(thickness = 0.5.dp)
                                }
                            }
                        }
                    }
                } else {
                    EmptyScreenLabel(stringResource(R.string.empty_list))
                }
            }
            // The dialog is composed only while showFaq is true; every close path ends in
            // onFaqDismiss, which clears the flag.
            if (showFaq) {
                FaqAlertDialog(
                    onDismiss = onFaqDismiss,
                )
            }
        }
    }
}

@Composable
private fun FaqAlertDialog(
    onDismiss: () -> Unit,
) {
    // onDismissRequest fires on back press or a tap outside the dialog.
    Dialog(onDismissRequest = onDismiss) {
        // The first padding sits before background, so the 60 dp top and bottom margin stays
        // transparent; the padding after background insets content inside the painted shape.
        Column(
            modifier = Modifier
                .padding(vertical = 60.dp)
                .background(ColorsProvider.colors.background, MaterialTheme.shapes.large)
                .padding(top = 20.dp, bottom = 8.dp),
        ) {
            Text(
                text = stringResource(R.string.adding_scores),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .padding(bottom = 12.dp),
                style = MaterialTheme.typography.titleLarge,
            )
            // weight with fill false lets long help text shrink to the height left and scroll,
            // keeping the title and OK button visible, while short text takes only its own height.
            Text(
                text = stringResource(R.string.rating_help),
                modifier = Modifier
                    .padding(horizontal = 24.dp)
                    .verticalScroll(rememberScrollState())
                    .weight(1f, fill = false),
                style = MaterialTheme.typography.bodyMedium,
            )
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 12.dp),
                horizontalArrangement = Arrangement.End,
            ) {
                // The OK button uses the same dismiss callback as back press and outside taps.
                TextButton(onClick = onDismiss) {
                    Text(stringResource(android.R.string.ok))
                }
            }
        }
    }
}
