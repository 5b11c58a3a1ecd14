/*
 * Gets the platform's vibrator in the way each API level allows and fires one 50ms pulse at
 * default strength; vibrateError and vibrateSuccess from the interface also end here.
 */
package app.vibration

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager

/**
 * Vibrates the device's default vibrator once, briefly.
 */
class VibratorHelper(private val context: Context) : VibratorService {

    override fun vibrate() {
        // From API 31 (S) the default vibrator comes from VibratorManager; older versions use the
        // deprecated VIBRATOR_SERVICE lookup.
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            context.getSystemService(VibratorManager::class.java).defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(VIBRATION_MS, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(VIBRATION_MS)
        }
    }

    private companion object {
        const val VIBRATION_MS = 50L
    }
}
