/*
 * Composable lambdas for the donation screen: a top app bar with a donate title and a back button,
 * and a CloudTips label.
 */
package donation.ui

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.ui.components.AppBarBackButton
import topappbar.topAppBar
import tk.welbezo.R

internal object DonationScreenComposables {
    /**
     * The private lambdas below are read only when this one is invoked, so declaring them later is
     * fine.
     */
    val donationContent = @Composable {
        topAppBar(
            title = donateLabel,
            navigationIcon = donationSection
        )
    }

    private val donateLabel = @Composable {
        Text(text = stringResource(R.string.donate))
    }

    private val donationSection = @Composable {
        AppBarBackButton()
    }

    val cloudTipsLabel: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(R.string.send_by_cloudtips))
    }
}
