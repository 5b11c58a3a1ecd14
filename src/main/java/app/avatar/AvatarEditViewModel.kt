/*
 * Lets a user crop a chosen image into an avatar and upload it. On creation the image is decoded
 * on the IO dispatcher and turned upright from its EXIF orientation, and the screen then drives
 * everything through handleIntent. A finished selection is scaled from screen coordinates to
 * bitmap pixels, cropped and written as a JPEG temp file that serves as the preview, and
 * confirming uploads that file. Four private state flows hold the load flag, bitmap, temp file and
 * upload stage, and uiState merges them; the private methods also read current values back from
 * uiState.
 */
package app.avatar

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.unit.IntRect
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.avatar.readMetadata
import app.avatar.crop
import app.avatar.writeJpeg
import app.avatar.ExifSource
import app.avatar.Orientation
import app.avatar.pathOf
import app.sync.ImageBitmapLoader
import app.sync.UpdateUserAvatarUseCase
import app.avatar.ExifTags
import coil3.Uri
import coil3.toUri
import app.vibration.VibratorService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okio.FileSystem
import okio.Path
import okio.Path.Companion.toPath
import kotlin.math.roundToInt

class AvatarEditViewModel(
    uri: Uri,
    private val getImageBitmapUseCase: ImageBitmapLoader,
    private val vibratorService: VibratorService,
    private val updateUserAvatarUseCase: UpdateUserAvatarUseCase
) : ViewModel() {
    /**
     * Set only after bitmap has been assigned, so a true flag arrives together with an image.
     */
    private val bitmapLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val bitmap: MutableStateFlow<ImageBitmap?> = MutableStateFlow(null)
    /**
     * Temp JPEG of the current crop; null means no preview is showing.
     */
    private val processedFile: MutableStateFlow<Path?> = MutableStateFlow(null)
    /**
     * Goes from Initial to Updating, then back to Initial on failure or on to Updated on success.
     */
    private val uploadState: MutableStateFlow<AvatarUpdateState> =
        MutableStateFlow(AvatarUpdateState.Initial)

    /**
     * Eager sharing keeps value current even without collectors, which applyCrop and uploadAvatar
     * rely on when they read uiState.value; UpdateState() is held until the first combination.
     */
    val uiState = combine(bitmapLoaded, bitmap, processedFile, uploadState) { isLoaded, bitmap, file, state ->
        UpdateState(isLoaded, bitmap, file?.toString(), state)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, UpdateState())
    val eventChannel = EventSender(viewModelScope)

    init {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                bitmap.value = decodeRotated(uri)
                bitmapLoaded.value = true
            }
        }
    }

    // Loads the bitmap and redraws it upright according to its EXIF orientation.
    private fun decodeRotated(uri: Uri): ImageBitmap {
        // A missing EXIF block or orientation tag falls back to STANDARD, so such images are
        // returned exactly as loaded.
        val exif = ExifSource.readMetadata(
            pathOf(uri.path!!)
        )
        val orientation = exif?.get(
            ExifTags.orientation
        )?.let {
            Orientation.fromValue(it.toShort().toInt())
        } ?: Orientation.STANDARD
        val bitmap = getImageBitmapUseCase.load(uri)

        // Canvas transforms apply to drawn points in reverse order of the calls, so the last
        // translate moves the source first; each branch ends with the image inside the new
        // bitmap's bounds.
        return when (orientation) {
            Orientation.STANDARD -> bitmap
            // A pixel (x, y) lands at (w - x, y), where w is the source width.
            Orientation.MIRROR_HORIZONTAL -> {
                val rotated = ImageBitmap(bitmap.width, bitmap.height)
                with(Canvas(rotated)) {
                    scale(-1f, 1f)
                    translate(-bitmap.width.toFloat(), 0f)
                    drawImage(bitmap, Offset.Zero, Paint())
                }
                rotated
            }

            Orientation.MIRROR_VERTICAL -> {
                val rotated = ImageBitmap(bitmap.width, bitmap.height)
                with(Canvas(rotated)) {
                    scale(1f, -1f)
                    translate(0f, -bitmap.height.toFloat())
                    drawImage(bitmap, Offset.Zero, Paint())
                }
                rotated
            }

            Orientation.UPSIDE_DOWN -> {
                val rotated = ImageBitmap(bitmap.width, bitmap.height)
                with(Canvas(rotated)) {
                    rotate(180f)
                    translate(-bitmap.width.toFloat(), -bitmap.height.toFloat())
                    drawImage(bitmap, Offset.Zero, Paint())
                }
                rotated
            }

            // Rotated cases swap width and height. Here (x, y) lands at (y, w - x): for a
            // 4000x3000 source the top-left corner goes to (0, 4000), the bottom-left of the
            // 3000x4000 result.
            Orientation.ROTATE_LEFT -> {
                val rotated = ImageBitmap(bitmap.height, bitmap.width)
                with(Canvas(rotated)) {
                    rotate(-90f)
                    translate(-bitmap.width.toFloat(), 0f)
                    drawImage(bitmap, Offset.Zero, Paint())
                }
                rotated
            }

            // Shift, flip and shift give (-x, y), then the turn gives (y, x), a transpose; the
            // corner (w, h) lands at (h, w).
            Orientation.MIRROR_HORIZONTAL_AND_ROTATE_LEFT -> {
                val rotated = ImageBitmap(bitmap.height, bitmap.width)
                with(Canvas(rotated)) {
                    rotate(-90f)
                    translate(-bitmap.width.toFloat(), 0f)
                    scale(-1f, 1f)
                    translate(-bitmap.width.toFloat(), 0f)
                    drawImage(bitmap, Offset.Zero, Paint())
                }
                rotated
            }

            // A pixel (x, y) lands at (h - y, x), so the top-left corner goes to the top-right of
            // the h-by-w result.
            Orientation.ROTATE_RIGHT -> {
                val rotated = ImageBitmap(bitmap.height, bitmap.width)
                with(Canvas(rotated)) {
                    rotate(90f)
                    translate(0f, -bitmap.height.toFloat())
                    drawImage(bitmap, Offset.Zero, Paint())
                }
                rotated
            }

            // Net mapping is (h - y, w - x): the source corner (0, 0) ends at the bottom-right (h,
            // w).
            Orientation.MIRROR_HORIZONTAL_AND_ROTATE_RIGHT -> {
                val rotated = ImageBitmap(bitmap.height, bitmap.width)
                with(Canvas(rotated)) {
                    rotate(90f)
                    translate(0f, -bitmap.height.toFloat())
                    scale(-1f, 1f)
                    translate(-bitmap.width.toFloat(), 0f)
                    drawImage(bitmap, Offset.Zero, Paint())
                }
                rotated
            }
        }
    }

    /**
     * Every crop reuses one fixed name, so a new crop replaces the previous preview file; okio's
     * delete does not fail when the file is missing, so the first crop works too.
     */
    private fun saveBitmapToTempFile(bitmap: ImageBitmap, selection: IntRect): Path {
        val file = FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "exampleapp_avatar_tmp.jpg"
        FileSystem.SYSTEM.delete(file)

        val preprocessedBitmap = bitmap.crop(selection)
        preprocessedBitmap.writeJpeg(98, file)
        return file
    }

    // Maps the selection from on-screen image coordinates to bitmap pixels.
    private fun applyCrop(done: AvatarUpdaterIntent.DoneClicked) {
        // Nothing happens until the bitmap has loaded.
        val bitmap = uiState.value.imageBitmap ?: return
        val bitmapSize = bitmap.packSize()
        // Example: imageRect at (100, 200) sized 500x500 and selection (150, 250, 350, 450) give
        // local (50, 50, 250, 250).
        val localSelection = done.selection.translate(
            -done.imageRect.left,
            -done.imageRect.top
        )
        // Edges become fractions of the displayed image, here 0.1, 0.1, 0.5, 0.5, so the result
        // does not depend on how the image is scaled on screen.
        val imageScales = Rect(
            Offset(
                localSelection.left.toFloat() / done.imageRect.width,
                localSelection.top.toFloat() / done.imageRect.height
            ),
            Offset(
                localSelection.right.toFloat() / done.imageRect.width,
                localSelection.bottom.toFloat() / done.imageRect.height
            )
        )
        // Fractions times bitmap size, rounded: a 2000x2000 bitmap gives pixels (200, 200, 1000,
        // 1000).
        val preprocessedSelection = IntRect(
            left = (bitmapSize.width * imageScales.left).roundToInt(),
            top = (bitmapSize.height * imageScales.top).roundToInt(),
            right = (bitmapSize.width * imageScales.right).roundToInt(),
            bottom = (bitmapSize.height * imageScales.bottom).roundToInt()
        )
        val file = saveBitmapToTempFile(bitmap, preprocessedSelection)
        processedFile.value = file
    }

    /**
     * Cancelling is ignored while an upload runs or after it succeeded, so the preview stays
     * during the upload and the one-second success pause.
     */
    private fun resetProcessedFile() {
        if (uploadState.value != AvatarUpdateState.Initial) {
            return
        }
        processedFile.value = null
    }

    private fun uploadAvatar() {
        // Without a preview there is nothing to upload; the stored path string is turned back into
        // an okio Path through a URI.
        val preview = uiState.value.preview ?: return
        viewModelScope.launch {
            // Runs in viewModelScope, so the upload is cancelled if the ViewModel is cleared.
            uploadState.value = AvatarUpdateState.Updating
            val uri = preview.toUri()
            val file = uri.path!!.toPath()
            val wasSuccessful = updateUserAvatarUseCase(file)
            // On failure the stage returns to Initial with the preview kept, so the user can
            // confirm again or cancel.
            if (!wasSuccessful) {
                uploadState.value = AvatarUpdateState.Initial
                vibratorService.vibrateError()
            } else {
                // The stage stays Updated; after a one-second pause the preview is cleared and the
                // finish event is sent on eventChannel.
                uploadState.value = AvatarUpdateState.Updated
                vibratorService.vibrateSuccess()
                delay(1000L)
                processedFile.value = null
                eventChannel.send(AvatarFlow.FinishUpdateAvatarFlow.INSTANCE)
            }
        }
    }

    /**
     * Single entry point from the screen; the when covers all three intents.
     */
    fun handleIntent(intent: AvatarUpdaterIntent) {
        when (intent) {
            is AvatarUpdaterIntent.DoneClicked -> applyCrop(intent)
            AvatarUpdaterIntent.PreviewCancelled -> resetProcessedFile()
            AvatarUpdaterIntent.PreviewConfirmed -> uploadAvatar()
        }
    }
}
