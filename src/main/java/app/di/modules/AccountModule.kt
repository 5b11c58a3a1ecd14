package app.di.modules

import app.migration.AuthSessionManager
import app.migration.PreferenceFlagUpdater
import app.migration.ProfileSync
import app.migration.UnifiedDtoRepository
import app.migration.UserSessionSync
import donation.DonationConfigProvider
import donation.ui.DonationViewModel
import feature.account.ui.EditProfileViewModel
import login.ui.LoginViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import app.profile.ProfileViewModel

/**
 * The account area's view models and sign-in services that no other module registers:
 * the login screen, the account screen (Route.Account), the donation page (Route.Donation).
 */
val accountModule = module {
    factory { UserSessionSync(get(), get(), get(), get(), get(), get(), get()) }
    factory { AuthSessionManager(get(), get(), get(), get(), get(), get(), get()) }
    factory { PreferenceFlagUpdater(get()) }
    factory { UnifiedDtoRepository(get(), get()) }
    factory { DonationConfigProvider(get()) }
    // The account screen's link and unlink of sign-ins (EditProfileViewModel).
    factory { ProfileSync(get(), get(), get(), get()) }

    viewModel { LoginViewModel(androidContext(), get(), get(), get(), get(), get(), get()) }
    viewModel { EditProfileViewModel(get(), get(), get(), get(), get(), get(), get(), get(), get(), get()) }
    viewModel { DonationViewModel(get(), get(), get()) }

    // The settings tab (SettingsFragment's view model).
    viewModel { ProfileViewModel(androidContext(), get(), get()) }
}
