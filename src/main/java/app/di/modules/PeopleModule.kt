package app.di.modules

import addban.BanReasonViewModel
import app.climbs.UserClimbsViewModel
import app.data.UnifiedDtoSyncRepository
import app.moderation.HallUsersViewModel
import app.moderators.ModeratorViewModel
import app.timeline.EventTimelineLoader
import app.timeline.ItemStateMapper
import ban.BanViewModel
import domain.UnifiedDtoSyncSource
import feature.events.ui.EventGroupViewModel
import ixberen.UserInfoViewModel
import moderation.AddModeratorViewModel
import moderation2.ModerationCenterViewModel
import app.session.IsLocalUserAdminUseCase
import org.koin.core.module.dsl.factoryOf
import org.koin.core.module.dsl.singleOf
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.bind
import org.koin.dsl.module
import rankings.ui.RatingsViewModel

/**
 * The people screens' view models and the services behind them that no other module defines:
 * ratings, the events feed, a user's finishes, the moderation centre, moderators, bans and a
 * user's info in a hall. The view models that read "hallId"/"userId" get them from the
 * SavedStateHandle of the fragment that hosts the screen (its arguments).
 */
val peopleModule = module {
    // One interactor for the app: the tab bar asks it to scroll the tab that is reselected, and
    // the ratings and events screens listen to it.

    factoryOf(::UnifiedDtoSyncRepository) bind UnifiedDtoSyncSource::class
    factoryOf(::EventTimelineLoader)
    factoryOf(::ItemStateMapper)
    // Stored sectors by id (the tops stack's hall screen, on the way to any tab once a hall is chosen).
    // The hall screen asks it whether the user may moderate a hall they are no moderator of.
    factoryOf(::IsLocalUserAdminUseCase)

    viewModelOf(::RatingsViewModel)
    viewModelOf(::EventGroupViewModel)
    viewModelOf(::UserClimbsViewModel)
    viewModelOf(::ModerationCenterViewModel)
    viewModelOf(::ModeratorViewModel)
    viewModelOf(::AddModeratorViewModel)
    viewModelOf(::BanViewModel)
    viewModelOf(::HallUsersViewModel)
    viewModelOf(::BanReasonViewModel)
    viewModelOf(::UserInfoViewModel)
}
