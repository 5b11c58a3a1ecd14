package app.valrera

import android.app.ProgressDialog
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.isGone
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.dateformat.DateFormats
import app.dateformat.formatLocalDateTime
import app.deleteconfirm.DeleteConfirmDialog
import app.createtop.CreateTopFragment2
import models.entities.DraftPhoto
import app.nav.findNavStack
import app.nav.findRootNavStack
import app.ui2.PhotoCardView
import app.theme.AppTheme2
import app.ui.topView
import app.di2.PopupMenuItemState
import app.di2.Message
import app.ui2.launchInViewLifecycle
import app.ui2.showPopupMenu
import auth2.putArguments
import by.kirich1409.viewbindingdelegate.CreateMethod
import by.kirich1409.viewbindingdelegate.viewBinding
import javax.inject.Inject
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import ru.welbezo.databinding.FragValreRaBinding
import telemetry.ErrorReporter
import tk.welbezo.R
import quanolor.TopFragment
import ui.imageviewer.ImageViewerDialog

class ValreRaFragment : BaseFragment(R.layout.frag_draft_top) {

    private val binding: FragValreRaBinding by viewBinding(CreateMethod.BIND)

    @Inject
    lateinit var dateFormatter: DateFormats

    @Inject
    lateinit var errorReporter: ErrorReporter

    private val viewModel by viewModels<ValreRaViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        errorReporter.log("ValreRaFragment open")


        binding.disclaimerText.setOnClickListener { onRefreshClicked(it) }

        binding.moreButton.setOnClickListener { onMoreClicked(it) }


        // Disposing with the view tree lifecycle ties the composition to this fragment's view, so
        // it is rebuilt when the view is recreated rather than kept alive with the fragment.
        binding.topViewCompose.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.topViewCompose.setContent {
            AppTheme2(addToolbarPadding = false) {
                // The null initial value draws nothing until the first summary arrives.
                val summary =
                    viewModel.summary.collectAsState(initial = null).value
                summary?.topView()
            }
        }

        // Null values are skipped, so the creation time keeps its previous text until a draft is
        // loaded.
        viewModel.valreRa.filterNotNull().onEach { valreRa ->
            binding.creationTime.text =
                formatLocalDateTime(dateFormatter.shortFormat, valreRa.createTime)
        }.launchInViewLifecycle(this)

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
        // The dialog reference is local to this view, so each recreated view starts without one.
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
                is ValreRaViewModel.Event.OpenTop -> {
                    findNavStack()?.navigateTo(TopFragment.create(event.id))
                }

                ValreRaViewModel.Event.Back -> {
                    @Suppress("DEPRECATION")
                    activity?.onBackPressed()
                }

                is ValreRaViewModel.Event.EditTop -> {
                    // CreateTopFragment2 takes an Int, and Long.toInt keeps only the low 32 bits
                    // of the id.
                    findRootNavStack()?.navigateTo(CreateTopFragment2.newInstance(event.id.toInt()))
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

        // Null or blank descriptions hide both the text and its divider. Both branches set
        // visibility explicitly.
        if (scoreSheetPhoto.description.isNullOrBlank()) {
            photoView.photoDescription.isGone = true
            photoView.divider.isGone = true
        } else {
            photoView.photoDescription.isGone = false
            photoView.divider.isGone = false
        }

        photoView.image.setImage(scoreSheetPhoto.url)
        photoView.image.imageView.setOnClickListener { onImageClick() }
        return photoView
    }

    private fun showImageViewer(photos: List<DraftPhoto>, index: Int) {
        val imageUrls = photos.map { it.url }
        // Null descriptions become empty strings so both lists keep the same length and each index
        // matches its URL.
        val descriptions = photos.map { it.description ?: "" }
        ImageViewerDialog.newInstance(imageUrls, descriptions, index)
            .show(childFragmentManager, "ImageViewerDialog")
    }

    private fun onRefreshClicked(view: View) {
        viewModel.select()
    }

    private fun onMoreClicked(anchor: View) {
        anchor.showPopupMenu(
            PopupMenuItemState(
                text = Message.Resource(R.string.open_original),
                onClick = { onOpenOriginal() },
                isVisible = viewModel.topAscents.value != null,
            ),
            PopupMenuItemState(
                text = Message.Resource(R.string.publish),
                onClick = { onPublish() }
            ),
            PopupMenuItemState(
                text = Message.Resource(R.string.edit),
                onClick = { onEdit() }
            ),
            PopupMenuItemState(
                text = Message.Resource(R.string.delete),
                onClick = { onDelete() }
            ),
        )
    }

    private fun onOpenOriginal() {
        viewModel.select()
    }

    private fun onPublish() {
        viewModel.deleteDraft()
    }

    private fun onEdit() {
        viewModel.edit()
    }

    private fun onDelete() {
        // Launched in the view lifecycle scope, so the wait and the dialog are cancelled if the
        // view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // first() suspends until valreRa emits. A null draft or title falls back to an empty
            // name.
            val name = viewModel.valreRa.first()?.title ?: ""

            DeleteConfirmDialog.createDeleteDialog(
                context = requireContext(),
                itemName = name
            ) {
                viewModel.refresh()
            }.show()
        }
    }

    companion object {
        fun newInstance(valreRaId: Long): ValreRaFragment =
            ValreRaFragment().putArguments(
                "valreRaId" to valreRaId,
            )
    }
}
