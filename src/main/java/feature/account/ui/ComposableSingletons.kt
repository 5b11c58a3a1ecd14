/*
 * Holds a fixed set of parameterless composable lambdas, each created once and kept in an object
 * so callers can pass the same instance as a slot argument instead of building a new lambda on
 * each call. Every one emits a single element: a Text from a string resource, an Icon, or the
 * shared back button. They share no state and need no call order.
 */
package feature.account.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui.components.AppBarBackButton
import p1.a_2
import s1.i_2
import s1.l_2
import s1.m_2
import s1.q_2
import s1.r_2
import s1.u_2
import theme.ColorsProvider
import tk.welbezo.R
import z0.u0_2

/**
 * Internal, so these slot lambdas can only be reached from this module.
 */
internal object ComposableSingletons {

    val myProfileLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.my_profile))
    }

    /**
     * Renders only the shared back button, with no text of its own.
     */
    val sectionHeader: @Composable () -> Unit = {
        AppBarBackButton()
    }

    val nameSurnameLabel: @Composable () -> Unit = {
        Text(text = stringResource(R.string.name_surname))
    }

    val profileLabel: @Composable () -> Unit = {
        Icon(
            imageVector = q_2.a(a_2.a.a()),
            contentDescription = "profile"
        )
    }

    /**
     * This icon and the next four all use the same 8 dp trailing padding, 24 dp size and theme
     * tint, so they line up beside their row text. profileLabel above keeps the Icon defaults.
     */
    val phoneField: @Composable () -> Unit = {
        Icon(
            imageVector = r_2.a(a_2.a.a()),
            contentDescription = "phone",
            modifier = Modifier.padding(end = 8.dp).size(24.dp),
            tint = ColorsProvider.colors.iconTint
        )
    }

    val emailField: @Composable () -> Unit = {
        Icon(
            imageVector = i_2.a(a_2.a.a()),
            contentDescription = "email",
            modifier = Modifier.padding(end = 8.dp).size(24.dp),
            tint = ColorsProvider.colors.iconTint
        )
    }

    /**
     * Drawable icons use painterResource instead of a vector. The tint draws the whole drawable in
     * the theme's single icon colour, so any colours of its own are lost.
     */
    val googleButton: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_google_2),
            contentDescription = "google",
            modifier = Modifier.padding(end = 8.dp).size(24.dp),
            tint = ColorsProvider.colors.iconTint
        )
    }

    val vkButton: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_vk),
            contentDescription = "vkontakte",
            modifier = Modifier.padding(end = 8.dp).size(24.dp),
            tint = ColorsProvider.colors.iconTint
        )
    }

    val appleButton: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_apple),
            contentDescription = "apple",
            modifier = Modifier.padding(end = 8.dp).size(24.dp),
            tint = ColorsProvider.colors.iconTint
        )
    }

    /**
     * This text comes from resources and so follows the device locale. The icons'
     * contentDescription strings are fixed literals and do not.
     */
    val accountExistsMessage: @Composable () -> Unit = {
        Text(text = stringResource(R.string.such_account_already_exists))
    }

    val linkFailedMessage: @Composable () -> Unit = {
        Text(text = stringResource(R.string.failed_to_add_account))
    }

    /**
     * These three take a u0_2 receiver, so they only fit slots that expect that receiver type.
     * Their bodies never use it.
     */
    val linkAccountMenuItem: @Composable u0_2.() -> Unit = {
        Icon(
            imageVector = l_2.a(a_2.a.a()),
            contentDescription = "Link account"
        )
    }

    val unlinkAccountMenuItem: @Composable u0_2.() -> Unit = {
        Icon(
            imageVector = m_2.a(a_2.a.a()),
            contentDescription = "Unlink account"
        )
    }

    val uploadMenuItem: @Composable u0_2.() -> Unit = {
        Icon(
            imageVector = u_2.a(a_2.a.a()),
            contentDescription = "upload"
        )
    }
}
