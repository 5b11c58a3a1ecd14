package app.common

import app.resources2.card_number_copied
import app.resources2.usdt_address_copied
import org.jetbrains.compose.resources.StringResource

/**
 * Messages shown after copying one of the donation values.
 */
object CopyLabel {
    fun cardNumber(): StringResource = card_number_copied()

    fun usdtAddress(): StringResource = usdt_address_copied()
}
