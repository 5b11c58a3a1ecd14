/*
 * Checks or requests one permission, producing a Boolean: it answers true at once if the
 * permission is already granted, and otherwise builds an Intent and reads grant results back.
 */
package activity.result

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import androidx.core.content.a_2

class RequestPermissionContract : ActivityResultContract<String, Boolean>() {
    override fun createIntent(
        context: Context,
        input: String
    ): Intent = buildIntent(context, input)

    override fun getSynchronousResult(
        context: Context,
        input: String
    ): SynchronousResult<Boolean>? = checkPermission(context, input)

    override fun parseResult(
        resultCode: Int,
        intent: Intent?
    ): Boolean {
        // A missing Intent or any result code other than RESULT_OK counts as not granted.
        if (intent == null || resultCode != Activity.RESULT_OK)
            return false
        val grantResults = intent.getIntArrayExtra("androidx.activity.result.contract.extra.PERMISSION_GRANT_RESULTS")
            ?: return false
        // True if at least one grant result matches, so [-1, 0] gives true, while an empty array
        // gives false.
        return grantResults.any { it == 0 } //PERMISSION_GRANTED
    }

    fun buildIntent(context: Context, input: String): Intent {
        return f.b_2.a.a(arrayOf(input))
    }

    fun checkPermission(
        context: Context,
        input: String
    ): SynchronousResult<Boolean>? {
        // A denied permission yields null rather than SynchronousResult(false), so only the
        // granted case is answered immediately.
        val granted = a_2.checkSelfPermission(context, input)
        return if (granted == PackageManager.PERMISSION_GRANTED) {
            SynchronousResult(true)
        } else null
    }
}
