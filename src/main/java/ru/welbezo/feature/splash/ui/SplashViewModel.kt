/*
 * Decides, right after the view model is created, whether the splash screen leads to the main
 * screen or to login. It first runs app startup, then checks the stored session, syncs the logged
 * user and prepares hall sectors, and finally sends a one-off SplashEffect through effects. A
 * logged user goes to main after a successful sync, or after a connection, server-side or
 * maintenance error. A guest who chose the guest flow also goes to main, and everyone else goes to
 * login. A thrown error is shown as a notification and reported, and no effect is sent.
 */
package ru.welbezo.feature.splash.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.common.EventSender
import app.core.state.BadResponseHandler
import app.migration.DataSyncRepository
import app.network.toNetworkError
import qv.NetworkError2
import preferences.UserPreferencesRepository
import result.Result
import app.session.AppStartupInitializer
import app.session.LocalProfileReporter
import app.session.NetworkErrorHandler
import profile.LocalProfileRepository
import app.migration.SectorRepository
import feedback.LoadLoggedUserUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import telemetry.ErrorReporter

class SplashViewModel(
    private val loadLoggedUserUseCase: LoadLoggedUserUseCase,
    private val localProfileRepository: LocalProfileRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val sectorsRepository: SectorRepository,
    private val hallInteractor: DataSyncRepository,
    private val initializeApplicationUseCase: AppStartupInitializer,
    private val showNetworkErrorAsNotificationUseCase: NetworkErrorHandler,
    private val syncAnalyticsUserUseCase: LocalProfileReporter,
    private val errorReporter: ErrorReporter,
    private val showBadResponseAsNotificationUseCase: BadResponseHandler,
) : ViewModel() {

    /**
     * Carries the SplashEffect values that checkSession and handleApiError send.
     */
    val effects = EventSender(viewModelScope)

    init {
        viewModelScope.launch(Dispatchers.Default) {
            // Startup runs in the same coroutine before checkSession, so the session check never
            // starts until startup has returned.
            initializeApplicationUseCase()

            checkSession()
        }
    }

    /**
     * Launches its own coroutine and returns at once, so the caller does not wait for navigation
     * to be decided.
     */
    private fun checkSession() {
        viewModelScope.launch(Dispatchers.Default) {
            try {
                if (localProfileRepository.isLoggedIn()) {
                    val result = loadLoggedUserUseCase.sync()

                    if (result is Result.Success) {
                        loadHallSectors()
                        syncAnalyticsUserUseCase.reportProfile()
                        effects.send(SplashEffect.GoToMain)
                    } else {
                        handleApiError(result)
                    }

                    // Ends the coroutine here so a logged user never reaches the guest-or-login
                    // branch below.
                    return@launch
                }

                if (!localProfileRepository.isLoggedIn() && userPreferencesRepository.getUserChoosedGuestFlow().value) {
                    loadHallSectors()
                    effects.send(SplashEffect.GoToMain)
                } else {
                    effects.send(SplashEffect.GoToLogin)
                }
            } catch (e: Throwable) {
                showNetworkErrorAsNotificationUseCase.handleError(e.toNetworkError())
                errorReporter.recordException(e)
            }
        }
    }

    /**
     * Sends nothing when the result is not an ApiError. For example, SocketTimeout or
     * ServiceUnderMaintenance still sends GoToMain, while any other error is shown as a
     * bad-response notification.
     */
    private fun handleApiError(result: Result<*>) {
        if (result is Result.ApiError) {
            when (result.error) {
                NetworkError2.ConnectionError.DnsNotResolved,
                NetworkError2.ConnectionError.OtherNoConnectionCase,
                NetworkError2.ConnectionError.SocketTimeout,
                NetworkError2.ApiError.ServerSideError,
                NetworkError2.ApiError.ServiceUnderMaintenance,
                -> effects.send(SplashEffect.GoToMain)

                else -> showBadResponseAsNotificationUseCase.handleBadResponse(result.error)
            }
        }
    }

    /**
     * Does nothing without a stored logged user id or a selected hall. For example, if the hall id
     * is set and loadSectors returns an empty list, syncNetwork is called for that hall.
     */
    private suspend fun loadHallSectors() {
        if (userPreferencesRepository.getLoggedUserId() == null) return

        val hallId = userPreferencesRepository.getSelectedHallId2() ?: return

        val sectors = sectorsRepository.loadSectors(hallId)
        if (sectors.isEmpty()) {
            hallInteractor.syncNetwork(hallId)
        }
    }

    sealed class SplashEffect {
        object GoToMain : SplashEffect()
        object GoToLogin : SplashEffect()
    }
}
