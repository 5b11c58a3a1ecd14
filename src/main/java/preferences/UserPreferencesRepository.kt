/*
 * Wraps a UserPreferencesStore so callers can read preferences both as flows and as plain
 * synchronous values. The store's data becomes one eagerly collected StateFlow. Narrower flows for
 * favourites, guest choice, top filter, timestamps and selected hall are mapped from it, and each
 * skips repeated values. Most getters read that flow's current value, while the token and logged
 * user id come from fields kept in step by a collector and by their setters. Almost every write
 * goes through update, which starts the store write without waiting for it, so a getter can lag
 * behind a setter until the store emits again; the favourite add and remove calls suspend instead.
 */
package preferences

import app.UserPreferences
import common.AppScopes
import kotlinx.datetime.Instant
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import ru.welbezo.domain.entity.TopFilter
import ru.welbezo.domain.entity.TopFilterSort
import storage.UserPreferencesStore

/**
 * The user's stored preferences: session, selections, top filter, favourites and sync times. Ids
 * that are not set read as null.
 */
interface UserPreferencesRepository {
    /**
     * The block gets a builder to change and the preferences it reads from.
     */
    fun update(block: (UserPreferences.Builder, UserPreferences) -> Unit)

    fun getLoggedUserId(): Int?

    fun getToken(): String?

    fun setToken(token: String?)

    fun setLoggedUserId(loggedUserId: Int?)

    fun getFavoriteRouteIdsFlow(): StateFlow<Set<Int>>

    fun isFavoriteRoute(routeId: Int): Boolean

    suspend fun addFavoriteRouteIfAbsent(routeId: Int)

    suspend fun removeFavoriteRoute(routeId: Int)

    fun getUserChoosedGuestFlow(): StateFlow<Boolean>

    fun setUserChoosedGuest(value: Boolean)

    fun clear()

    /**
     * In the implementation, a stored id of 0 or below reads as null.
     */
    fun getSelectedCountryId2(): Int?

    fun getSelectedCityId2(): Int?

    fun getSelectedHallId2(): Int?

    fun getSelectedSectorId2(): Int?

    fun setSelectedCountryId(countryId: Int?)

    fun setSelectedCityId(cityId: Int?)

    fun setSelectedHallId(hallId: Int?)

    fun setSelectedSectorId(sectorId: Int?)

    fun getSelectedHallIdFlow(): Flow<Int?>

    fun setRatingSectorIds(value: List<Int>)

    fun setFilePickerRoot(uri: String?)

    fun getFilePickerRoot(): String

    fun getTopFilterFlow(): Flow<TopFilter>

    fun getTopFilterMinGrade2(): Int

    fun getTopFilterMaxGrade2(): Int

    fun setTopFilterMinGrade(value: Int)

    fun setTopFilterMaxGrade(value: Int)

    fun setTopFilterSort(sort: TopFilterSort)

    fun getTimeOfLastFinishFlow(): StateFlow<Instant?>

    fun markFinishTimeNow()

    fun markTopChangeTimeNow()

    fun markSectorUpdated(sectorId: Int)

    fun getTimesOfLastSectorUpdateMap2(): Map<Int, Long>

    fun getTimeOfLastTopChangeFlow(): StateFlow<Instant?>

    fun getRatingSectorIds(): List<Int>

    fun getPreferencesFlow(): StateFlow<UserPreferences>
}

internal class UserPreferencesRepositoryImpl(
    private val store: UserPreferencesStore,
) : UserPreferencesRepository {
    private val scope = AppScopes.create()
    /**
     * Collection starts at construction, and until the store first emits, readers see a cleared
     * default: ids 0, an empty token, false and empty lists.
     */
    private val preferencesFlow: StateFlow<UserPreferences> =
        store.data.stateIn(
            scope = scope,
            started = SharingStarted.Eagerly,
            initialValue = UserPreferences.getDefaultInstance().toBuilder().clear().build(),
        )

    /**
     * Set at once by setToken and again by the collector in init whenever the store emits.
     */
    private var token: String? = null
    private var loggedUserId: Int? = null

    /**
     * Turning the list into a set drops duplicates and order, and distinctUntilChanged stops a
     * re-emission when only other fields change.
     */
    private val favoriteRouteIdsFlow: StateFlow<Set<Int>> =
        preferencesFlow
            .map { preferences -> preferences.favoriteRoutesList.toSet() }
            .distinctUntilChanged()
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = emptySet(),
            )
    private val guestChoiceFlow: StateFlow<Boolean> =
        preferencesFlow
            .map { it.userChoosedGuest }
            .distinctUntilChanged()
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = false,
            )
    /**
     * Unlike the flows around it this one is not shared, so each collector runs its own mapping
     * from the current preferences.
     */
    private val topFilterFlow: Flow<TopFilter> =
        preferencesFlow
            .map { preferences ->
                TopFilter(
                    minGrade = preferences.topFilterMinGrade,
                    maxGrade = preferences.topFilterMaxGrade,
                    hideFinishes = preferences.topFilterHideFinishes,
                    sort = preferences.topFilterSort.toTopFilterSort(),
                )
            }
            .distinctUntilChanged()

    /**
     * Initializers run in the order written, so this block must stay below preferencesFlow, which
     * getPreferencesFlow would otherwise return before it is set.
     */
    init {
        // Keeps token and user id cached for synchronous reads.
        scope.launch {
            getPreferencesFlow().collect { preferences ->
                token = preferences.token.takeIf { it.isNotEmpty() }
                // A stored id of 0 or below reads as null, matching setLoggedUserId(null), which
                // stores 0.
                loggedUserId = preferences.loggedUserId.takeIf { it > 0 }
            }
        }
    }

    /**
     * A stored 0 means never set and maps to null, and any positive value is read as epoch
     * milliseconds.
     */
    private val lastFinishTimeFlow: StateFlow<Instant?> =
        preferencesFlow
            .map { it.timeOfLastFinish.takeIf { value -> value > 0 }?.let { millis -> Instant.fromEpochMilliseconds(millis) } }
            .distinctUntilChanged()
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = null,
            )
    private val lastTopChangeTimeFlow: StateFlow<Instant?> =
        preferencesFlow
            .map { it.timeOfLastTopChange.takeIf { value -> value > 0 }?.let { millis -> Instant.fromEpochMilliseconds(millis) } }
            .distinctUntilChanged()
            .stateIn(
                scope = scope,
                started = SharingStarted.Eagerly,
                initialValue = null,
            )

    private fun getPreferences(): UserPreferences = getPreferencesFlow().value

    override fun update(
        block: (UserPreferences.Builder, UserPreferences) -> Unit,
    ) {
        // Returns before the write is applied, so a read right after may still see the old value.
        // Started here, so that writes are queued in the order they are asked for.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            // Because of UNDISPATCHED, the call starts on the caller's thread before update
            // returns.
            store.buildAndUpdate(block)
        }
    }

    override fun getLoggedUserId(): Int? = loggedUserId

    override fun getToken(): String? = token

    override fun setToken(token: String?) {
        // The field is set before the write is queued, so getToken returns the new value at once
        // instead of waiting for the store to emit.
        this.token = token
        update { builder, _ ->
            builder.setToken3(token ?: "")
        }
    }

    override fun setLoggedUserId(loggedUserId: Int?) {
        // As in setToken, the cache is updated first and null is stored as 0.
        this.loggedUserId = loggedUserId
        update { builder, _ ->
            builder.setLoggedUserId3(loggedUserId ?: 0)
        }
    }

    override fun getFavoriteRouteIdsFlow(): StateFlow<Set<Int>> = favoriteRouteIdsFlow

    /**
     * This scans the stored list directly rather than the set flow, and both give the same answer
     * for the current value.
     */
    override fun isFavoriteRoute(routeId: Int): Boolean =
        getPreferencesFlow().value.favoriteRoutesList.contains(routeId)

    override suspend fun addFavoriteRouteIfAbsent(routeId: Int) {
        // first() on a StateFlow returns its current value without waiting; this check skips the
        // write early, and the update checks the stored list again before adding.
        val current = getFavoriteRouteIdsFlow().first()
        if (current.contains(routeId)) {
            return
        }
        // This runs in the caller's coroutine rather than through update, so the call returns only
        // after buildAndUpdate does.
        store.buildAndUpdate { builder, preferences ->
            if (!preferences.favoriteRoutesList.contains(routeId)) {
                builder.addFavoriteRoutes3(routeId)
            }
        }
    }

    override suspend fun removeFavoriteRoute(routeId: Int) {
        // filterNot drops every copy of the id, and the list is rewritten even when the id was
        // absent.
        store.buildAndUpdate { builder, preferences ->
            val updated = preferences.favoriteRoutesList.filterNot { it == routeId }
            builder.clearFavoriteRoutes3()
            builder.addAllFavoriteRoutes3(updated)
        }
    }

    override fun getUserChoosedGuestFlow(): StateFlow<Boolean> = guestChoiceFlow

    override fun setUserChoosedGuest(value: Boolean) {
        update { builder, _ -> builder.setUserChoosedGuest3(value) }
    }

    override fun clear() {
        // This launches the same way as update, and builder.clear() resets every field, including
        // token and user id. The cached fields turn null only when the collector sees the cleared
        // data.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            store.buildAndUpdate { builder, _ ->
                builder.clear()
            }
        }
    }

    override fun getSelectedCountryId2(): Int? =
        getPreferencesFlow().value.selectedCountryId.takeIf { it > 0 }

    override fun getSelectedCityId2(): Int? =
        getPreferencesFlow().value.selectedCityId.takeIf { it > 0 }

    override fun getSelectedHallId2(): Int? =
        getPreferencesFlow().value.selectedHallId.takeIf { it > 0 }

    override fun getSelectedSectorId2(): Int? =
        getPreferencesFlow().value.selectedSectorId.takeIf { it > 0 }

    /**
     * Choosing a country resets city, hall and sector to 0, since each lower choice belongs to the
     * one above it.
     */
    override fun setSelectedCountryId(countryId: Int?) {
        update { builder, _ ->
            builder.setSelectedCountryId3(countryId ?: 0)
            builder.setSelectedCityId3(0)
            builder.setSelectedHallId3(0)
            builder.setSelectedSectorId3(0)
        }
    }

    /**
     * Choosing a city resets hall and sector but keeps the country.
     */
    override fun setSelectedCityId(cityId: Int?) {
        update { builder, _ ->
            builder.setSelectedCityId3(cityId ?: 0)
            builder.setSelectedHallId3(0)
            builder.setSelectedSectorId3(0)
        }
    }

    /**
     * Choosing a hall also empties the rating sector ids, which are stored per hall choice.
     */
    override fun setSelectedHallId(hallId: Int?) {
        update { builder, _ ->
            builder.setSelectedHallId3(hallId ?: 0)
            builder.setSelectedSectorId3(0)
            builder.clearRatingSectorIds3()
        }
    }

    /**
     * The sector is the lowest choice, so nothing else is reset.
     */
    override fun setSelectedSectorId(sectorId: Int?) {
        update { builder, _ ->
            builder.setSelectedSectorId3(sectorId ?: 0)
        }
    }

    /**
     * Each call builds a new cold flow that emits null while no hall is chosen.
     */
    override fun getSelectedHallIdFlow(): Flow<Int?> {
        return getPreferencesFlow()
            .map { preferences -> preferences.selectedHallId.takeIf { it > 0 } }
            .distinctUntilChanged()
    }

    override fun setRatingSectorIds(value: List<Int>) {
        update { builder, _ ->
            builder.clearRatingSectorIds3()
            // distinct keeps the first occurrence in order: [3, 1, 3] is stored as [3, 1].
            builder.addAllRatingSectorIds3(value.distinct())
        }
    }

    override fun setFilePickerRoot(uri: String?) {
        update { builder, _ ->
            builder.setTorleDexRoot3(uri ?: "")
        }
    }

    override fun getFilePickerRoot(): String = getPreferences().torleDexRoot

    override fun getTopFilterFlow(): Flow<TopFilter> = topFilterFlow

    /**
     * The raw stored grade is returned with no defaulting, so it reads 0 until set.
     */
    override fun getTopFilterMinGrade2(): Int = getPreferences().topFilterMinGrade

    override fun getTopFilterMaxGrade2(): Int = getPreferences().topFilterMaxGrade

    override fun setTopFilterMinGrade(value: Int) {
        update { builder, _ -> builder.setTopFilterMinGrade3(value) }
    }

    override fun setTopFilterMaxGrade(value: Int) {
        update { builder, _ -> builder.setTopFilterMaxGrade3(value) }
    }

    override fun setTopFilterSort(sort: TopFilterSort) {
        // The when has no else branch, so it must name every TopFilterSort value to compile.
        val proto = when (sort) {
            TopFilterSort.DATE_DESC -> app.UserPreferences.TopFilterSort2.DATE_DESC
            TopFilterSort.GRADE_ASC -> app.UserPreferences.TopFilterSort2.GRADE_ASC
            TopFilterSort.GRADE_DESC -> app.UserPreferences.TopFilterSort2.GRADE_DESC
            TopFilterSort.FINISHES_DESC -> app.UserPreferences.TopFilterSort2.FINISHES_DESC
            TopFilterSort.AUTHOR_ASC -> app.UserPreferences.TopFilterSort2.AUTHOR_ASC
        }
        update { builder, _ ->
            builder.setTopFilterSort3(proto)
        }
    }

    override fun getTimeOfLastFinishFlow(): StateFlow<Instant?> = lastFinishTimeFlow

    override fun markFinishTimeNow() {
        // The time is read when the block runs inside the write, not when this method returns.
        update { builder, _ ->
            builder.setTimeOfLastFinish3(Clock.System.now().toEpochMilliseconds())
        }
    }

    override fun markTopChangeTimeNow() {
        update { builder, _ ->
            builder.setTimeOfLastTopChange3(Clock.System.now().toEpochMilliseconds())
        }
    }

    override fun markSectorUpdated(sectorId: Int) {
        // The entry for this sector is replaced, and entries for other sectors are kept.
        update { builder, preferences ->
            builder.putTimesOfLastSectorUpdate(sectorId, Clock.System.now().toEpochMilliseconds())
        }
    }

    /**
     * Keys are sector ids and values are epoch milliseconds written by markSectorUpdated.
     */
    override fun getTimesOfLastSectorUpdateMap2(): Map<Int, Long> =
        getPreferences().timesOfLastSectorUpdateMap

    override fun getTimeOfLastTopChangeFlow(): StateFlow<Instant?> = lastTopChangeTimeFlow

    /**
     * The stored list is returned as it is, already free of duplicates when written through
     * setRatingSectorIds.
     */
    override fun getRatingSectorIds(): List<Int> = getPreferencesFlow().value.ratingSectorIdsList

    /**
     * Every call returns the same flow, whose value is the store's latest emission or the cleared
     * default.
     */
    override fun getPreferencesFlow(): StateFlow<UserPreferences> = preferencesFlow
}

/** The stored sort as the domain sort; a number this build does not know reads as the default, DATE_DESC. */
private fun UserPreferences.TopFilterSort2.toTopFilterSort(): TopFilterSort =
    when (this) {
        UserPreferences.TopFilterSort2.DATE_DESC -> TopFilterSort.DATE_DESC
        UserPreferences.TopFilterSort2.FINISHES_DESC -> TopFilterSort.FINISHES_DESC
        UserPreferences.TopFilterSort2.GRADE_ASC -> TopFilterSort.GRADE_ASC
        UserPreferences.TopFilterSort2.GRADE_DESC -> TopFilterSort.GRADE_DESC
        UserPreferences.TopFilterSort2.AUTHOR_ASC -> TopFilterSort.AUTHOR_ASC
        UserPreferences.TopFilterSort2.UNRECOGNIZED -> TopFilterSort.DATE_DESC
    }
