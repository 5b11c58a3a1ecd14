/*
 * Renders the donation screen in Jetpack Compose and routes user actions to a view model obtained
 * through Koin. DonationScreen collects the view model's state and its one-off effects, and passes
 * state down together with a dispatch callback. DonationContent shows either one card per enabled
 * payment option or a disabled placeholder, and each click sends an Intent back through that
 * callback. The only effect handled, OpenUri, launches an external app. CardNumber shows the card
 * number in groups of four, using splitIntoGroups, and UsdtCard shows the wallet address; both
 * rows are clickable and carry a copy icon.
 */
package donation.ui

import android.content.ActivityNotFoundException
import android.content.Intent
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ContentCopy
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import org.koin.androidx.compose.koinViewModel
import app.common.collectAsOneOff
import app.ui.FeatureDisabled
import app.ui.components.ContentCard
import app.ui.components.paddingWithFixMaterial3BottomPadding
import theme.AppTheme
import theme.ColorsProvider
import kotlin.math.ceil
import kotlin.math.roundToInt
import tk.welbezo.R

@Composable
internal fun DonationScreen(viewModel: DonationViewModel = koinViewModel()) {
    val context = LocalContext.current
    // Delegating with by makes every new state value trigger a recomposition that reads the latest
    // flags and values.
    val state by viewModel.state.collectAsState()

    // Effects arrive on a separate channel from state, and OpenUri is the only case the when has
    // to handle.
    viewModel.effects.collectAsOneOff { effect ->
        when (effect) {
            is DonationViewModel.Effect.OpenUri -> {
                // ACTION_VIEW lets the system choose whichever installed app is registered for the
                // URI's scheme.
                val intent = Intent(Intent.ACTION_VIEW, effect.uri)
                // startActivity throws ActivityNotFoundException when no app can handle the
                // intent, and catching it keeps the screen from crashing.
                try {
                    context.startActivity(intent)
                } catch (e: ActivityNotFoundException) {
                    // No installed app can open the URI, so nothing is opened.
                }
            }
        }
    }

    DonationContent(
        state = state,
        onIntent = remember(viewModel) { viewModel::dispatch },
    )
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun DonationContent(
    state: DonationViewModel.State,
    onIntent: (DonationViewModel.Intent) -> Unit,
) {
    AppTheme {
        Scaffold(
            topBar = {
                TopAppBar(title = { Text(text = stringResource(R.string.donation)) })
            }
        ) { padding ->
            if (state.donationFeatureEnabled) {
                // The Scaffold's padding is applied to the list, so the content is not drawn under
                // the top bar.
                LazyColumn(
                    modifier = Modifier
                        .paddingWithFixMaterial3BottomPadding(padding)
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(16.dp),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // Each option becomes its own lazy item only when its flag is true. If the
                    // feature is enabled but all three flags are false, the list is empty.
                    if (state.transferByCardNumberEnabled) {
                        item {
                            ContentCard(
                                title = stringResource(R.string.transfer_to_card_of_rus_bank)
                            ) {
                                Text(
                                    text = stringResource(R.string.transfer_to_card_of_rus_bank_description),
                                    modifier = Modifier.fillMaxWidth(),
                                    style = MaterialTheme.typography.bodyLarge,
                                )
                                Spacer(modifier = Modifier.size(12.dp))
                                // Only the click is reported upward; this composable does no work
                                // with the number itself.
                                CardNumber(
                                    number = state.cardNumber,
                                    onClick = { onIntent(DonationViewModel.Intent.CardNumberClicked) }
                                )
                            }
                        }
                    }

                    if (state.cloudTipsEnabled) {
                        item {
                            ContentCard(
                                title = stringResource(R.string.by_cloudtips_service)
                            ) {
                                Text(
                                    text = stringResource(R.string.by_cloudtips_service_description),
                                    modifier = Modifier.fillMaxWidth(),
                                    style = MaterialTheme.typography.bodyLarge,
                                )
                                Spacer(modifier = Modifier.size(12.dp))
                                // The button label reuses the card's title string, so both always
                                // show the same text.
                                TextButton(
                                    content = { Text(text = stringResource(R.string.by_cloudtips_service)) },
                                    onClick = { onIntent(DonationViewModel.Intent.CloudTipsClicked) }
                                )
                            }
                        }
                    }

                    if (state.usdtEnabled) {
                        item {
                            UsdtCard(
                                address = state.usdtAddress,
                                onClick = { onIntent(DonationViewModel.Intent.UsdtAddressClicked) },
                            )
                        }
                    }
                }
            } else {
                // This placeholder is shown whenever donationFeatureEnabled is false, whatever the
                // per-option flags say.
                FeatureDisabled()
            }
        }
    }
}

@Composable
private fun CardNumber(
    modifier: Modifier = Modifier,
    number: String,
    onClick: () -> Unit
) {
    // The groups are computed again only when the number changes and reused across other recompositions.
    val numberParts = remember(number) { number.splitIntoGroups }
    Surface(
        shape = RoundedCornerShape(8.dp),
        color = ColorsProvider.current.surfaceVariant
    ) {
        // Clipping before clickable keeps the ripple inside the rounded corners. Putting padding
        // after clickable makes the whole padded row respond to touches.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(8.dp))
                .clickable(onClick = onClick)
                .padding(12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // For a 16-digit number, four Text groups are drawn with an 8dp gap between neighbours
            // and no gap after the last group.
            numberParts.forEachIndexed { index, part ->
                Text(
                    text = part,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 2.sp,
                )
                if (index != numberParts.lastIndex) {
                    Spacer(modifier = Modifier.size(8.dp))
                }
            }
            // The weighted spacer takes up all leftover width, which pins the copy icon to the
            // right edge.
            Spacer(modifier = Modifier.weight(1f))
            Icon(
                imageVector = Icons.Default.ContentCopy,
                contentDescription = "copy",
                modifier = Modifier.size(18.dp),
                tint = ColorsProvider.current.onSurface
            )
        }
    }
}

@Composable
fun UsdtCard(address: String, onClick: () -> Unit) {
    // The title is a fixed literal rather than a string resource, so it is the same in every
    // locale.
    ContentCard(title = "USDT TRC-20") {
        Text(
            text = stringResource(R.string.send_to_usdt_description),
            modifier = Modifier.fillMaxWidth(),
            style = MaterialTheme.typography.bodyLarge,
        )
        Spacer(modifier = Modifier.size(12.dp))
        Surface(
            shape = RoundedCornerShape(8.dp),
            color = ColorsProvider.current.surfaceVariant, // фон как в CardNumber
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(8.dp))
                    .clickable(onClick = onClick)
                    .padding(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The weight lets a long address wrap within the space left beside the icon. The
                // 0.6em letter spacing scales with the 14sp font size.
                Text(
                    text = address,
                    modifier = Modifier.weight(1f),
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    fontFamily = FontFamily.Monospace,
                    letterSpacing = 0.6.em,
                    lineHeight = 18.sp,
                )
                Icon(
                    Icons.Default.ContentCopy,
                    contentDescription = "copy",
                    modifier = Modifier.padding(start = 8.dp).size(18.dp),
                    tint = ColorsProvider.current.onSurface,
                )
            }
        }
    }
}


// Splits the string into groups of four characters; the last group holds the remainder.
private val String.splitIntoGroups: List<String>
    get() {
        // Division in floating point lets ceil round a partial group up: length 16 gives 4.0 and 4
        // groups, length 18 gives 4.5 and 5 groups. An empty string gives 0, so the result is an
        // empty list.
        val count = ceil(length / 4f).roundToInt()
        // The list is pre-sized to the exact number of groups, so it never has to grow.
        val groups = ArrayList<String>(count)
        for (i in 0 until count) {
            // The final group takes everything from its start to the end. With length 18 the last
            // index is 4, and substring(16) yields 2 characters. With length 16 it yields exactly
            // 4.
            val group = if (i == count - 1) {
                substring(i * 4)
            } else {
                val start = i * 4
                // Every group before the last lies wholly inside the string, so taking exactly
                // four characters here never goes past the end.
                slice(start until start + 4)
            }
            groups.add(group)
        }
        return groups
    }
