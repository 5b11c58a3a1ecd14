/*
 * Shows the login screen by handing LoginActivityComposables.switchContent to setContent, and
 * offers a factory for the Intent that opens it.
 */
package ru.welbezo.feature.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import login.ui.LoginActivityComposables

class LoginActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(
            content = LoginActivityComposables.switchContent
        )
    }

    companion object {
        fun createIntent(context: Context): Intent {
            // Explicit intent with no extras or flags.
            return Intent(context, LoginActivity::class.java)
        }
    }
}
