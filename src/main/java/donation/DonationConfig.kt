/*
 * Holds the donation settings that DonationConfigProvider reads from remote config.
 */
package donation

data class DonationConfig(
    val donationEnabled: Boolean,
    val cardNumber: String,
    val cloudTipsUrl: String,
    val usdtAddress: String,
)
