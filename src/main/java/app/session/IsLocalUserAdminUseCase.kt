package app.session

import profile.LocalProfileRepository

/**
 * Treats the local profile as admin only when its stored role equals 1; a missing role counts as
 * not admin.
 */
class IsLocalUserAdminUseCase internal constructor(
    private val localProfileRepository: LocalProfileRepository,
) {
    suspend fun isLocalUserAdmin(): Boolean {
        val role = localProfileRepository.role() ?: return false
        return role == 1
    }
}
