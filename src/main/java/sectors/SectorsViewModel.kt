/*
 * Joins the selected hall's sectors with per-sector deleted-top counts into row states. A new list
 * is emitted each time either source emits. The mapping runs off the main thread.
 */
package sectors

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import preferences.UserPreferencesRepository
import ru.welbezo.database.AppDatabase

class SectorsViewModel(db: AppDatabase, userPreferencesRepository: UserPreferencesRepository) : ViewModel() {

    /**
     * Throws if no hall is selected when the view model is created.
     */
    private val listId = userPreferencesRepository.getSelectedHallId2()!!

    val rowsFlow = combine (
            db.sectorDao().observeSectorsByHall(listId),
            db.topDao().countDeletedTopsPerSector(listId)
    ) { sectors, deletedTopsCounts ->
        sectors
                .map {
                    SectorsFragment.RowState(
                            sector = it,
                            deletedTopsCount = deletedTopsCounts[it.id] ?: 0
                    )
                }
    }.flowOn(Dispatchers.Default)
}
