/*
 * Turns timeline events into preview-card content for tops. resolveState picks the user and the
 * top from the event and hands them to buildState. buildState then gathers the logged-in user id,
 * the grade label, whether that user has finished the top (from the database) and the favorite
 * flag from preferences. Both methods are suspend functions, so callers run them in a coroutine.
 */
package app.timeline

import climb.grades.GradeTable
import models.entities.CreateFinishEvent
import models.entities.CreateTopEvent
import models.entities.Event
import models.entities.Top
import models.entities.UpdateTopEvent
import models.entities.User
import preferences.UserPreferencesRepository
import profile.LocalProfileRepository
import ru.welbezo.database.AppDatabase
import topcard.TopPreviewCardContent

class ItemStateMapper(
    private val gradeRepository: GradeTable,
    private val db: AppDatabase,
    private val userPreferencesRepository: UserPreferencesRepository,
    private val localProfileRepository: LocalProfileRepository,
) {
    /**
     * A null user gives a card with a null author avatar and name, while the top fields are still
     * filled.
     */
    private suspend fun buildState(user: User?, top: Top): TopPreviewCardContent {
        val profileId = localProfileRepository.getLoggedUserId()

        val topId = top.id
        val topTitle = top.title
        val grade = gradeRepository.label(top.grade)
        // With no logged-in user, profileId is null, the let yields null, and null == true is
        // false, so the card shows unfinished. Otherwise the finish table is asked whether a
        // finish exists for this top and user.
        val finished = profileId?.let { db.finishDao().existsByTopAndUser(topId, it) } == true
        // The favorite flag is read from preferences whether or not anyone is logged in.
        val favorite = userPreferencesRepository.isFavoriteRoute(topId)

        return TopPreviewCardContent(
            topId = topId,
            authorAvatarUrl = user?.avatarUrl,
            authorName = user?.fullName,
            topTitle = topTitle,
            grade = grade,
            isFinished = finished,
            isFavorite = favorite,
        )
    }

    /**
     * All three event kinds build the same card from their user and top; a finish event's card
     * names the top's author, not the finisher. Any other event yields
     * null.
     */
    suspend fun resolveState(event: Event): TopPreviewCardContent? {
        return when (event) {
            is CreateTopEvent -> {
                buildState(event.user, event.top)
            }

            is UpdateTopEvent -> {
                buildState(event.user, event.top)
            }

            is CreateFinishEvent -> {
                buildState(event.topAuthor, event.top)
            }

            else -> null // Наверное такое невозможно
        }
    }
}
