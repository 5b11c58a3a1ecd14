package usecase

import network.models.v1.SharedUnifiedDto
import ru.welbezo.network.components.dto.UnifiedDto

/**
 * Stores a server answer in the local database; app.session.InsertUnifiedDtoUseCase is the
 * implementation.
 */
interface InsertUnifiedDtoUseCase {
    suspend fun execute(dto: SharedUnifiedDto)

    suspend fun insertDto(dto: UnifiedDto)
}
