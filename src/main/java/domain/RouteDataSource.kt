package domain

import models.entities.Top

/**
 * Stored tops by id; app.data.RouteRepository is the implementation.
 */
interface RouteDataSource {
    suspend fun getRouteById(id: Int): Top?
}
