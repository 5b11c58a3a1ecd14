/*
 * Shows a hall's details on a screen with two tabs, reading state from a Koin-provided view model
 * and sending user actions back through its dispatch function. The stateful entry point collects
 * the state flow and passes the current state and dispatch to a stateless composable. That
 * composable wires tab clicks to an animated scroll of a two-page pager: page 0 lists general
 * fields and a markdown description, and page 1 lists the creator and the moderators. The site and
 * coordinates rows open bottom sheets whose menu items close the sheet and then launch a view
 * intent or copy text to the clipboard with a toast.
 */
package app.hallinfo

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import org.koin.androidx.compose.koinViewModel
import coil3.compose.AsyncImage
import kotlinx.coroutines.launch
import java.util.Locale
import tk.welbezo.R
import app.hallinfo.HallInfoViewModel.Intent as HallInfoIntent
import app.hallinfo.HallInfoViewModel.State as HallInfoState
import models.entities.User
import kotlinx.datetime.Instant
import app.dateformat.LocalDateFormats as LocalFormatSettings
import app.dateformat.formatDate
import app.sectioncolumn.LazySectionColumn
import app.sectioncolumn.section
import app.sectioncolumn.addSection as sectionItem
import app.ui.components.Spacer
import app.ui.components.paddingWithFixMaterial3BottomPadding as scaffoldPadding
import app.ui.markdown.MarkdownText
import menu.DropdownMenuItem as MenuItem
import app.ui.tabs.PagerTabs
import theme.AppTheme
import app.moderation.ui.UserRow as UserListItem
import auth2.CoordinatesFormatter

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun HallInfoScreen(
    viewModel: HallInfoViewModel = koinViewModel(),
) {
    // collectAsState recomposes this function on each new state emission, and the `by` delegate
    // always reads the latest value.
    val state: HallInfoState by viewModel.state.collectAsState()
    // The stateless variant depends only on the state and the dispatch lambda, so it can be driven
    // by any state value without a view model.
    HallInfoScreenStateless(
        state = state,
        dispatch = viewModel::dispatch,
    )
}

@Composable
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterial3Api::class)
fun HallInfoScreenStateless(
    state: HallInfoState,
    dispatch: (HallInfoIntent) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // The page count is fixed at 2. It must match both the two tab labels below and the two
    // branches of the `when` in the pager, so adding a tab means changing all three.
    val pagerState = rememberPagerState { 2 }
    // derivedStateOf makes the tabs recompose only when currentPage changes to a new value, not on
    // every read of the pager state during a scroll.
    val selectedPage by remember { derivedStateOf { pagerState.currentPage } }

    AppTheme {
        Scaffold(
            topBar = {
                TopAppBar(title = { Text(stringResource(id = R.string.hall_info)) })
            },
            content = { padding ->
                Column(
                    modifier = Modifier.scaffoldPadding(padding)
                ) {
                    // Tabs scroll the pager to the selected page.
                    PagerTabs(
                        selectedPage,
                        { page -> scope.launch { pagerState.animateScrollToPage(page) } },
                        listOf(
                            { Text(stringResource(id = R.string.hall_description)) },
                            { Text(stringResource(id = R.string.administration)) },
                        ),
                    )
                    // The `when` has no else branch, so any page index other than 0 or 1 would
                    // render nothing.
                    HorizontalPager(
                        state = pagerState,
                    ) { page ->
                        when (page) {
                            0 -> HallDescriptionPage(state, dispatch)
                            1 -> AboutAdminsPage(state, dispatch)
                        }
                    }
                }
            },
        )
    }
}

@Composable
private fun AboutAdminsPage(
    state: HallInfoState,
    dispatch: (HallInfoIntent) -> Unit,
) {
    // Until the hall is loaded the page renders nothing at all. The same guard in
    // HallDescriptionPage also smart-casts hall to non-null for the rest of the body.
    if (state.hall == null) return
    LazySectionColumn(Modifier.fillMaxSize()) {
        sectionItem({ Text(stringResource(id = R.string.administrator)) }) {
            Column(
                modifier = Modifier.padding(16.dp, 8.dp),
            ) {
                // hallCreator may be null. In that case the click does nothing and UserRow shows
                // the guest label. The date shown is the hall's createTime, not anything from the
                // user.
                UserRow(
                    modifier = Modifier.clickable {
                        if (state.hallCreator != null) {
                            dispatch(
                                HallInfoIntent.UserClicked(
                                    state.hallCreator.id
                                )
                            )
                        }
                    },
                    user = state.hallCreator,
                    date = state.hall.createTime,
                )
            }
        }
        // Passes the moderators list, a header and a no-moderators text to section. Each moderator
        // row dispatches UserClicked with that moderator's own id.
        section(
            state.moderators,
            { Text(stringResource(id = R.string.moderators)) },
            { Text(stringResource(id = R.string.no_moderators)) },
        ) { moderator ->
            UserListItem(
                user = moderator,
                modifier = Modifier.padding(16.dp, 8.dp).fillMaxWidth()
                    .clickable { dispatch(HallInfoIntent.UserClicked(moderator.id)) },
            )
        }
    }
}

@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun HallDescriptionPage(
    state: HallInfoState,
    dispatch: (HallInfoIntent) -> Unit,
) {
    if (state.hall == null) return
    // The sheet visibility flags live in this composable's remembered state rather than in
    // HallInfoState, so the view model never sees them.
    var showSiteMenu by remember { mutableStateOf(false) }
    var showCoordinates by remember { mutableStateOf(false) }

    LazySectionColumn(Modifier.fillMaxSize()) {
        sectionItem({ Text(stringResource(id = R.string.general_info)) }) {
            Column(
                modifier = Modifier.padding(16.dp),
            ) {
                HallRow(
                    title = stringResource(id = R.string.gym_name),
                    value = state.hall.name,
                )
                Spacer(Modifier.size(12.dp))
                HallRow(
                    title = stringResource(id = R.string.climbing_gym_owner),
                    value = state.hall.owner,
                )
                Spacer(Modifier.size(12.dp))
                HallRow(
                    title = stringResource(id = R.string.climbing_gym_address),
                    value = state.hall.address,
                )
                Spacer(Modifier.size(12.dp))
                // The formatter returns a nullable string, and the row is clickable only when it
                // is non-null. The row is still drawn highlighted either way.
                val coordinates = CoordinatesFormatter.format(state.hall.lat, state.hall.lon)
                HallRow(
                    title = stringResource(id = R.string.coordinates),
                    value = coordinates,
                    modifier = if (coordinates != null) Modifier.clickable { showCoordinates = true } else Modifier,
                    highlighted = true,
                )
                Spacer(Modifier.size(12.dp))
                HallRow(
                    title = stringResource(id = R.string.site),
                    value = state.hall.url,
                    modifier = if (state.hall.url != null) Modifier.clickable { showSiteMenu = true } else Modifier,
                    highlighted = true,
                )
            }
        }
        sectionItem({ Text(stringResource(id = R.string.description)) }) {
            Box(
                modifier = Modifier.padding(16.dp).fillMaxWidth(),
            ) {
                // isNotEmpty lets a description made only of whitespace still go to MarkdownText.
                // Only a truly empty string gets the spacer.
                if (state.hall.description.isNotEmpty()) {
                    MarkdownText(
                        state.hall.description,
                        Modifier.fillMaxWidth(),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                } else {
                    Spacer()
                }
            }
        }
    }

    // The url is checked again inside the sheet because state can change after the click. If it is
    // null by then, the content lambda returns early and the sheet opens empty.
    if (showSiteMenu) {
        ModalBottomSheet(
            onDismissRequest = { showSiteMenu = false },
        ) {
            BottomMenuForSite(state.hall.url ?: return@ModalBottomSheet) { showSiteMenu = false }
        }
    }

    // If either lat or lon is null when the sheet composes, the content returns early and leaves
    // an empty sheet that the user can still dismiss.
    if (showCoordinates) {
        ModalBottomSheet(
            onDismissRequest = { showCoordinates = false },
        ) {
            BottomMenuForCoordinates(
                state.hall.lat ?: return@ModalBottomSheet,
                state.hall.lon ?: return@ModalBottomSheet,
            ) { showCoordinates = false }
        }
    }
}

@Composable
private fun UserRow(
    modifier: Modifier = Modifier,
    user: User?,
    date: Instant?,
) {
    Row(
        modifier = modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With a null user the model is null and no image loads. The avatar background colour then
        // fills the clipped 40dp circle.
        AsyncImage(
            model = user?.avatarUrl,
            contentDescription = "avatar",
            modifier = Modifier.size(40.dp).clip(CircleShape)
                .background(AppTheme.colors.avatarBackground),
        )
        Column(
            modifier = Modifier.padding(start = 8.dp),
        ) {
            // A null user shows the guest string. A user whose fullName is null shows an empty
            // line instead.
            Text(
                text = if (user == null) stringResource(id = R.string.guest) else user.fullName ?: "",
                style = MaterialTheme.typography.bodyLarge,
                fontSize = 16.sp,
            )
            // A null date yields an empty string, so the second text line is still laid out with
            // no content.
            Text(
                text = date?.let { formatDate(LocalFormatSettings.current.shortFormat, it) }.orEmpty(),
                style = MaterialTheme.typography.bodyMedium,
                color = AppTheme.colors.textSecondary,
            )
        }
    }
}

@Composable
private fun HallRow(
    modifier: Modifier = Modifier,
    title: String,
    value: String?,
    highlighted: Boolean = false,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        Text(
            text = title,
            style = MaterialTheme.typography.titleMedium,
            color = AppTheme.colors.textSecondary,
        )
        // A null or blank value shows only the title with a spacer under it. Non-empty values use
        // the accent colour only when highlighted, otherwise gray.
        if (!value.isNullOrBlank()) {
            Text(
                text = value,
                style = MaterialTheme.typography.bodyLarge,
                color = if (highlighted) AppTheme.colors.accent else Color.Gray,
            )
        } else {
            // Placeholder when there is no value to show
            Spacer()
        }
    }
}

@Composable
private fun BottomMenuForCoordinates(
    lat: Float,
    lng: Float,
    onDismiss: () -> Unit,
) {
    // The clipboard and context are read here during composition, because composition locals
    // cannot be read inside the onClick lambdas passed to the menu items.
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    val openOnMapLabel = stringResource(id = R.string.open_on_map)
    // Both items call helpers that dismiss the sheet first, before the action runs, so a failing
    // launch still closes the sheet.
    MenuItem(text = openOnMapLabel, onClick = { openInMaps(onDismiss, lat, lng, context) })
    HorizontalDivider(Modifier.fillMaxWidth())
    val copyCoordinatesLabel = stringResource(id = R.string.copy_coordinates)
    MenuItem(text = copyCoordinatesLabel, onClick = { copyCoordinates(onDismiss, lat, lng, clipboard, context) })
}

private fun copyCoordinates(
    onDismiss: () -> Unit,
    lat: Float,
    lng: Float,
    clipboard: ClipboardManager,
    context: Context
) {
    onDismiss()
    // Locale.ENGLISH forces a dot as the decimal separator, so the comma between the values stays
    // unambiguous. For example, lat 55.75 and lng 37.6166 give "55.750000,37.616600".
    val coordinates = String.format(Locale.ENGLISH, "%.6f,%.6f", lat, lng)
    clipboard.setText(AnnotatedString(coordinates))
    Toast.makeText(context, R.string.coordinates_copied, Toast.LENGTH_SHORT)
        .show()
}

private fun openInMaps(
    onDismiss: () -> Unit,
    lat: Float,
    lng: Float,
    context: Context
) {
    onDismiss()
    // %f also prints six decimals, and the values are put after "loc:" in the query as lat,lng.
    // The English locale keeps commas in locales that use a decimal comma from breaking the pair.
    val gmmIntentUri = Uri.parse(String.format(
        Locale.ENGLISH,
        "http://maps.google.com/maps?q=loc:%f,%f",
        lat,
        lng,
    ))
    val intent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
    // When no installed app handles ACTION_VIEW for this URI, a toast is shown instead of letting
    // the exception escape.
    try {
        context.startActivity(intent)
    } catch (_: ActivityNotFoundException) {
        Toast.makeText(context, R.string.failed_to_launch_browser, Toast.LENGTH_SHORT)
            .show()
    }
}


@Composable
private fun BottomMenuForSite(
    site: String,
    onDismiss: () -> Unit,
) {
    val clipboard = LocalClipboardManager.current
    val context = LocalContext.current
    val openInBrowserLabel = stringResource(id = R.string.open_in_browser)
    // The site string is passed through exactly as stored in the hall, with no normalisation.
    MenuItem(text = openInBrowserLabel, onClick = { openInBrowser(onDismiss, context, site) })
    HorizontalDivider(Modifier.fillMaxWidth())
    val copyLinkLabel = stringResource(id = R.string.copy_link)
    MenuItem(text = copyLinkLabel, onClick = { copyLink(onDismiss, clipboard, site, context) })
}

private fun copyLink(
    onDismiss: () -> Unit,
    clipboard: ClipboardManager,
    site: String,
    context: Context
) {
    onDismiss()
    // The link is copied verbatim, even if it would not parse as a URI.
    clipboard.setText(AnnotatedString(site))
    Toast.makeText(context, R.string.link_copied, Toast.LENGTH_SHORT)
        .show()
}

private fun openInBrowser(
    onDismiss: () -> Unit,
    context: Context,
    site: String,
) {
    onDismiss()
    // If Uri.parse throws, getOrNull returns null and nothing further happens. The sheet has
    // already been dismissed at that point.
    runCatching { Uri.parse(site) }.getOrNull()?.let { uri ->
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            // The launch failure is handled the same way as in openInMaps, with the same
            // failed_to_launch_browser message.
            context.startActivity(intent)
        } catch (_: ActivityNotFoundException) {
            Toast.makeText(context, R.string.failed_to_launch_browser, Toast.LENGTH_SHORT)
                .show()
        }
    }
}
