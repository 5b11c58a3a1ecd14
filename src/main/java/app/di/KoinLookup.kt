/*
 * Resolves individual services from an AppGraph by class. Every function follows one pattern: read
 * koin.jobTracker.registry and call get with the requested class and null for both remaining
 * arguments, returning the result typed as that class. The functions share no state and can be
 * called in any order; what happens when a class has no registration depends on that registry's
 * get.
 */
package app.di

import app.graph.AppGraph
import app.network.ApiService
import app.network.ErrorMapper
import app.network.ErrorResponseHandler
import feedback.ClipboardFeedback
import app.dateformat.DateFormats
import app.deeplink.AppLinks
import app.deeplink.DeepLinkRouter
import telemetry.ErrorReporter
import app.usecase.GetSuggestedCountryCodesUseCase
import climb.grades.GradeTable
import app.service.AppService
import app.core.state.BadResponseHandler
import app.core.state.NotificationBus

object KoinLookup {

    /**
     * The same registry path is repeated in each function, so changing how AppGraph exposes
     * registry means updating every lookup here.
     */
    fun deepLinkRouter(koin: AppGraph): DeepLinkRouter {
        return koin.jobTracker.registry.get(DeepLinkRouter::class, null, null)
    }

    fun appLinks(koin: AppGraph): AppLinks {
        return koin.jobTracker.registry.get(AppLinks::class, null, null)
    }

    fun clipboardFeedback(koin: AppGraph): ClipboardFeedback {
        return koin.jobTracker.registry.get(ClipboardFeedback::class, null, null)
    }

    fun getSuggestedCountryCodesUseCase(koin: AppGraph): GetSuggestedCountryCodesUseCase {
        return koin.jobTracker.registry.get(GetSuggestedCountryCodesUseCase::class, null, null)
    }

    fun errorReporter(koin: AppGraph): ErrorReporter {
        return koin.jobTracker.registry.get(ErrorReporter::class, null, null)
    }

    fun appService(koin: AppGraph): AppService {
        return koin.jobTracker.registry.get(AppService::class, null, null)
    }

    fun apiService(koin: AppGraph): ApiService {
        return koin.jobTracker.registry.get(ApiService::class, null, null)
    }

    fun errorMapper(koin: AppGraph): ErrorMapper {
        return koin.jobTracker.registry.get(ErrorMapper::class, null, null)
    }

    fun errorResponseHandler(koin: AppGraph): ErrorResponseHandler {
        return koin.jobTracker.registry.get(ErrorResponseHandler::class, null, null)
    }

    fun dateFormats(koin: AppGraph): DateFormats {
        return koin.jobTracker.registry.get(DateFormats::class, null, null)
    }

    fun badResponseHandler(koin: AppGraph): BadResponseHandler {
        return koin.jobTracker.registry.get(BadResponseHandler::class, null, null)
    }

    fun notificationBus(koin: AppGraph): NotificationBus {
        return koin.jobTracker.registry.get(NotificationBus::class, null, null)
    }

    fun gradeTable(koin: AppGraph): GradeTable {
        return koin.jobTracker.registry.get(GradeTable::class, null, null)
    }
}
