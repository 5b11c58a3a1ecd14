/*
 * Passes the logged user id from the local profile repository to the error reporter as its user
 * id.
 */
package app.session

import profile.LocalProfileRepository
import telemetry.ErrorReporter

class LocalProfileReporter(
    private val localProfileRepository: LocalProfileRepository,
    private val errorReporter: ErrorReporter,
) {

    fun reportProfile() {
        val localProfile = localProfileRepository.getLoggedUserId()
        errorReporter.setUserId(localProfile)
    }

}
