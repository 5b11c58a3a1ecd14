package app.vibration

/**
 * Gives the user a short haptic signal, for example when a pick limit is reached.
 */
interface VibratorService {
    fun vibrate()

    /** The signal after a failed action. */
    fun vibrateError() = vibrate()

    /** The signal after a successful action. */
    fun vibrateSuccess() = vibrate()
}
