/*
 * Looks up a single top by id through the local database's top DAO, running the query on the IO
 * dispatcher.
 */
package app.data

import domain.RouteDataSource
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import models.entities.Top
import ru.welbezo.database.AppDatabase

class RouteRepository(
    private val db: AppDatabase
) : RouteDataSource {
    override suspend fun getRouteById(id: Int): Top?  = withContext(Dispatchers.IO) {
        db.topDao().fetchById(id)
    }
}
