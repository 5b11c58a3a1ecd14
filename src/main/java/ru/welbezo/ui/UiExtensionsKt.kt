/*
 * Shared Android UI helpers: extensions on View, EditText, Fragment, Context, Bitmap and
 * RecyclerView adapters, plus top-level functions that fetch a NotificationBus or the application
 * Context from the Koin global container. Koin must already be started before postMessage or
 * getColorCompat is called, or the lookup throws. createAppSettingsIntent feeds openAppSettings,
 * and withStyledAttributes is the base that handleAttrs wraps for custom views. applyDiffAsync
 * computes a list diff on a background dispatcher and then returns to the main thread to apply it.
 */
package ru.welbezo.ui

import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Matrix
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.dpToPx
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.di2.PopupItems
import app.core.state.ApiError
import app.core.state.NotificationBus
import org.koin.core.context.GlobalContext

/**
 * Wraps header and message into ApiError.KeyValueError and shows it through the NotificationBus
 * resolved from Koin; Koin throws if no NotificationBus definition is registered.
 */
fun postMessage(header: String, message: String) {
    GlobalContext.get().get<NotificationBus>().show(ApiError.KeyValueError(header, message))
}

fun Intent.setNewTaskFlags(): Intent {
    return this.apply {
        // Assigns flags rather than or-ing them in, so any flags set earlier on this intent are
        // replaced; the pair starts the activity in a fresh task after clearing the existing one.
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
    }
}

fun EditText.hideKeyboard() {
    // Focus is dropped first so the field no longer holds input focus once the keyboard goes away.
    clearFocus()
    val inputManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // A flags value of 0 hides the keyboard however it was shown, not only when it was shown
    // implicitly.
    inputManager.hideSoftInputFromWindow(windowToken, 0)
}

// Unwraps ContextWrappers until an activity is found
fun Context.findComponentActivity(): ComponentActivity? {
    // Recursion stops at the first ComponentActivity; a chain that ends in a non-wrapper context,
    // or a null baseContext, yields null.
    return when (this) {
        is ComponentActivity -> this
        is ContextWrapper -> baseContext?.findComponentActivity()
        else -> null
    }
}

/**
 * The "package" scheme with this app's package name targets this app's own page in the system
 * settings.
 */
fun createAppSettingsIntent(context: Context) = Intent(
    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
    Uri.fromParts("package", context.packageName, null),
)

/**
 * With null attrs the callback never runs, so the view keeps its defaults; recycle runs in finally
 * even if cb throws, so cb must not keep the TypedArray.
 */
inline fun View.withStyledAttributes(attrs: AttributeSet?, styleableRes: IntArray, cb: (TypedArray) -> Unit) {
    if (attrs != null) {
        val style = context.obtainStyledAttributes(attrs, styleableRes)
        try {
            cb.invoke(style)
        } finally {
            style.recycle()
        }
    }
}

/**
 * requireActivity throws if the fragment is not attached.
 */
inline fun Fragment.openAppSettings() = startActivity(createAppSettingsIntent(requireActivity()))

fun Bitmap.rotateBitmap(degrees: Float): Bitmap {
    val matrix = Matrix()
    matrix.postRotate(degrees)
    // Rotating across the full bounds yields a new bitmap sized to the rotated content, e.g.
    // 100x50 rotated by 90 gives 50x100; filtering smooths non-right-angle turns.
    return Bitmap.createBitmap(this, 0, 0, width, height, matrix, true)
}

fun TextView.setTextColor(@ColorInt color: Int) = this.setTextColor(color)

fun View.setPaddingDp(padding: Int) {
    // Only top and bottom get the converted padding; left and right are reset to 0, overwriting
    // any horizontal padding.
    val px = context.dpToPx(padding.toFloat())
    setPadding(0, px, 0, px)
}

fun View.showPopupMenu(block: PopupItems.() -> Unit) {
    val items = PopupItems()
    // The block fills the PopupItems builder before any menu item is created.
    items.block()

    val popup = PopupMenu(context, this)
    val menu = popup.menu

    items.items.forEachIndexed { index, popupItem ->
        menu.add(0, index, index, popupItem.title).apply {
            isEnabled = popupItem.isEnabled
        }
    }

    popup.setOnMenuItemClickListener { item ->
        items.items[item.itemId].onClick.invoke()
        // Returning true marks the click as handled.
        true
    }
    popup.show()
}

/**
 * Resolves against the Context registered in Koin rather than a caller's context.
 */
fun getColorCompat(@ColorRes colorResId: Int): Int = ContextCompat.getColor(GlobalContext.get().get<Context>(), colorResId)

fun Fragment.showToast(@StringRes title: Int) {
    // requireContext throws if the fragment is not attached.
    Toast.makeText(requireContext(), getString(title), Toast.LENGTH_SHORT).show()
}

/**
 * Both lists are read on Dispatchers.Default, so they must not be mutated while the diff runs.
 */
suspend fun RecyclerView.Adapter<*>.applyDiffAsync(oldData: List<*>, newData: List<*>, callback: () -> Unit) {
    val diff: DiffUtil.DiffResult = withContext(Dispatchers.Default) {
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int {
                return oldData.size
            }

            override fun getNewListSize(): Int {
                return newData.size
            }

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                // Identity and content both use equals, so a changed item is treated as a remove
                // plus an insert: old [A, B] and new [A, B'] with B != B' dispatch one removal and
                // one insertion, never a change.
                return oldData[oldItemPosition] == newData[newItemPosition]
            }

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldData[oldItemPosition] == newData[newItemPosition]
            }
        })
    }

    withContext(Dispatchers.Main) {
        // callback runs on Main before dispatch, so the adapter's backing data should be swapped
        // in there and match the notifications that follow.
        callback.invoke()
        diff.dispatchUpdatesTo(this@applyDiffAsync)
    }
}

fun EditText.showKeyboard() {
    // The keyboard is requested for the focused view, so focus is taken before asking.
    requestFocus()
    val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT is only a request; the system may decline to show the keyboard.
    inputMethodManager.showSoftInput(this, InputMethodManager.SHOW_IMPLICIT)
}

/** withStyledAttributes with the TypedArray as the receiver of [cb], as the custom views call it. */
inline fun handleAttrs(view: View, attrs: AttributeSet?, styleableRes: IntArray, cb: TypedArray.() -> Unit) =
    view.withStyledAttributes(attrs, styleableRes) { it.cb() }
