package app.di.modules

import app.createsector.SectorEditViewModel
import app.hallinfo.HallInfoViewModel
import app.session.HallAdminAccessUseCase
import app.session.LoggedUserIsAdminOfHallUseCase
import app.session.SessionResetter
import app.data.WelbezoSyncRepository
import bririza.AddCityViewModel
import countries.CountryCodeSeeder
import countries.list.CountrySelectionViewModel
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module
import repository.CountriesRepository
import ru.welbezo.database.AppDatabase
import velrodex.ui.HallStatsUseCase
import velrodex.ui.HallViewModel
import velrodex.ui.PhotoDownloader

/**
 * The places screens' view models and services that no other module defines: the countries list
 * (with its country-code seeder and the countries repository), the add-city form and the
 * create-sector screen's factory, and the hall screen's photo-download helpers (their photos come
 * from the photo table).
 */
val placesModule = module {
    single<CountriesRepository> { WelbezoSyncRepository(get(), get(), get(), get()) }
    factory { CountryCodeSeeder(get(), get()) }
    viewModel { CountrySelectionViewModel(get(), get(), get(), get()) }
    // The add-city form reads its country id from the SavedStateHandle that Koin passes in.
    viewModel { AddCityViewModel(get(), get(), get(), get()) }
    // CreateSectorScreen builds its screen model through this factory with the hall and sector ids.
    factory<SectorEditViewModel.SectorEditViewModelFactory> {
        object : SectorEditViewModel.SectorEditViewModelFactory {
            override fun createViewModel(sectorId: Int, editedSectorId: Int?): SectorEditViewModel =
                SectorEditViewModel(sectorId, editedSectorId, get(), get())
        }
    }
    // The hall's photo-size estimate reaches the tops' repository, which reads sectors through this.
    factory { HallStatsUseCase(get(), get(), get(), get<AppDatabase>().photoDao()) }
    factory { PhotoDownloader(get(), get<AppDatabase>().photoDao()) }
    // The hall screen builds its screen model through this factory with the hall id.
    factory<HallViewModel.HallViewModelFactory> {
        object : HallViewModel.HallViewModelFactory {
            override fun create(hallId: Int): HallViewModel = HallViewModel(
                hallId, get(), get<AppDatabase>().sectorDao(), get(), get(), get(), get(), get(), get(),
                get(), get(), get(), get(), get(), get(),
            )
        }
    }
    // The hall info screen (description, administrator and moderators of the selected hall).
    viewModel { HallInfoViewModel(get(), get(), getOrNull()) }
    // The hall screen's "set as home hall" and its hall-moderator check.
    factory { SessionResetter(get(), get()) }
    factory { LoggedUserIsAdminOfHallUseCase(get(), get()) }
    factory { HallAdminAccessUseCase(get(), get(), get()) }
}
