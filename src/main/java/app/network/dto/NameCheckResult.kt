/*
 * Sealed outcomes of a name check: the name already exists, or a NetworkError2 is wrapped.
 */
package app.network.dto

import qv.NetworkError2

sealed interface NameCheckResult {
    data object NameAlreadyExists: NameCheckResult
    class BadResponse(val badResponse: NetworkError2) : NameCheckResult
}
