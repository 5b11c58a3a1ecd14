/*
 * Builds a Compose login panel: a rounded, semi-transparent black box holding a full-width phone
 * button, a 40dp row of email, Google, VK and guest buttons, and optional title and subtitle
 * lines. LoginButtonForm reduces isLoading and isDisabled to one enabled flag and hands it to
 * every button, so all five buttons switch off together. isLoading also swaps the Google and VK
 * icons for spinners. The four row buttons are RowScope extensions so each can call weight(1f) and
 * take an equal share of the row. Clicks go straight to the caller's lambdas, and the panel keeps
 * no state of its own.
 */
package login.ui

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import theme.AppTheme
import tk.welbezo.R
import util.fade

/**
 *
 * responsible for (Authentication Button Layout)
 * **/
@Composable
fun LoginButtonForm(
    modifier: Modifier = Modifier,
    isLoading: Boolean = false,
    isDisabled: Boolean = false,
    title: String? = null,
    subtitle: String? = null,
    onPhoneClick: () -> Unit = {},
    onGoogleClick: () -> Unit = {},
    onVkClick: () -> Unit = {},
    onEmailClick: () -> Unit = {},
    onGuestClick: () -> Unit = {}
) {
    // The flag is true only when neither input is set. For example, isLoading = true and
    // isDisabled = false gives false, so every button ignores clicks while the spinners show.
    val isEnabled = !isLoading && !isDisabled
    // Modifier order matters here. The outer 20dp padding comes before the 320dp cap, so a 400dp
    // screen gives a 320dp box and a 300dp screen gives 260dp. clip comes before background so the
    // tint gets the rounded corners. The caller's modifier is applied inside the backdrop.
    // animateContentSize comes last so the height change is animated when the title or subtitle
    // appears.
    Box(
        Modifier
            .padding(horizontal = 20.dp)
            .widthIn(max = 320.dp)
            .fillMaxWidth()
            .clip(RoundedCornerShape(20.dp))
            .background(Color(0x77000000))
            .then(modifier)
            .padding(20.dp)
            .animateContentSize()
    ) {
        Column {
            PhoneButton(isEnabled, onPhoneClick)
            Spacer(Modifier.height(12.dp))
            // The fixed 40dp height matches the phone button, and every row button uses
            // fillMaxHeight, so all of them come out 40dp tall.
            Row(
                Modifier
                    .fillMaxWidth()
                    .height(40.dp),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                EmailButton(isEnabled, onEmailClick)
                Spacer(Modifier.width(12.dp))
                GoogleButton(isEnabled, isLoading, onGoogleClick)
                Spacer(Modifier.width(12.dp))
                // The spacers take a fixed 49dp: 12 + 12, plus 12 + 1 + 12 around the divider. The
                // four weighted buttons split the rest. With a 320dp box minus 40dp of padding,
                // each gets (280 − 49) / 4 ≈ 57.75dp.
                VkButton(isEnabled, isLoading, onVkClick)
                // for guest
                Spacer(
                    Modifier
                        .padding(horizontal = 12.dp)
                        .height(25.dp)
                        .width(1.dp)
                        .background(Color.White)
                )
                // The divider above draws only 1dp of white because its padding comes before
                // background, which leaves 12dp of clear gap on each side.
                GuestButton(isEnabled, onGuestClick)
            }
            // A null title skips its spacer as well, so no empty gap is left.
            if (title != null) {
                Spacer(Modifier.height(12.dp))
                Text(
                    title,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    color = Color.White,
                    textAlign = TextAlign.Center
                )
            }
            // The subtitle uses the theme's secondaryText colour, while the title above it is
            // plain white.
            if (subtitle != null) {
                Spacer(Modifier.height(12.dp))
                Text(
                    subtitle,
                    modifier = Modifier
                        .padding(horizontal = 20.dp)
                        .fillMaxWidth(),
                    color = AppTheme.colors.secondaryText,
                    textAlign = TextAlign.Center
                )
            }
        }
    }
}

@Composable
private fun PhoneButton(isEnabled: Boolean, onPhoneClick: () -> Unit) {
    // This button is not a RowScope extension, so it spans the full width rather than taking a
    // weighted share. When enabled is false, Card ignores clicks.
    Card(onClick = onPhoneClick,
        enabled = isEnabled,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color.White
        )
    ) {
        Row(
            Modifier
                .padding(horizontal= 16.dp)
                .fillMaxWidth()
                .height(40.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            Icon(
                imageVector = Icons.Default.Phone,
                contentDescription = "phone",
                modifier = Modifier.size(26.dp),
                tint = if (isEnabled) Color.Black else AppTheme.colors.inactive
            )
            Spacer(Modifier.width(10.dp))
            Text(text = stringResource(id = R.string.login_with_phone),
                color = if (isEnabled) Color.Black else AppTheme.colors.inactive,
                fontSize = 15.sp,
                style = MaterialTheme.typography.bodyMedium)
        }
    }
}

@Composable
private fun RowScope.VkButton(isEnabled: Boolean, isLoading: Boolean, onVkClick: () -> Unit) {
    Card(
        onClick = onVkClick,
        modifier = Modifier.fillMaxHeight().weight(1f),
        enabled = isEnabled,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFF5A7DA3).fade(if (isEnabled) 0f else 0.5f)
        )
    )
    {
        // isLoading always forces isEnabled to false in the caller, so the card that shows the
        // spinner is also unclickable.
        if(isLoading) {
            Box(Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center)
            {
                CircularProgressIndicator(Modifier.size(30.dp), color = Color.White, strokeWidth = 4.dp)
            }
        } else {
            // Card content runs in a ColumnScope, which is why align(Alignment.CenterHorizontally)
            // is available here.
            Icon(
                painter =  painterResource(R.drawable.ic_vk),
                contentDescription = "vkontakte",
                modifier = Modifier.padding(3.dp).align(Alignment.CenterHorizontally),
                tint = Color.White
            )
        }
    }
}

@Composable
private fun RowScope.GoogleButton(isEnabled: Boolean, isLoading: Boolean, onGoogleClick: () -> Unit) {
    // Mirrors VkButton, apart from the red container, the Google drawable and 8dp of icon padding
    // instead of 3dp.
    Card(
        onClick = onGoogleClick,
        modifier = Modifier.fillMaxHeight().weight(1f),
        enabled = isEnabled,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFD44235).fade(if (isEnabled) 0f else 0.5f)
        )
    )
    {
        if(isLoading) {
            Box(Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center)
            {
                CircularProgressIndicator(Modifier.size(30.dp), color = Color.White, strokeWidth = 4.dp)
            }
        } else {
            Icon(
                painter = painterResource(R.drawable.ic_google_2),
                contentDescription = "google",
                modifier = Modifier.padding(8.dp).align(Alignment.CenterHorizontally),
                tint = Color.White
            )
        }
    }
}

@Composable
private fun RowScope.EmailButton(isEnabled: Boolean, onEmailClick: () -> Unit) {
    Card(
        onClick = onEmailClick,
        modifier = Modifier.fillMaxHeight().weight(1f),
        enabled = isEnabled,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFF333344).fade(if (isEnabled) 0f else 0.5f)
        )
    )
    {
        // fillMaxSize followed by wrapContentSize centres the label inside the card. maxLines = 1
        // keeps it on one line in the narrow weighted slot.
        Text(text = stringResource(R.string.login_with_email), Modifier.fillMaxSize().wrapContentSize(), Color.White, maxLines = 1, style = MaterialTheme.typography.labelMedium)
    }
}

/**
 * Unlike Google and VK, this button has no loading branch and a fixed light container colour. Only
 * the icon tint reflects the disabled state.
 */
@Composable
private fun RowScope.GuestButton(isEnabled: Boolean, onGuestClick: () -> Unit) = Card(onClick = onGuestClick,
        modifier = Modifier.fillMaxHeight().weight(1f),
        enabled = isEnabled,
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.cardColors(
            containerColor = Color(0xFFEEEEEE)
        )
    ) {
        // The black tint gives contrast against the light grey container. The theme's inactive
        // colour replaces it when the button is disabled.
        Icon(
            painter = painterResource(R.drawable.ic_anonymous),
            contentDescription = "guest",
            modifier = Modifier
                .padding(5.dp)
                .align(Alignment.CenterHorizontally),
            tint = if(isEnabled) Color.Black else AppTheme.colors.inactive
        )
    }
