package app.scrolltop

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * Carries "scroll to top" requests (a reselected tab) to the list on screen, which collects
 * [actions] through onRequestScrollTop. A request made while nothing collects is dropped.
 */
class ScrollTopInteractor {
    private val requests = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    fun scrollTop() {
        requests.tryEmit(Unit)
    }

    fun actions(): Flow<Unit> = requests
}
