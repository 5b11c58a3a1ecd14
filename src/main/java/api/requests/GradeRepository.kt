package api.requests

import ru.welbezo.network.common.MakeNetworkRequestUseCase
import time.Instant2

class GradeRepository(
    private val api: ClimbApi,
    private val makeNetworkRequestUseCase: MakeNetworkRequestUseCase
) {
    suspend fun loadItems(id: Int, date: Instant2) = makeNetworkRequestUseCase {
        return@makeNetworkRequestUseCase api.getEvents(id, date)
    }
    suspend fun loadSummary(id: Int) = makeNetworkRequestUseCase {
        return@makeNetworkRequestUseCase api.getTopChanges(id)
    }

    /**
     * The when must cover every SortField, so adding a new constant stops compilation until it is
     * mapped to a query string.
     */
    suspend fun loadSorted(id : Int, sortBy : SortField, page : Int? = null) = when (sortBy) {
        SortField.CreateTime -> "createTime"
        SortField.Grade -> "grade"
    }.let { param ->
        makeNetworkRequestUseCase {
            // When no page is given, null is forwarded to the api unchanged.
            return@makeNetworkRequestUseCase api.getFinishesByUser(id, param, page)
        }
    }

    suspend fun loadDetails(id: Int) = makeNetworkRequestUseCase {
        this.api.getUserStatistic(id)
    }
}
