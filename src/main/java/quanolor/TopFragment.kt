/*
 * Hosts a Compose screen that shows either a pager over several tops or a single top, depending on
 * which arguments the fragment was given. The factory functions write the argument keys, and the
 * lazy readers turn them back into nullable values, with -1 meaning an int is absent. The composed
 * screens send effects to onEvent, which turns each one into a dialog, a navigation push, a back
 * press or a share. errorReporter and dateFormatter are lateinit, so they must be assigned before
 * onCreateView runs.
 */
package quanolor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.common.ShareHelper
import app.composefragment.Route
import app.composefragment.pushVariant
import app.createtop.CreateTopScreenFragment
import app.dateformat.DateFormats
import app.di2.ComposeInitializer
import app.fragment.TopChangesFragment
import app.nav.findNavStack
import app.nav.findRootNavStack
import auth2.putArguments
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import telemetry.ErrorReporter
import tk.welbezo.R
import quanolor.ui.GoBack
import quanolor.ui.OpenCreateTop
import quanolor.ui.OpenTopChanges
import quanolor.ui.OpenUserProfile
import quanolor.ui.ToPhotoViewer
import quanolor.ui.TopScreen
import quanolor.ui.TopScreensPager
import quanolor.ui.TopDetailViewModel
import ui.imageviewer.ImageViewerDialog

class TopFragment : BaseFragment() {

    lateinit var errorReporter: ErrorReporter
    lateinit var dateFormatter: DateFormats

    /**
     * Read once on first access; null when the "topId" key is missing or holds -1.
     */
    private val topId: Int? by lazy {
        TopFragment.readTopId(requireArguments())
    }

    private val topIds: ImmutableList<Int>? by lazy { readTopIds() }
    private val initialIndex: Int? by lazy { readInitialIndex() }

    companion object Factory {
        /**
         * The result of putArguments is cast back to TopFragment so callers get the concrete type.
         */
        fun newInstanceWithTopId(topId: Int): TopFragment = TopFragment().putArguments("topId" to topId) as TopFragment

        fun create(topId: Int): TopFragment = newInstanceWithTopId(topId)

        /**
         * No "topId" key is written here, so topId stays null and the pager branch in onCreateView
         * decides what is shown.
         */
        fun newInstanceWithTopIds(topIds: List<Int>, initialIndex: Int): TopFragment {
            return TopFragment().putArguments(
                "topIds" to topIds.toIntArray(),
                "initialIndex" to initialIndex,
            ) as TopFragment
        }

        private fun readTopId(args: Bundle): Int? {
            // Because -1 is the default, a stored topId of -1 cannot be told apart from a missing
            // one and also gives null.
            return args.getInt("topId", -1).takeIf { it != -1 }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties the composition to the fragment's view lifecycle, so it is torn down when the
            // view is destroyed rather than when the fragment is.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                // Keyed on Unit, so the log is written once each time this content enters
                // composition, for example on each new view.
                LaunchedEffect(Unit) {
                    errorReporter.log("TopFragment open")
                }

                ComposeInitializer(dateFormatter) {
                    // The pager wins when both the list and the index are present. For example,
                    // newInstanceWithTopIds(listOf(5, 7), 1) opens the pager on index 1. If
                    // neither this pair nor topId is present, nothing is composed.
                    if (topIds != null && initialIndex != null) {
                        TopScreensPager(
                            initialIndex = initialIndex!!,
                            topIds = topIds!!,
                            onEvent = ::onEvent,
                        )
                    } else if (topId != null) {
                        TopScreen(
                            topId = topId!!,
                            onEvent = ::onEvent,
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the same -1 sentinel as readTopId, so an index of -1 reads as absent.
     */
    private fun readInitialIndex(): Int? {
        return requireArguments()
            .getInt("initialIndex", -1)
            .takeIf { it != -1 }
    }

    /**
     * Returns null only when the "topIds" key is missing; an empty array gives an empty, non-null
     * list.
     */
    private fun readTopIds(): ImmutableList<Int>? {
        return requireArguments()
            .getIntArray("topIds")
            ?.asList()
            ?.toImmutableList()
    }

    private fun showDeleteDialog(onConfirm: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.confirm_delete)
            .setMessage(R.string.confirm_comment_delete)
            .setPositiveButton(getString(R.string.delete)) { _, _ -> onConfirm.invoke() }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * routeName is put into the localized message through String.format.
     */
    private fun showRouteDeleteDialog(routeName: String, onConfirm: () -> Unit) {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.confirm_delete)
            .setMessage(String.format(getString(R.string.confirm_route_delete), routeName))
            .setPositiveButton(getString(R.string.delete)) { _, _ -> onConfirm.invoke() }
            .setNegativeButton(getString(R.string.cancel), null)
            .show()
    }

    /**
     * Each effect maps to exactly one UI action here, and the view model's callbacks run only from
     * the dialogs' positive buttons.
     */
    private fun onEvent(effect: TopDetailViewModel.Effect) {
        when (effect) {

            is ToPhotoViewer -> {
                ImageViewerDialog
                    .newInstance(
                        urls = effect.urls,
                        comments = effect.comments,
                        startPosition = effect.position,
                    )
                    .show(parentFragmentManager, "ImageViewerDialog")
            }

            is TopDetailViewModel.Effect.ConfirmTopDelete -> {
                showRouteDeleteDialog(
                    routeName = effect.title,
                    onConfirm = effect.onConfirm,
                )
            }
            is TopDetailViewModel.Effect.ConfirmCommentDelete -> {
                showDeleteDialog(effect.onConfirm)
            }

            // GoBack is matched by equality, not by type.
            GoBack -> {
                requireActivity().onBackPressed()
            }

            is OpenUserProfile -> {
                // If no nav stack is found, the profile route is silently skipped; the same holds
                // for the edit push below.
                findNavStack()?.let { stack ->
                    stack.pushVariant(Route.User(effect.userId))
                }
            }

            is OpenCreateTop -> {
                findNavStack()?.pushFragment(CreateTopScreenFragment.newEdit(effect.topId))
            }

            is OpenTopChanges -> {
                // Changes open on the root stack, while profile and edit screens open on the
                // nearest stack.
                findRootNavStack()?.pushFragment(TopChangesFragment.newInstance(effect.topId))
            }

            is TopDetailViewModel.Effect.ShareLink -> {
                ShareHelper.share(requireContext(), effect.url)
            }

        }
    }
}
