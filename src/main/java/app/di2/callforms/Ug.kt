package ug

import android.content.Context
import dagger.hilt.android.EntryPointAccessors

/** Hilt's EntryPointAccessors: b is fromApplication. */
object b_2 {
    fun <T : Any> b(context: Context, entryPoint: Class<T>): T = EntryPointAccessors.fromApplication(context, entryPoint)
}
