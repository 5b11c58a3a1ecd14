/*
 * Shows one draft: its creation time, its photos, a line saying whether it drafts an existing or a
 * new route, and a Compose summary. Each is driven by a flow on DraftTopViewModel that is
 * collected for the view's lifecycle. Taps and popup menu items call the view model, which answers
 * through its loading and events flows, and the fragment turns those events into navigation.
 * Deleting first reads the draft's title so it can show a confirmation.
 */
package app.valrera

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dateformat.DateFormats
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.format.DateTimeFormat
import app.deleteconfirm.DeleteConfirmDialog
import app.createtop.CreateTopScreenFragment
import models.entities.DraftPhoto
import app.nav.findNavStack
import app.nav.findRootNavStack
import app.ui2.PhotoCardView
import theme.AppTheme
import app.ui.topView
import app.di2.PopupMenuItemState
import app.di2.Message
import app.di2.collectIn as launchInViewLifecycle
import app.di2.showPopupMenu
import auth2.putArguments
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.welbezo.databinding.FragDraftTopBinding
import telemetry.ErrorReporter
import tk.welbezo.R
import quanolor.TopFragment
import ui.imageviewer.ImageViewerDialog

class DraftTopFragment : BaseFragment(R.layout.frag_draft_top) {

    /**
     * The binding is tied to the fragment's view, so it is read only from view-lifecycle
     * collectors and click handlers that run while the view exists.
     */
    private val binding: FragDraftTopBinding by viewBinding(FragDraftTopBinding::bind)

    @Inject
    lateinit var dateFormatter: DateFormats

    @Inject
    lateinit var errorReporter: ErrorReporter

    private val viewModel by viewModels<DraftTopViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorReporter.log("ValreRaFragment open")


        binding.disclaimerText.setOnClickListener { onRefreshClicked(it) }

        binding.moreButton.setOnClickListener { onMoreClicked(it) }


        // Disposing the composition with the view tree lifecycle matches the flow collectors
        // below, which also stop when the view is destroyed.
        binding.topViewCompose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.topViewCompose.setContent {
            AppTheme {
                // Starting from null means nothing is drawn until the first summary arrives.
                val summary =
                    viewModel.summary.collectAsState(initial = null).value
                summary?.let { topView(it) }
            }
        }

        viewModel.valreRa.filterNotNull().onEach { valreRa ->
            binding.creationTime.text =
                formatLocalDateTime(dateFormatter.shortFormat, valreRa.createTime)
        }.launchInViewLifecycle(this)

        // Each emission rebuilds the whole list, and clearing it first stops photo cards from
        // piling up across emissions.
        viewModel.scores.onEach { photos ->
            binding.photos.removeAllViews()

            photos.forEachIndexed { index, scoreSheetPhoto ->
                val photoView = createPhotoView(scoreSheetPhoto) { showImageViewer(photos, index) }
                binding.photos.addView(photoView)
            }
        }.launchInViewLifecycle(this)

        viewModel.topAscents.onEach { topAscent ->
            if (topAscent != null) {
                binding.disclaimerText.text =
                    getString(R.string.draft_of_existing_route, topAscent.title)

            } else {
                binding.disclaimerText.text =
                    getString(R.string.draft_of_new_route)
            }
        }.launchInViewLifecycle(this)


        // Shows a blocking dialog while publishing; any other loading change closes it
        var progressDialog: ProgressDialog? = null
        // progressDialog is local to this collection, so a newly created view always starts with
        // no dialog.
        viewModel.loading.onEach { loading ->
            binding.toolbar.setLoading(loading)

            if (loading && progressDialog == null) {
                progressDialog = ProgressDialog.show(
                    requireContext(),
                    null,
                    getString(R.string.publishing),
                )
            } else {
                progressDialog?.let {
                    it.dismiss()
                }
                progressDialog = null
            }
        }.launchInViewLifecycle(this)

        viewModel.events.onEach { event ->
            when (event) {
                is DraftTopViewModel.UiEvent.SelectEvent -> {
                    // The safe call means nothing happens when no nav stack is found. Select uses
                    // the nearest stack, while Edit below uses the root one.
                    findNavStack()?.pushFragment(TopFragment.newInstanceWithTopId(event.ascentId))
                }

                // Closing reuses the activity's back handling rather than popping a stack
                // directly.
                DraftTopViewModel.UiEvent.CloseEvent -> {
                    @Suppress("DEPRECATION")
                    activity?.onBackPressed()
                }

                is DraftTopViewModel.UiEvent.EditEvent -> {
                    // newDraft takes an Int, and Long.toInt keeps only the low 32 bits
                    // of the id.
                    findRootNavStack()?.pushFragment(CreateTopScreenFragment.newDraft(event.valreRaId.toInt()))
                }
            }
        }.launchInViewLifecycle(this)
    }

    private fun createPhotoView(
        scoreSheetPhoto: DraftPhoto,
        onImageClick: () -> Unit
    ): View {
        val photoView = PhotoCardView(requireContext())
        photoView.photoDescription.text = scoreSheetPhoto.description

        // The text is set even when the description is null. The text view and the divider are
        // then hidden for a null or blank value.
        if (scoreSheetPhoto.description.isNullOrBlank()) {
            photoView.photoDescription.isGone = true
            photoView.divider.isGone = true
        } else {
            photoView.photoDescription.isGone = false
            photoView.divider.isGone = false
        }

        photoView.image.setImage(scoreSheetPhoto.url)
        photoView.image.getImageView().setOnClickListener { onImageClick() }
        return photoView
    }

    private fun showImageViewer(photos: List<DraftPhoto>, index: Int) {
        val imageUrls = photos.map { it.url }
        // Null descriptions become empty strings so both lists stay the same length and the index
        // matches in each.
        val descriptions = photos.map { it.description ?: "" }
        ImageViewerDialog.newInstance(imageUrls, descriptions, index)
            .show(childFragmentManager, "ImageViewerDialog")
    }

    /**
     * A tap on the disclaimer goes to the same select() as the menu's open-original item.
     */
    private fun onRefreshClicked(view: View) {
        viewModel.select()
    }

    private fun onMoreClicked(anchor: View) {
        // isEnabled reads topAscents once, when the menu opens, so open-original is enabled only
        // if a linked route is known at that moment.
        anchor.showPopupMenu(
            PopupMenuItemState(
                title = Message.Resource(R.string.open_original),
                onClick = { onOpenOriginal() },
                isEnabled = viewModel.topAscents.value != null,
            ),
            PopupMenuItemState(
                title = Message.Resource(R.string.publish),
                onClick = { onPublish() }
            ),
            PopupMenuItemState(
                title = Message.Resource(R.string.edit),
                onClick = { onEdit() }
            ),
            PopupMenuItemState(
                title = Message.Resource(R.string.delete),
                onClick = { onDelete() }
            ),
        )
    }

    private fun onOpenOriginal() {
        viewModel.select()
    }

    private fun onPublish() {
        viewModel.publishDraft()
    }

    private fun onEdit() {
        viewModel.edit()
    }

    private fun onDelete() {
        // The coroutine runs in the view's lifecycle scope, so it is cancelled if the view is
        // destroyed before valreRa emits.
        viewLifecycleOwner.lifecycleScope.launch {
            // first() suspends until valreRa emits. A null draft or title falls back to an empty
            // name.
            val name = viewModel.valreRa.first()?.title ?: ""

            DeleteConfirmDialog.createDeleteDialog(
                context = requireContext(),
                topTitle = name
            ) {
                // The draft is deleted only from the dialog's confirm callback.
                viewModel.deleteDraft()
            }.show()
        }
    }

    companion object {
        /**
         * The id is stored as a Long under the key "valreRaId" in the fragment's arguments.
         */
        fun newInstance(valreRaId: Long): Fragment =
            DraftTopFragment().putArguments(
                "valreRaId" to valreRaId,
            )
    }
}

/**
 * The instant is converted using the device's current default time zone, so the same instant can
 * show a different clock time on devices in other zones.
 */
private fun formatLocalDateTime(format: DateTimeFormat<LocalDateTime>, instant: Instant): String =
    format.format(instant.toLocalDateTime(TimeZone.currentSystemDefault()))
