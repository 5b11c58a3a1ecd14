/*
 * Draws one top, or a pager of tops, under a Material3 app bar, with the screen state held by a
 * TopDetailViewModel that Koin creates per top id. User actions go down to the view model as
 * Intent values. Effects it emits come back up through onEvent for the host to carry out, such as
 * GoBack and the open-screen effects declared here. ShowAppBarActions turns a FavoriteState into
 * the bar's buttons, and TopScreenPage lays out the body from the State. In the pager, the app bar
 * and every page receive the same two state holders, which TopScreensPager creates once.
 */
package quanolor.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.common.collectAsOneOff
import app.quanolor.TopDetailedInfo
import app.ui.components.AppBarBackButton
import app.ui.components.paddingWithFixMaterial3BottomPadding
import coil3.compose.SubcomposeAsyncImage
import finish.ui.FinishRow
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import tk.welbezo.R

/** Hands an effect of the top screen to its host (TopFragment). */
typealias OnEvent<T> = (T) -> Unit

/** Effects that the top screen sends for its host to carry out. */
data object GoBack : TopDetailViewModel.Effect

/**
 * Asks the host to open the profile of the user with this id.
 */
data class OpenUserProfile(val userId: Int) : TopDetailViewModel.Effect

/**
 * Asks the host to open the create screen for this top id.
 */
data class OpenCreateTop(val topId: Int) : TopDetailViewModel.Effect

/**
 * Asks the host to open the change history of this top id.
 */
data class OpenTopChanges(val topId: Int) : TopDetailViewModel.Effect

/**
 * What the app bar shows of one top: the favorite toggle, and the actions on the top itself
 * (history, edit, delete), each with its busy flag.
 */
data class FavoriteState(
    val isFavorite: Boolean,
    val isFavoriteEnabled: Boolean,
    val isFavoriteWorking: Boolean,
    val isRefreshEnabled: Boolean,
    val isRefreshWorking: Boolean,
)

/**
 * The app bar's actions: favorite, share and a menu with the change history, edit and delete.
 * Nothing is shown while no state has arrived.
 */
@Composable
internal fun RowScope.ShowAppBarActions(
    state: FavoriteState?,
    onEvent: (TopDetailViewModel.Intent) -> Unit,
) {
    /**
     * Returning before anything is emitted leaves the action row empty until the first
     * FavoriteState arrives.
     */
    if (state == null) return
    /**
     * While the favorite request runs, a spinner takes the button's place. With 12dp padding on
     * each side of a 24dp circle, it fills a 48dp box.
     */
    if (state.isFavoriteWorking) {
        CircularProgressIndicator(modifier = Modifier.padding(12.dp).size(24.dp))
    } else {
        // The button stays visible but inert when isFavoriteEnabled is false, for example while
        // the user may not mark favorites.
        IconButton(
            onClick = { onEvent(TopDetailViewModel.Intent.OnFavoriteClicked) },
            enabled = state.isFavoriteEnabled,
        ) {
            // A filled heart means the top is already a favorite; the outline means it is not, so
            // one tap sends OnFavoriteClicked either way.
            Icon(
                imageVector = if (state.isFavorite) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                contentDescription = stringResource(R.string.top_favorite),
            )
        }
    }
    /**
     * Share does not depend on any flag and is shown whenever a state exists, even while the
     * favorite spinner is up.
     */
    IconButton(onClick = { onEvent(TopDetailViewModel.Intent.OnShareClicked) }) {
        Icon(imageVector = Icons.Filled.Share, contentDescription = stringResource(R.string.top_share))
    }
    /**
     * While the top is being changed, a spinner replaces the overflow menu. The early return means
     * the menu and its remembered open flag are not composed at all.
     */
    if (state.isRefreshWorking) {
        CircularProgressIndicator(modifier = Modifier.padding(12.dp).size(24.dp))
        return
    }
    /**
     * This flag lives only in composition. Because the return above can skip it, the remembered
     * value is dropped, so the menu comes back closed once the refresh spinner goes away.
     */
    var menuOpen by remember { mutableStateOf(false) }
    Box {
        // Only opens the menu; no intent is sent until an item is chosen.
        IconButton(onClick = { menuOpen = true }) {
            Icon(imageVector = Icons.Filled.MoreVert, contentDescription = null)
        }
        // A tap outside or back press closes the menu without sending anything.
        DropdownMenu(expanded = menuOpen, onDismissRequest = { menuOpen = false }) {
            // History is always enabled. Each item first closes the menu and then sends its
            // intent, so the menu never stays open over what the host opens next.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.top_history)) },
                onClick = {
                    menuOpen = false
                    onEvent(TopDetailViewModel.Intent.OnChangesHistoryClicked)
                },
            )
            // Edit and delete are offered only where the top may be changed.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.top_edit)) },
                enabled = state.isRefreshEnabled,
                onClick = {
                    menuOpen = false
                    onEvent(TopDetailViewModel.Intent.OnEditClicked)
                },
            )
            // Delete uses the same isRefreshEnabled gate as edit, so both turn on and off
            // together.
            DropdownMenuItem(
                text = { Text(stringResource(R.string.delete)) },
                enabled = state.isRefreshEnabled,
                onClick = {
                    menuOpen = false
                    onEvent(TopDetailViewModel.Intent.OnDeleteClicked)
                },
            )
        }
    }
}

/** One top on its own screen, with its own app bar. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopScreen(
    topId: Int,
    onEvent: OnEvent<TopDetailViewModel.Effect>,
) {
    // Keying by the id gives each top its own view model in the owner's store, so two tops never
    // share state. parametersOf hands the id to the view model's Koin definition.
    val viewModel = koinViewModel<TopDetailViewModel>(
        key = topId.toString(),
        parameters = { parametersOf(topId) },
    )
    // Effects are collected as one-off events and forwarded to the host. The cast narrows each
    // event to the Effect type that onEvent takes.
    viewModel.effects.collectAsOneOff { event -> onEvent(event as TopDetailViewModel.Effect) }
    // Each new State from the view model recomposes the screen.
    val state = viewModel.state.collectAsState().value
    // The title stays empty until topState arrives, because orEmpty turns the null title into an
    // empty string.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(state.topState?.title.orEmpty()) },
                navigationIcon = { AppBarBackButton() },
                actions = { AppBarContent(state, viewModel) },
            )
        },
    ) { paddingValues ->
        TopScreenPage(
            state = state,
            onIntent = viewModel::handleIntent,
            contentModifier = Modifier.paddingWithFixMaterial3BottomPadding(paddingValues = paddingValues),
        )
    }
}

/**
 * Several tops in a pager that opens at [initialIndex]; the app bar acts on the current page.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TopScreensPager(
    initialIndex: Int,
    topIds: ImmutableList<Int>,
    onEvent: OnEvent<TopDetailViewModel.Effect>,
) {
    // The page count is read from topIds.size through the lambda. Opening at initialIndex 2 of
    // five ids shows the third top first.
    val pagerState = rememberPagerState(initialPage = initialIndex) { topIds.size }
    // One holder shared by the app bar and every page, so the bar reflects whatever FavoriteState
    // is put here. It starts as null.
    val favoriteState = remember { mutableStateOf<FavoriteState?>(null) }
    // The intent sink the app bar uses. It is null until one is set, and it is passed to every
    // page alongside favoriteState.
    val onEventState = remember { mutableStateOf<((TopDetailViewModel.Intent) -> Unit)?>(null) }
    // The pager's bar has no title; only back and the shared actions are shown.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = { AppBarBackButton() },
                actions = { PagerAppBarContent(favoriteState, onEventState) },
            )
        },
    ) { paddingValues ->
        HorizontalPager(
            state = pagerState,
            key = { topIds[it] },
        ) { page ->
            TopScreensPagerPage(
                pages = topIds,
                page = page,
                onEvent = onEvent,
                pagerState = pagerState,
                paddingValues = paddingValues,
                onEventState = onEventState,
                pagerState2 = favoriteState,
            )
        }
    }
}

/**
 * The body of one top: photos, title, grade and author, the finish and grade pickers, and the
 * finishers / comments / estimated-grade tabs. A spinner stands in while the top loads.
 */
@Composable
internal fun TopScreenPage(
    state: TopDetailViewModel.State,
    onIntent: (TopDetailViewModel.Intent) -> Unit,
    contentModifier: Modifier = Modifier,
) {
    // A null topState means the top has not been loaded.
    val top = state.topState
    Box(modifier = contentModifier.fillMaxSize()) {
        // With no top, only a centered spinner is shown while loading. If loading is false, the
        // box stays blank. return@Box also skips Confetti.
        if (top == null) {
            if (state.loading) CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
            return@Box
        }
        // The whole body scrolls vertically. The LazyRow inside scrolls on the other axis, so the
        // two do not conflict.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Photos scroll sideways with 8dp at both ends and 8dp between them.
            LazyRow(
                contentPadding = PaddingValues(horizontal = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
            ) {
                // The photos are copied to a list for items(). Keying by photo id keeps each
                // image's load state when the list changes. LazyRow rejects two photos with the
                // same id. Each image is 240dp high and sends OnPhoto when tapped.
                items(top.photos.toList(), key = { it.id }) { photo ->
                    SubcomposeAsyncImage(
                        model = photo.url,
                        contentDescription = photo.description,
                        loading = TopScreenComposables.loadingImageContent,
                        error = TopScreenComposables.errorImageContent,
                        modifier = Modifier
                            .height(240.dp)
                            .clickable { onIntent(TopDetailViewModel.Intent.OnPhoto(photo)) },
                    )
                }
            }
            // Title, grade label and author are inset 16dp, unlike the edge-to-edge photo row.
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                Text(text = top.title, style = MaterialTheme.typography.titleLarge)
                Text(text = top.grade.label, style = MaterialTheme.typography.titleMedium)
                // The author line appears only when an author is set. A null fullName still draws
                // an empty, clickable line that sends OnUserClicked.
                top.author?.let { author ->
                    Text(
                        text = author.fullName.orEmpty(),
                        modifier = Modifier.clickable { onIntent(TopDetailViewModel.Intent.OnUserClicked(author)) },
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }
            }
            // The picker preselects the user's estimated grade, falling back to the top's own
            // grade. An estimate of 7 on a grade-5 top selects 7; with no estimate, it selects 5.
            // finishEnabled false makes the row read-only.
            FinishRow(
                topType = top.finish,
                selectedIndex = top.estimatedGrade?.grade ?: top.grade.grade,
                selectedGrade = top.estimatedGrade,
                readOnly = !top.finishEnabled,
                allGrades = state.allGrades.toImmutableList(),
                onFinish = { onIntent(TopDetailViewModel.Intent.OnFinish(it)) },
                onGrade = { onIntent(TopDetailViewModel.Intent.OnGrade(it)) },
                modifier = Modifier.fillMaxWidth(),
            )
            // Comment sending is shown as busy while commentsLoading is true; every callback only
            // wraps its value in an intent.
            TopDetailedInfo(
                topState = top,
                commentText = state.commentText,
                isSending = state.commentsLoading,
                allGrades = state.allGrades,
                onUser = { onIntent(TopDetailViewModel.Intent.OnUserClicked(it)) },
                onCommentChange = { onIntent(TopDetailViewModel.Intent.OnCommentChanged(it)) },
                onCommentSend = { onIntent(TopDetailViewModel.Intent.OnCommentSendClicked(it)) },
                onCommentDelete = { onIntent(TopDetailViewModel.Intent.OnCommentDeleteClicked(it)) },
            )
        }
        // Placed after the Column in the same Box, Confetti is drawn above the content and gets
        // the top's finish.
        Confetti(top.finish)
    }
}
