package ru.welbezo.feature.login.ui

import app.injection.InjectedActivity

/**
 * Hilt-style base of LoginActivity, which has no @Inject fields.
 */
abstract class BaseActivity : InjectedActivity()
