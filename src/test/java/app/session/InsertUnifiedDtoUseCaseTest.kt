/*
 * Feeds JSON server answers, decoded with the app's Json, to InsertUnifiedDtoUseCase and reads the
 * stored rows back through the DAOs and the TopRepository from the running Koin graph. Before each
 * test, TopFilterCleaner runs and the test waits for its defaults, so tops are read under those
 * defaults. One test checks halls with stats, tops, finishes, finish counts and comments stored
 * from a single answer. The other stores a second answer over the first and checks that a top with
 * status 1 and a delete time leaves the list and is counted among the deleted ones.
 */
package app.session

import app.migration.TopRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import models.entities.TopType
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import preferences.UserPreferencesRepository
import ru.welbezo.database.AppDatabase
import ru.welbezo.network.components.dto.UnifiedDto
import testing.AppRule
import usecase.InsertUnifiedDtoUseCase

/** Server answers stored by the app's InsertUnifiedDtoUseCase in its database, read back as the screens read them. */
@RunWith(RobolectricTestRunner::class)
class InsertUnifiedDtoUseCaseTest {
    @get:Rule
    val app = AppRule()

    /** The database, Json and repositories of the graph that App.onCreate started. */
    private val koin = GlobalContext.get()
    private val db = koin.get<AppDatabase>()

    /**
     * Decodes the answer into a UnifiedDto and stores it. A malformed answer fails in
     * decodeFromString before anything is written.
     */
    private suspend fun store(answer: String) =
        koin.get<InsertUnifiedDtoUseCase>().insertDto(koin.get<Json>().decodeFromString<UnifiedDto>(answer))

    /** The tops list's repository. */
    private val tops = koin.get<TopRepository>()

    /** The tops filter's defaults (newest first), as the splash screen's start step fills them. */
    @Before
    fun filterDefaults() {
        // Calls the cleaner as a function, through its invoke operator.
        koin.get<TopFilterCleaner>()()
        // Waits until the cleaner's max grade can be read back, so that no test reads tops before
        // the defaults are in place.
        app.waitFor { koin.get<UserPreferencesRepository>().getTopFilterMaxGrade2() == 34 }
    }

    @Test
    fun serverAnswerReadsBackAsHallsTopsFinishesAndComments() = runBlocking {
        store(HALL_ANSWER)

        val halls = db.hallDao().observeHallsByCity(1).first()
        // The hall joins its stats: tops_count 2 and sectors_count 1. The stats are nullable, so
        // missing stats would appear as nulls in the triple.
        assertEquals(listOf(Triple("Granite Hall", 2, 1)), halls.map { Triple(it.hall.name, it.stats?.topsCount, it.stats?.sectorsCount) })

        // Newest first: Blue Arete was created after Red Crack, so it comes first.
        assertEquals(listOf("Blue Arete", "Red Crack"), tops.observeTops(1).first().map { it.title })
        // Top 1 has two finishes, but only user 3's matches this sector-and-user query. Its type 1
        // reads back as TopType.Flash.
        assertEquals(listOf(1 to TopType.Flash), db.finishDao().observeBySectorAndUser(1, 3).first().map { it.topId to it.type })
        // Top 1 has two finishes, from users 3 and 1. Top 2 has none, so the map has no key for
        // it.
        assertEquals(mapOf(1 to 2), db.finishDao().observeCountsByTopIds(listOf(1, 2)).first())

        val comments = db.topCommentDao().getCommentsByTopId(1).first()
        // Each comment is joined with its author, user 3, whose full name is read from the stored
        // users.
        assertEquals(listOf(Triple(7, "Nice start holds", "Cleo Climber")), comments.map { Triple(it.comment.id, it.comment.text, it.user.fullName) })
        // The comment keeps the instant the answer sent, and it prints back as the same ISO
        // string.
        assertEquals("2024-03-02T11:00:00Z", comments.single().comment.createTime.toString())
    }

    @Test
    fun secondAnswerUpdatesATopAndMovesADeletedOneToTheBin() = runBlocking {
        store(HALL_ANSWER)
        // The second answer carries only tops. Top 1 now has status 1 and a delete time; top 2 is
        // renamed and its grade changes to 22.
        store(
            """{"tops": [
                {"id": 1, "sector_id": 1, "user_id": 1, "grade": 14, "title": "Red Crack", "status": 1, "create_time": "2024-02-05T10:00:00Z", "delete_time": "2024-04-01T10:00:00Z"},
                {"id": 2, "sector_id": 1, "user_id": 1, "grade": 22, "title": "Blue Arete Direct", "status": 0, "create_time": "2024-02-06T10:00:00Z", "delete_time": null}
            ]}"""
        )

        // The deleted top leaves the list. The other top is updated in place rather than added as
        // a second row.
        assertEquals(listOf("Blue Arete Direct" to 22), tops.observeTops(1).first().map { it.title to it.grade })
        // Top 1 is now among sector 1's deleted tops.
        assertEquals(listOf(1), db.topDao().observeDeletedBySector(1).first().map { it.id })
        // The count of deleted tops is 1 for sector 1.
        assertEquals(mapOf(1 to 1), db.topDao().countDeletedTopsPerSector(1).first())
    }

    /**
     * A const keeps the shared answer a compile-time string that both tests store.
     */
    private companion object {
        /** As the server sends a hall's halls, sectors, tops, finishes, users and comments (snake_case keys, ISO instants). */
        const val HALL_ANSWER = """{
            "halls": [{"id": 1, "city_id": 1, "user_id": 1, "name": "Granite Hall", "owner": "Granite Ltd", "address": "1 Stone Street",
                "lat": 55.75, "lon": 37.61, "url": null, "description": "", "create_time": "2024-01-15T10:00:00Z"}],
            "hall_stats": [{"hall_id": 1, "tops_count": 2, "sectors_count": 1}],
            "sectors": [{"id": 1, "hall_id": 1, "user_id": 1, "type": 0, "name": "Left Wall", "create_time": "2024-02-02T10:00:00Z"}],
            "sector_stats": [{"sector_id": 1, "tops_count": 2}],
            "tops": [
                {"id": 1, "sector_id": 1, "user_id": 1, "grade": 14, "title": "Red Crack", "status": 0, "create_time": "2024-02-05T10:00:00Z", "delete_time": null},
                {"id": 2, "sector_id": 1, "user_id": 1, "grade": 20, "title": "Blue Arete", "status": 0, "create_time": "2024-02-06T10:00:00Z", "delete_time": null}
            ],
            "finishes": [{"top_id": 1, "user_id": 3, "type": 1, "create_time": "2024-03-02T10:00:00Z"},
                {"top_id": 1, "user_id": 1, "type": 0, "create_time": "2024-03-04T10:00:00Z"}],
            "users": [
                {"id": 1, "vk_id": 1001, "fb_id": null, "create_time": "2024-01-10T09:00:00Z", "full_name": "Anna Admin", "photo_200": null},
                {"id": 3, "vk_id": null, "fb_id": null, "create_time": "2024-01-12T09:00:00Z", "full_name": "Cleo Climber", "photo_200": null}
            ],
            "top_comments": [{"id": 7, "user_id": 3, "top_id": 1, "create_time": "2024-03-02T11:00:00Z", "text": "Nice start holds"}]
        }"""
    }
}
