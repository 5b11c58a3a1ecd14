/*
 * Adds invoke operators so each source or use case can be called like a function. Each one
 * forwards its arguments unchanged to a single method of the receiver and returns that method's
 * result.
 */
package quanolor.ui

import app.sync2.AddEstimatedGradeUseCase
import app.sync2.AddFinishUseCase
import app.sync2.AssignmentSource
import app.sync2.CreateCommentUseCase
import app.sync2.DeleteCommentUseCase
import app.sync2.DeleteEstimatedGradeUseCase
import app.sync2.DeleteFinishUseCase
import app.sync2.DeleteTopUseCase
import app.sync2.SyncSource
import app.sync2.ToggleFavoriteUseCase
import models.entities.TopType

// TopDetailViewModel calls its use cases as functions; these name the method each one runs.

internal operator fun AssignmentSource.invoke(topId: Int) = observeAssignmentItems(topId)

/**
 * Suspending, so it can only be called from a coroutine, as every wrapper below except the
 * AssignmentSource one.
 */
internal suspend operator fun SyncSource.invoke(topId: Int) = refreshPage(topId)

internal suspend operator fun DeleteTopUseCase.invoke(topId: Int) = syncSector(topId)

internal suspend operator fun ToggleFavoriteUseCase.invoke(topId: Int) = applyPreferenceChange(topId)

internal suspend operator fun CreateCommentUseCase.invoke(topId: Int, text: String) = refresh(topId, text)

/**
 * The comment id is the only argument given to refreshPage.
 */
internal suspend operator fun DeleteCommentUseCase.invoke(commentId: Int) = refreshPage(commentId)

/**
 * The finish type is passed along with the top id.
 */
internal suspend operator fun AddFinishUseCase.invoke(topId: Int, type: TopType) = sync(topId, type)

internal suspend operator fun DeleteFinishUseCase.invoke(topId: Int) = sync(topId)

/**
 * The grade value goes to fetchAndStore together with the top id.
 */
internal suspend operator fun AddEstimatedGradeUseCase.invoke(topId: Int, grade: Int) = fetchAndStore(topId, grade)

internal suspend operator fun DeleteEstimatedGradeUseCase.invoke(topId: Int) = syncLocalProfile(topId)
