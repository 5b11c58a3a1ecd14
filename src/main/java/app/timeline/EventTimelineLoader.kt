/*
 * Loads one page of a hall's event feed, splits it into runs of related events and turns each run
 * into a view state for display. loadPage fetches events older than a cursor, and GroupingHelper
 * chains consecutive events into groups. buildGroup makes a header from each group's first event,
 * while mapEvent and mapUpdateTop turn each event into a row, reading grade labels from the grade
 * table and sector names from the local database. A group whose header is null, or whose decoding
 * throws a SerializationException, is removed from both returned lists, so the two lists stay
 * index-aligned.
 */
package app.timeline

import api.requests.GradeRepository
import climb.grades.GradeTable
import feature.events.ui.EventGroupViewState
import feature.events.ui.GradeChanged
import feature.events.ui.PhotosChanged
import feature.events.ui.RankingEvent
import feature.events.ui.SectorChanged
import feature.events.ui.TitleChanged
import feature.events.ui.TopDeleted
import feature.events.ui.TopRestored
import feature.events.ui.UnknownColumnChanged
import kotlinx.datetime.Instant
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import models.entities.CreateFinishEvent
import models.entities.CreateTopCommentEvent
import models.entities.CreateTopEvent
import models.entities.Event
import models.entities.HasUser
import models.entities.PublishStatus
import models.entities.SectorCreateEvent
import models.entities.UnknownEvent
import models.entities.UpdateTopEvent
import result.Result as ApiResult
import ru.welbezo.database.AppDatabase
import telemetry.ErrorReporter

/**
 * Holds no mutable state of its own, so each loadPage call works only on the page it fetched.
 */
class EventTimelineLoader(
    private val mainApi: GradeRepository,
    private val gradeRepository: GradeTable,
    private val json: Json,
    private val errorReporter: ErrorReporter,
    private val db: AppDatabase,
) {
    private object GroupingHelper {
        /**
         * Keeps the input order and only joins neighbouring events, so one user's events split by
         * another user's event form separate groups; empty input yields an empty list.
         */
        fun groupEvents(events: List<Event>): List<List<Event>> {
            val grouped = mutableListOf<MutableList<Event>>()
            for (e in events) {
                when {
                    grouped.isEmpty() -> grouped.add(mutableListOf(e))
                    // The candidate is compared with the last event of the current group, not the
                    // first, so a group can span more than 20 minutes. For example, one user's
                    // events at 0, 15 and 30 minutes form one group. Two HasUser events whose user
                    // ids are both null also compare equal here.
                    isSameGroup(grouped.last().last(), e) -> grouped.last().add(e)
                    else -> grouped.add(mutableListOf(e))
                }
            }
            return grouped
        }

        // Events of the same user that lie close together in time share a group.
        private fun isSameGroup(a: Event, b: Event): Boolean =
            a is HasUser && b is HasUser && a.user?.id == b.user?.id &&
                    abs((b.date - a.date).inWholeMinutes) <= 20
    }

    /**
     * groupedEvents[i] holds the raw events behind groups[i]; loadPage guarantees equal lengths.
     */
    data class Result(
        val groupedEvents: List<List<Event>>,
        val groups: List<EventGroupViewState>,
        val endReached: Boolean,
    )

    suspend fun loadPage(
        hallId: Int,
        before: Instant? = null,
    ): ApiResult<Result> {
        // Without a cursor the page starts from now, i.e. the newest events.
        val api = mainApi.loadItems(hallId, before ?: Clock.System.now())
        /**
         * An API error is passed through unchanged, and no grouping is done.
         */
        return when (api) {
            is ApiResult.ApiError -> api
            is ApiResult.Success -> {
                // Grouping, label lookups and JSON decoding run on the Default dispatcher rather
                // than the caller's.
                val groupResult = withContext(Dispatchers.Default) {
                    val grouped = GroupingHelper.groupEvents(api.value)
                    // Each group is built independently, so one failing group does not stop the
                    // rest of the page.
                    val groups = grouped.map { buildGroupSafely(it) }
                    // A dropped group leaves both lists, so the same index addresses a group in each.
                    Result(
                        groupedEvents = grouped.filterIndexed { index, _ -> groups[index] != null },
                        groups = groups.filterNotNull(),
                        // A page with fewer than 100 events is the last one.
                        endReached = api.value.size < 100,
                    )
                }
                ApiResult.Success(groupResult)
            }
        }
    }

    /**
     * Only SerializationException is caught; the group is dropped and reported, and loadPage drops
     * it from groupedEvents too.
     */
    private suspend fun buildGroupSafely(events: List<Event>): EventGroupViewState? {
        return try {
            buildGroup(events)
        } catch (e: SerializationException) {
            errorReporter.recordException(e)
            null
        }
    }


    /**
     * Only finish events add points, each weighted by grade and finish type, and the total is
     * rounded once at the end. For example, difficulties of 3.4 and 2.3 sum to 5.7, which gives 6.
     * The total is shown only when the group starts with a finish.
     */
    private suspend fun buildGroup(events: List<Event>): EventGroupViewState? {
        val points = events
            .filterIsInstance<CreateFinishEvent>()
            .sumOf { gradeRepository.difficulty(it.top.grade, it.finish.type) }
            .roundToInt()

        // Only the first event decides the header, so a group that starts with a comment event is
        // dropped as a whole, even if it holds other events.
        return when (val event = events.first()) {
            is CreateTopEvent -> EventGroupViewState(
                avatarUrl = event.user?.avatarUrl,
                userName = event.user?.fullName,
                pointsDelta = null,
                groupCreateTime = event.top.createTime,
                events = mapEvents(events),
            )

            is CreateFinishEvent -> EventGroupViewState(
                avatarUrl = event.user.avatarUrl,
                userName = event.user.fullName.orEmpty(),
                pointsDelta = points,
                groupCreateTime = event.finish.createTime,
                events = mapEvents(events),
            )

            is SectorCreateEvent -> EventGroupViewState(
                avatarUrl = event.user?.avatarUrl,
                userName = event.user?.fullName,
                pointsDelta = null,
                groupCreateTime = event.sector.createTime,
                events = mapEvents(events),
            )

            is UpdateTopEvent -> EventGroupViewState(
                avatarUrl = event.user?.avatarUrl,
                userName = event.user?.fullName,
                pointsDelta = null,
                groupCreateTime = event.date,
                events = mapEvents(events),
            )

            is UnknownEvent -> EventGroupViewState(
                avatarUrl = null,
                userName = "System",
                pointsDelta = null,
                groupCreateTime = event.date,
                events = mapEvents(events),
            )

            is CreateTopCommentEvent -> null
        }
    }

    /**
     * Rows keep the group's order, and events that map to null, such as comments, are left out
     * instead of producing empty rows.
     */
    private suspend fun mapEvents(events: List<Event>): List<RankingEvent> {
        val list = mutableListOf<RankingEvent>()

        for (e in events) {
            mapEvent(e)?.let { list.add(it) }
        }
        return list
    }

    private suspend fun mapEvent(event: Event): RankingEvent? {
        return when (event) {
            is CreateFinishEvent -> RankingEvent.FinishCreated(
                topTitle = event.top.title,
                grade = gradeRepository.label(event.top.grade),
                finishType = event.finish.type,
            )

            is CreateTopEvent -> RankingEvent.TopCreated(
                topTitle = event.top.title,
                grade = gradeRepository.label(event.top.grade),
            )

            is SectorCreateEvent -> RankingEvent.SectorCreated(
                sectorName = event.sector.name
            )

            is UpdateTopEvent -> mapUpdateTop(event)
            is UnknownEvent -> {
                RankingEvent.UnknownEvent(type = event.type)
            }

            is CreateTopCommentEvent -> null
        }
    }

    /**
     * Values before and after are stored as JSON, and each one is decoded according to its column.
     * A malformed value throws a SerializationException out of this method, which makes
     * buildGroupSafely drop the whole group.
     */
    private suspend fun mapUpdateTop(event: UpdateTopEvent): RankingEvent? {
        val topTitle = event.top.title
        val grade = gradeRepository.label(event.top.grade)
        val change = event.topChange
        return when (change.column) {
            "title" -> {
                val old = json.decodeFromString<String>(change.jsonBefore)
                val new = json.decodeFromString<String>(change.jsonAfter)
                TitleChanged(
                    topGrade = grade,
                    titleBefore = old,
                    titleAfter = new
                )
            }

            "photos" -> PhotosChanged(topTitle, grade)

            "grade" -> {
                val old = json.decodeFromString<Int>(change.jsonBefore)
                val new = json.decodeFromString<Int>(change.jsonAfter)
                // Grades are compared as raw integers before labelling. For example, a before
                // value of 5 and an after value of 7 give raised = true, while equal values give
                // false.
                GradeChanged(
                    topTitle = topTitle,
                    gradeBefore = gradeRepository.label(old),
                    gradeAfter = gradeRepository.label(new),
                    raised = new > old,
                )
            }

            "sector_id" -> {
                val old = json.decodeFromString<Int>(change.jsonBefore)
                val new = json.decodeFromString<Int>(change.jsonAfter)
                SectorChanged(
                    topTitle, grade,
                    db.sectorDao().getSectorById(old)?.name ?: "?",
                    db.sectorDao().getSectorById(new)?.name ?: "?"
                )
            }

            "status" -> {
                val old = json.decodeFromString<Int>(change.jsonBefore)
                val new = json.decodeFromString<Int>(change.jsonAfter)
                // Only the Published-to-Deleted and Deleted-to-Published transitions get their own
                // rows. Any other pair of status values falls back to a generic status change.
                when {
                    old == PublishStatus.Published.value &&
                            new == PublishStatus.Deleted.value ->
                        TopDeleted(topTitle, grade)

                    old == PublishStatus.Deleted.value &&
                            new == PublishStatus.Published.value ->
                        TopRestored(topTitle, grade)

                    else -> UnknownColumnChanged(
                        topTitle,
                        grade,
                        changedColumn = "status",
                    )
                }
            }

            else -> UnknownColumnChanged(topTitle, grade, change.column)
        }
    }

    private companion object
}
