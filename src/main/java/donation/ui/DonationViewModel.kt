/*
 * Exposes the donation configuration as UI state and handles taps on the payment options. The
 * config is fetched once at construction into a flow. State derives each flag from whether the
 * matching field is blank, and starts eagerly with an all-disabled default. Taps come in through
 * dispatch: the card number and USDT address are copied with a notification, CloudTips is sent as
 * a URI effect, and each tap logs an analytics event.
 */
package donation.ui

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.CopyLabel
import app.common.EventSender
import com.google.firebase.analytics.FirebaseAnalytics
import donation.DonationConfigProvider
import feedback.ClipboardFeedback
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

internal class DonationViewModel(
    getDonationConfigUseCase: DonationConfigProvider,
    private val firebaseAnalytics: FirebaseAnalytics,
    private val copyTextAndNotifyUseCase: ClipboardFeedback,
) : ViewModel() {

    /**
     * Fetched once; nothing here sets a new value, so state reflects this single fetch.
     */
    private val donationConfig = MutableStateFlow(getDonationConfigUseCase.fetch())

    val state: StateFlow<State> = donationConfig.map {
        // Example: a card number of only spaces gives transferByCardNumberEnabled false, while
        // cardNumber still holds the spaces.
        State(
            donationFeatureEnabled = it.donationEnabled,
            transferByCardNumberEnabled = it.cardNumber.isNotBlank(),
            cloudTipsEnabled = it.cloudTipsUrl.isNotBlank(),
            cardNumber = it.cardNumber,
            usdtEnabled = it.usdtAddress.isNotBlank(),
            usdtAddress = it.usdtAddress,
        )
    }.stateIn(viewModelScope, SharingStarted.Eagerly, initialValue = State())

    val effects = EventSender(viewModelScope)

    sealed interface Intent {
        data object CardNumberClicked : Intent
        data object CloudTipsClicked : Intent
        data object UsdtAddressClicked : Intent
    }

    fun dispatch(intent: Intent) {
        when (intent) {
            Intent.CardNumberClicked -> copyCardNumber()

            Intent.CloudTipsClicked -> openCloudTips()

            Intent.UsdtAddressClicked -> copyUsdtAddress()
        }
    }

    private fun copyCardNumber() {
        copyTextAndNotifyUseCase.copyText(
            text = donationConfig.value.cardNumber,
            message = CopyLabel.cardNumber(),
        )
        // Analytics is logged after the copy call, with no extra parameters.
        firebaseAnalytics.logEvent("donation_copy_card_number_clicked", null)
    }

    private fun openCloudTips() {
        val uri = Uri.parse(donationConfig.value.cloudTipsUrl)
        // Opening the URI is left to whoever collects effects.
        effects.send(Effect.OpenUri(uri = uri))
        firebaseAnalytics.logEvent("donation_cloudtips_clicked", null)
    }

    private fun copyUsdtAddress() {
        copyTextAndNotifyUseCase.copyText(
            text = donationConfig.value.usdtAddress,
            message = CopyLabel.usdtAddress(),
        )
        firebaseAnalytics.logEvent("donation_copy_usdt_trc20_address_clicked", null)
    }

    internal data class State(
        val donationFeatureEnabled: Boolean = false,
        val transferByCardNumberEnabled: Boolean = false,
        val cloudTipsEnabled: Boolean = false,
        val cardNumber: String = "",
        val usdtEnabled: Boolean = false,
        val usdtAddress: String = "",
    )

    /**
     * One-off outputs sent through effects, kept apart from the persistent state.
     */
    sealed interface Effect {
        data class OpenUri(val uri: Uri) : Effect
    }
}
