/*
 * Holds the profile screen's UI state and exposes it as a read-only StateFlow. The first State is
 * built from the repository's login check and the donation config, and then the version string is
 * merged in. A coroutine then keeps the user fields in step with the repository's logged-user
 * stream. Every write uses update with copy, so each writer replaces only its own fields.
 */
package app.profile

import android.content.Context
import android.content.pm.PackageManager
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import donation.DonationConfigProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import profile.LocalProfileRepository

class ProfileViewModel(
        private val context: Context,
        private val profileRepository: LocalProfileRepository,
        getDonationConfigUseCase: DonationConfigProvider
) : ViewModel() {

    private val stateFlow: MutableStateFlow<State>
    val uiState: StateFlow<State>

    /**
     * Both visibility flags have no default, so every construction of State must supply them.
     */
    data class State(
            val version: String = "",
            val userLogged: Boolean = false,
            val name: String? = null,
            val photoUrl: String? = null,
            val myStatisticsVisible: Boolean,
            val postponedRoutesVisible: Boolean,
            val donationVisible: Boolean = false
    )

    /**
     * stateFlow has to be assigned before uiState is derived from it, because both are vals
     * declared without an initializer.
     */
    init {
        stateFlow = MutableStateFlow(
                State(
                        myStatisticsVisible = profileRepository.isLoggedIn(),
                        postponedRoutesVisible = profileRepository.isLoggedIn(),
                        donationVisible = getDonationConfigUseCase.fetch().donationEnabled
                )
        )
        uiState = stateFlow.asStateFlow()

        stateFlow.update { state ->
            state.copy(
                    version = versionInfo()
            )
        }

        // The collection runs in viewModelScope and is cancelled when the ViewModel is cleared. A
        // null user sets userLogged to false and clears name and photoUrl. The two visibility
        // flags are never refreshed here.
        this.viewModelScope.launch {
            profileRepository.getLoggedUserDetails().collect { user ->
                stateFlow.update { state ->
                    state.copy(
                            userLogged = user != null,
                            name = user?.fullName,
                            photoUrl = user?.avatarUrl
                    )
                }
            }
        }
    }

    /**
     * Produces "<versionName>, build <versionCode>", so 1.2 and 34 give "1.2, build 34". If the
     * package lookup fails, the stack trace is printed and an empty string is returned.
     */
    private fun versionInfo(): String {
        val version = try {
            val pInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            String.format("%s, build %s", pInfo.versionName, pInfo.versionCode.toString())
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            ""
        }
        return version
    }

}
