package app.sync2

import models.entities.TopType

/**
 * Records a finish of a top on the server and stores it; sync.UserDataSyncer is the
 * implementation.
 */
interface AddFinishUseCase {
    suspend fun sync(topId: Int, type: TopType)
}
