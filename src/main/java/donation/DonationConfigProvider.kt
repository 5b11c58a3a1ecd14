/*
 * Maps Firebase Remote Config keys to a DonationConfig, one key for each field.
 */
package donation

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

class DonationConfigProvider(
    private val remoteConfig: FirebaseRemoteConfig,
) {
    /**
     * Reads only the values remoteConfig currently has active; nothing is fetched or activated
     * here.
     */
    fun fetch(): DonationConfig {
        return DonationConfig(
            donationEnabled = remoteConfig.getBoolean("donation_feature_enabled"),
            cardNumber = remoteConfig.getString("donation_card_number"),
            cloudTipsUrl = remoteConfig.getString("donation_cloudtips_url"),
            usdtAddress = remoteConfig.getString("donation_usdt_trc20_address"),
        )
    }
}
