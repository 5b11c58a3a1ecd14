package api.requests

import ru.welbezo.network.common.MakeNetworkRequestUseCase
import kotlinx.datetime.Instant

class GradeRepository(
    private val api: ClimbApi,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase
) {
    suspend fun loadItems(id: Int, date: Instant) = makeNetworkRequestUseCase {
        return@makeNetworkRequestUseCase api.getEvents(id, date)
    }
    suspend fun loadSummary(id: Int) = makeNetworkRequestUseCase {
        return@makeNetworkRequestUseCase api.getTopChanges(id)
    }

    /**
     * The when must cover every Order, so adding a new constant stops compilation until it is
     * mapped to a query string.
     */
    suspend fun loadSorted(userId : Int, order : Order, offset : Int? = null) = when (order) {
        Order.CreateTime -> "createTime"
        Order.Grade -> "grade"
    }.let { param ->
        makeNetworkRequestUseCase {
            // When no offset is given, null is forwarded to the api unchanged.
            return@makeNetworkRequestUseCase api.getFinishesByUser(userId, param, offset)
        }
    }

    suspend fun loadDetails(id: Int) = makeNetworkRequestUseCase {
        this.api.getUserStatistic(id)
    }
}
