/*
 * Builds the screen for creating or editing a route: a title field with a random-name button, a
 * grade spinner, a sector spinner, a draft switch and a list of editable photos. Every control
 * writes into a RoutePhotosViewModel shared with the parent screen, and flows from that view model
 * are collected to redraw the views, so state moves both ways through it. A new photo flows from a
 * camera, gallery or file source to a fragment result, then through the image editor activity,
 * then into the view model. Existing photos are edited, reordered or deleted through a long-press
 * context menu, and back presses are intercepted to confirm leaving.
 */
package app.createtop

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.ContextMenu
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.core.view.get
import androidx.fragment.app.Fragment
import app.camera.TakePictureFragment
import climb.grades.GradeTable
import app.nav.findRootNavStack
import cafe.adriel.voyager.navigator.Navigator
import app.gallery.FlatPhotoPickerScreen
import app.ui2.CameraGalleryDialog
import app.di2.collectIn as launchInLifecycle
import app.createtop.RoutePhotosViewModel.RouteArgs
import by.kirich1409.viewbindingdelegate.viewBinding
import torledex.FilePickerScreen
import kotlinx.coroutines.flow.onEach
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import ru.welbezo.databinding.FragCreateTopBinding
import ru.welbezo.feature.createtop.ui.photoeditor.EditImageActivity
import tk.welbezo.R
import java.io.File

class CreateTopFragment : Fragment(R.layout.frag_create_top) {
    /**
     * These ids link the items added in onCreateContextMenu to the branches in
     * onContextItemSelected, so all four values must stay distinct.
     */
    companion object {
        const val ITEM_ID_REMOVE: Int = 1
        const val ITEM_ID_EDIT: Int = 2
        const val ITEM_ID_MOVE_UP: Int = 3
        const val ITEM_ID_MOVE_DOWN: Int = 4
    }

    private val binding: FragCreateTopBinding by viewBinding(FragCreateTopBinding::bind)
    /**
     * The view model belongs to the parent CreateTopScreenFragment, so the cast fails unless this
     * fragment is hosted there, and other children of that parent share the same instance. The
     * fragment arguments are parsed into RouteArgs only when the view model is first created.
     */
    private val viewModel: RoutePhotosViewModel by viewModel<RoutePhotosViewModel>(ownerProducer = {
        requireParentFragment() as CreateTopScreenFragment
    }, parameters = {
        parametersOf(
            RouteArgs.fromBundle(requireArguments())
        )
    })
    /**
     * Set from outside through setRouter; while it is null, choosing the gallery or file explorer
     * does nothing.
     */
    private var router: Navigator? = null
    private val settings: GradeTable by inject()

    fun setRouter(router: Navigator?) {
        this.router = router
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Two launchers are kept apart because their results go to different view model calls:
        // this one gets a newly picked photo back from the editor and passes it to onUriSelected,
        // while launcher below gets an existing photo back and calls replaceSelectedPhoto.
        val editorLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { editImageResult: ActivityResult ->
                this.onEditImageResult(editImageResult)
            }

        val launcher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { insertImageResult: ActivityResult ->
                this.onCaptureResult(
                    insertImageResult
                )
            }

        binding.deferredPublishing.setOnLongClickListener { v -> onHintLongClick(v) }
        // The listener sits on the root navigation stack's parent fragment manager, so a result
        // posted there under "addPhotoRequestKey" reaches onPhotoPicked. It is tied to this
        // fragment's lifecycle and is not registered at all when findRootNavStack returns null.
        findRootNavStack()
            ?.parentFragmentManager
            ?.setFragmentResultListener(
                "addPhotoRequestKey",
                this,
            ) { requestKey: String?,
                bundle: Bundle
                ->
                this.onPhotoPicked(
                    editorLauncher,
                    requestKey,
                    bundle,
                )
            }

        observeEditMode()
        setupProviderSpinner()
        setupAddPhotoButton()
        setupIconFont()
        observeState()
        // The comparison breaks a loop: setText fires afterTextChanged, which sends the text back
        // through onTopTitleChanged. Without it every emission would also reset the cursor while
        // the user is typing.
        viewModel.topTitle
            .onEach { title ->
                if (binding.topTitle.text.toString() != title) {
                    binding.topTitle.setText(title)
                }
            }
            .launchInLifecycle(this)
        binding.topTitle.addTextChangedListener(
            object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int,
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int,
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    viewModel.onTopTitleChanged(s?.toString() ?: "")
                }
            },
        )
        // The click listener runs after the switch has toggled, so isChecked already holds the new
        // state; isDraft then writes that same value back to the switch.
        binding.deferredPublishing.setOnClickListener { 
            viewModel.setIsDraft(binding.deferredPublishing.isChecked)
        }
        viewModel.isDraft
            .onEach { 
                binding.deferredPublishing.isChecked = it
            }
            .launchInLifecycle(this)
        // The draft switch can be changed only while isPublished emits true.
        viewModel.isPublished
            .onEach {
                binding.deferredPublishing.isEnabled = it
            }.launchInLifecycle(this)

        // Lives in this closure and keeps the last emitted list, so the next emission can be
        // compared against it.
        var previousPhotos: List<RoutePhotosViewModel.PhotoState>? = null
        viewModel.photos.onEach { photos ->
            // Existing views are rebound when the photo ids are unchanged; otherwise the list is rebuilt.
            val sameIds =
                photos.isNotEmpty() &&
                    previousPhotos?.size == photos.size &&
                    photos.withIndex().all { (index, photo) ->
                        previousPhotos?.getOrNull(index)?.url == photo.url
                    }
            // For example, previous urls [a, b] followed by [a, b] with a changed description
            // rebinds the two existing views in place, while [b, a] or [a, b, c] rebuilds every
            // view. An empty list always takes the rebuild branch, which simply clears the layout.
            if (sameIds) {
                photos.forEachIndexed { index, photo ->
                    val photoView = binding.layoutContent[index] as PhotoEditorView
                    photoView.bind(
                        PhotoEditorView.Model(photo.url, photo.description) { text ->
                            viewModel.onIntent(RoutePhotosViewModel.RouteIntent.PhotoDescriptionChanged(photo.url, text))
                        },
                    )
                }
            } else {
                binding.layoutContent.removeAllViews()
                photos.forEach { photo ->
                    val photoView = PhotoEditorView(requireContext())
                    photoView.bind(
                        PhotoEditorView.Model(photo.url, photo.description) { text ->
                            viewModel.onIntent(RoutePhotosViewModel.RouteIntent.PhotoDescriptionChanged(photo.url, text))
                        },
                    )
                    binding.layoutContent.addView(photoView)
                    // Registration makes a long press on the view open the menu built in
                    // onCreateContextMenu.
                    registerForContextMenu(photoView)
                }
            }
            previousPhotos = photos
        }.launchInLifecycle(this)

        // Kept in the closure so that a single progress dialog stands for a sending phase and can
        // be dismissed when sending ends.
        var dialog: Dialog? = null
        viewModel.isSending.onEach { sending ->
            binding.toolbar.setLoading(sending)
            if (sending && dialog == null) {
                dialog =
                    ProgressDialog.show(
                        context,
                        null,
                        getString(R.string.publishing),
                    )
            } else {
                (dialog as? ProgressDialog)?.dismiss()
                dialog = null
            }
        }.launchInLifecycle(this)
        // Intercepts back presses for the lifetime of this view; onBackPressed decides whether to
        // ask before leaving.
        val callback =
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed(this)
                }
            }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
        viewModel.events.onEach { event ->
            when (event) {
                is RoutePhotosViewModel.UiEvent.ShowMessage -> {
                    Toast.makeText(requireContext(), event.text, Toast.LENGTH_SHORT).show()
                }

                is RoutePhotosViewModel.UiEvent.ShowPhoto -> {
                    // The edited image comes back through launcher into onCaptureResult.
                    launcher.launch(
                        EditImageActivity.createIntent(
                            requireContext(),
                            event.uri.toString(),
                        ),
                    )
                }

                // The callback is removed before the back press is dispatched again; otherwise the
                // dispatcher would call it a second time and the screen would not close.
                RoutePhotosViewModel.UiEvent.Idle -> {
                    callback.remove()
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
            }
        }
            .launchInLifecycle(this)
    }

    private fun onBackPressed(callback: OnBackPressedCallback) {
        // Confirmation is asked only when the list holds at least one photo; with no photos the
        // screen closes at once.
        if (viewModel.photos.value.isNotEmpty()) {
            AlertDialog.Builder(requireContext())
                .setTitle(R.string.confirm_exit)
                .setMessage(R.string.confirm_exit_desc)
                .setPositiveButton(R.string.yes_exit) { _, _ ->
                    callback.remove()
                    activity?.onBackPressedDispatcher?.onBackPressed()
                }
                .setNegativeButton(R.string.cancel, null)
                .show()
        } else {
            callback.remove()
            activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    private fun observeEditMode() {
        // hasTop chooses the toolbar title: true gives the edition title, false the creation
        // title.
        viewModel.hasTop.onEach { isEditMode ->
            val titleRes = when (isEditMode) {
                true -> R.string.route_edition
                else -> R.string.route_creation
            }
            binding.toolbar.title.text = getString(titleRes)
        }.launchInLifecycle(this)
        binding.saveButton.setOnClickListener {
            viewModel.submitTop()
        }
    }

    /**
     * Only RESULT_OK is handled and a cancelled edit is ignored. The editor returns the image as a
     * File under the "file" extra, and a missing file shows an error toast instead.
     */
    private fun onEditImageResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data!!
            val file = data.extras!!["file"] as File?
            if (file == null) {
                Toast.makeText(
                    context,
                    getString(R.string.after_edit_photo_error_occurs),
                    Toast.LENGTH_SHORT,
                ).show()
                return
            }

            val uri = Uri.fromFile(file)
            viewModel.onUriSelected(uri)
        }
    }

    /**
     * Same result shape as onEditImageResult, but the file replaces the currently selected photo
     * instead of going to onUriSelected.
     */
    private fun onCaptureResult(it: ActivityResult) {
        if (it.resultCode == Activity.RESULT_OK) {
            val data = it.data!!
            val file = data.extras!!["file"] as File
            val uri = Uri.fromFile(file)
            viewModel.replaceSelectedPhoto(uri)
        }
    }

    private fun onHintLongClick(v: View): Boolean {
        AlertDialog.Builder(v.context)
            .setTitle(R.string.hint)
            .setMessage(R.string.hint_deferred_publishing_switch)
            .show()
        // Returning true consumes the long press, so the switch does not also get a click and
        // toggle.
        return true
    }

    private fun onPhotoPicked(
        editorLauncher: ActivityResultLauncher<Intent>,
        requestKey: String?,
        bundle: Bundle,
    ) {
        // A result without a "uri" parcelable is ignored; otherwise the picked image opens in the
        // editor first, and its result arrives in onEditImageResult.
        val uri = bundle.getParcelable<Uri>("uri") ?: return
        editorLauncher.launch(EditImageActivity.createIntent(requireContext(), uri.toString(), true))
    }

    private fun onAddPhotoClicked(it: View?) {
        val dialog = CameraGalleryDialog()
        // The dialog only reports the chosen source; the navigation itself happens in
        // onPhotoSourceSelected.
        dialog.setListener { onPhotoSourceSelected(it) }
        dialog.show(parentFragmentManager, null)
    }

    private fun onPhotoSourceSelected(it: CameraGalleryDialog.PhotoSource) {
        when (it) {
            // The camera screen is pushed onto the root navigation stack, while the gallery and
            // file pickers go through router.
            CameraGalleryDialog.PhotoSource.CAMERA -> {
                findRootNavStack()?.pushFragment(TakePictureFragment())
            }

            CameraGalleryDialog.PhotoSource.GALLERY -> router?.push(FlatPhotoPickerScreen.multiPicker())
            CameraGalleryDialog.PhotoSource.FILE_EXPLORER -> router?.push(
                FilePickerScreen(),
            )
        }
    }

    private fun setupAddPhotoButton() {
        binding.addButton.setOnClickListener { v -> onAddPhotoClicked(v) }
    }

    private fun setupProviderSpinner() {
        val spinner = binding.gradeSpinner
        // labels is built from grades in the same order, so a spinner position indexes grades
        // directly: with visible grades [g1, g2, g3], position 2 sets g3's grade.
        val grades = settings.listVisibleGrades()
        val labels = grades.map { it.label }
        // photoCount carries a grade value here; the spinner position is found by matching that
        // value against the visible grades.
        viewModel.photoCount
            .onEach { grade ->
                val idx = grades.indexOfFirst { it.grade == grade }
                spinner.setSelection(idx)
            }
            .launchInLifecycle(this)
        spinner.adapter =
            ArrayAdapter(
                requireContext(),
                android.R.layout.simple_spinner_dropdown_item,
                ArrayList(labels),
            )
        spinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    viewModel.setPhotoCount(grades[position].grade)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
    }

    private fun setupIconFont() {
        val assetManager = requireContext().assets
        // The font file is loaded from the app assets and used to draw randomButton's text.
        val typeface = Typeface.createFromAsset(assetManager, "fontawesome.ttf")
        binding.randomButton.typeface = typeface
        binding.randomButton.setOnClickListener { viewModel.useRandomTopName() }
    }

    private fun observeState() {
        // The sector spinner's adapter is replaced on every draftTops emission, and the selection
        // is set by looking up selectedValreRa in the current draftTops value.
        viewModel
            .draftTops
            .onEach { sectors ->
                binding.sectorSpinner.adapter =
                    ArrayAdapter(
                        requireContext(),
                        android.R.layout.simple_spinner_dropdown_item,
                        ArrayList(sectors.map { it.name }),
                    )
            }
            .launchInLifecycle(this)
        viewModel
            .selectedValreRa
            .onEach {
                binding.sectorSpinner.setSelection(viewModel.draftTops.value.indexOf(it))
            }
            .launchInLifecycle(this)

        binding.sectorSpinner.onItemSelectedListener =
            object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long,
                ) {
                    // Only the position is passed on; the view model maps it to a sector.
                    viewModel.selectValreRa(position)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {}
            }
    }

    /**
     * Set when the context menu opens and read when an item is chosen, since the MenuItem itself
     * carries no photo index.
     */
    private var selectedIndex: Int? = null

    override fun onCreateContextMenu(
        menu: ContextMenu,
        view: View,
        menuInfo: ContextMenu.ContextMenuInfo?,
    ) {
        // The position among the layout's children decides which items appear: with three photos
        // the first gets move down, edit and delete; the middle one gets all four; the last gets
        // move up, edit and delete.
        if (view is PhotoEditorView) {
            val layout = view.parent as LinearLayout
            val index = layout.indexOfChild(view)
            if (index > 0) {
                menu.add(Menu.NONE, ITEM_ID_MOVE_UP, 0, getString(R.string.move_up))
            }
            if (index < layout.childCount - 1) {
                menu.add(Menu.NONE, ITEM_ID_MOVE_DOWN, 0, getString(R.string.move_down))
            }
            menu.add(Menu.NONE, ITEM_ID_EDIT, 0, getString(R.string.edit))
            menu.add(Menu.NONE, ITEM_ID_REMOVE, 0, getString(R.string.delete))
            selectedIndex = index
        }
    }

    /**
     * When no menu has recorded an index, or the id matches no branch, the photos are left
     * unchanged; every path returns the superclass result.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        val idx = selectedIndex
        if (idx != null) {
            when (item.itemId) {
                ITEM_ID_REMOVE -> viewModel.removePhoto(idx)
                ITEM_ID_EDIT -> viewModel.selectPhoto(idx)
                ITEM_ID_MOVE_DOWN -> viewModel.movePhotoDown(idx)
                ITEM_ID_MOVE_UP -> viewModel.movePhotoUp(idx)
            }
            return super.onContextItemSelected(item)
        }
        return super.onContextItemSelected(item)
    }
}
