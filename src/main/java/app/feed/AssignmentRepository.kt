/*
 * Builds one live view of a single route for the UI by merging eight database and preference flows
 * into a TopState. The route, photos, comments, favorite flag, the current user's own estimate and
 * finish, all estimates and the finishers are observed separately. Finishers are resolved to users
 * through a second query that restarts whenever the finish list changes. Any new value from any
 * source rebuilds the whole state, including lookups for the author and the grade table, and the
 * result is null while the route row is absent.
 */
package app.feed

import app.model.pair.TopCommentWithUser
import app.sync2.AssignmentSource
import climb.grades.GradeTable
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import models.entities.EstimatedGrade
import models.entities.Finish
import models.entities.PublishStatus
import models.entities.Photo
import models.entities.Top
import preferences.UserPreferencesRepository
import profile.LocalProfileRepository
import ru.welbezo.database.AppDatabase
import ui.state.FinishState
import ui.state.TopCommentState
import ui.state.TopState

class AssignmentRepository(
    private val db: AppDatabase,
    private val gradeRepository: GradeTable,
    private val localProfileRepository: LocalProfileRepository,
    private val userPreferencesRepository: UserPreferencesRepository,
) : AssignmentSource {
    override fun observeAssignmentItems(appId: Int): Flow<TopState?> {
        val topFlow = db.topDao().observeById(appId)
        val imagesFlow = db.photoDao().observePhotosByTopId(appId)
        // currentUserId() is read again on each new comment list, so deleteEnabled follows the id
        // at that moment. A login change by itself does not make this flow emit again.
        val commentsFlow = db.topCommentDao().getCommentsByTopId(appId).map { comments ->
            comments.map { it.toItem(localProfileRepository.currentUserId()) }.toPersistentList()
        }
        val isFavoriteFlow = userPreferencesRepository.getFavoriteRouteIdsFlow()
            .map { appId in it }
        val myEstimatedGradeFlow =
            db.estimatedGradeDao().observeByTopAndUser(appId, localProfileRepository.currentUserId() ?: -1)
        val myFinishFlow =
            db.finishDao().observeByTopAndUser(appId, localProfileRepository.currentUserId() ?: -1)
        val expectedGradesFlow = db.estimatedGradeDao().observeByTop(appId)
        // flatMapLatest cancels the previous user query each time the finish list changes, so the
        // users always belong to the latest finishes.
        val finisherUsersFlow = db.finishDao().observeByTopId(appId)
            .flatMapLatest { finishes ->
                db.userDao().observeUsersByIds(finishes.map { it.userId })
                    .map { users ->
                        val usersById = users.associateBy { it.id }
                        finishes.map { finish ->
                            val user = usersById.getValue(finish.userId)
                            FinishState(
                                user = user,
                                finishType = finish.type,
                                finishDate = finish.createTime
                            )
                        }.toImmutableList()
                    }
            }

        // The eight-flow combine gives the values as an array, which is why they are indexed and
        // cast by position. Nothing is emitted until every source has produced at least one value.
        return combine(
            topFlow,
            imagesFlow,
            commentsFlow,
            isFavoriteFlow,
            myEstimatedGradeFlow,
            myFinishFlow,
            expectedGradesFlow,
            finisherUsersFlow,
        ) { args ->
            val top = args[0] as Top? ?: return@combine null
            val images = (args[1] as List<Photo>).toPersistentList()
            val comments = args[2] as ImmutableList<TopCommentState>
            val isFavorite = args[3] as Boolean
            val myEstimatedGrade = args[4] as EstimatedGrade?
            val myFinish = args[5] as Finish?
            val expectedGrades = args[6] as List<EstimatedGrade>
            val finishes = args[7] as ImmutableList<FinishState>
            // The author is queried again on every rebuild, not observed, so author changes show
            // up only when some other source emits.
            val user = db.userDao().findUserByTopId(appId)
            val currentUserId = localProfileRepository.currentUserId()
            // first throws if the route's grade is not among the visible grades. The estimate
            // lookups below use firstOrNull and drop such grades instead.
            val grade = gradeRepository.listVisibleGrades().first { it.grade == top.grade }
            val canEdit = localProfileRepository.canEdit(top)
            val myEstimatedGradeState = myEstimatedGrade?.let { estimated ->
                gradeRepository.listVisibleGrades().firstOrNull { it.grade == estimated.grade }
            }

            // Like myEstimatedGrade, an expected grade outside the visible grades is dropped.
            val expectedGradesState = expectedGrades.mapNotNull { estimated ->
                gradeRepository.listVisibleGrades().firstOrNull { it.grade == estimated.grade }
            }.toPersistentList()
            // All three flags use the same rule: someone is logged in and the route is Published.
            // favoriteEnabled takes canModerate.
            val canLogClimb =
                currentUserId != null && top.status == PublishStatus.Published
            val canComment =
                currentUserId != null && top.status == PublishStatus.Published
            val canModerate =
                currentUserId != null && top.status == PublishStatus.Published
            TopState(
                id = top.id,
                title = top.title,
                grade = grade,
                author = user,
                sectorId = top.sectorId,
                status = top.status,
                createdTime = top.createTime,
                deleteTime = top.deleteTime,
                photos = images,
                finishedUsers = finishes.map { it.user }.toImmutableList(),
                comments = comments,
                estimatedGrades = expectedGradesState,
                changeEnabled = canEdit,
                finishEnabled = canLogClimb,
                commentsEnabled = canComment,
                favorite = isFavorite,
                finish = myFinish?.type,
                estimatedGrade = myEstimatedGradeState,
                favoriteEnabled = canModerate,
            )
        }
    }

    /**
     * Only the comment's own author may delete it. With no current user, deleteEnabled is false
     * for every comment.
     */
    private fun TopCommentWithUser.toItem(currentUserId: Int?): TopCommentState {
        return TopCommentState(
            id = comment.id,
            author = user,
            createTime = comment.createTime,
            deleteEnabled = currentUserId != null && comment.userId == currentUserId,
            text = comment.text,
        )
    }
}
