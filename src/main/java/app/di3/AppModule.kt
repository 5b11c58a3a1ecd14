/*
 * Registers how the app's shared services, repositories, use cases and view models are built and
 * looked up by class, then joins four more modules that the builders here depend on. createModule
 * hands defineModule to cr.b_2.b. defineModule pairs each class with a builder object: the first
 * six entries are wrapped by tq.f_2 with the Singleton kind, and the rest by tq.a_2 with the
 * Factory kind. Each builder's create asks the scope it receives for its constructor arguments by
 * class and casts each answer, so builders are linked through the scope rather than by calling one
 * another. No builder reads its params argument, so per-screen values such as the Uri, the Int id
 * and the two Arg types are also looked up by class.
 */
package app.di3

import addcountry.AddCountryViewModel
import app.avatar.AvatarEditViewModel
import app.clipboard.ClipboardService
import app.core.state.BadResponseHandler
import app.core.state.NotificationBus
import app.core.state.NotificationViewModel
import app.dateformat.DateFormats
import app.dates.DateFormatProvider
import ps.WebLinks as DeepLinks
import usecase.InsertUnifiedDtoUseCase
import app.emailcode.ui.EmailCodeViewModel
import coil3.Uri
import app.session.LogoutUseCase
import app.network.ApiService
import app.network.createNetworkModule
import app.serialization.SerializersModuleFactory
import app.sync.ImageBitmapLoader as GetImageBitmapUseCase
import app.sync.PageSyncer
import app.sync2.AddFinishUseCase as CountrySync
import app.sync2.DtoSyncHandler
import app.sync2.DeleteEstimatedGradeUseCase as FavoriteSync
import app.sync2.GetTopByIdFlowUseCase as GradeSync
import app.sync2.CreateCommentUseCase as HallSync
import app.sync2.DeleteCommentUseCase as RouteSync
import app.sync2.DeleteTopUseCase as SectorSync
import app.sync2.LoadTopIfNeededUseCase as SyncState
import app.sync2.ToggleFavoriteUseCase as TopSync
import app.sync2.DeleteFinishUseCase as UserSync
import app.toast.ToastService
import app.usecase.GetSuggestedCountryCodesUseCase
import app.usecase.LoadItemsUseCase
import app.usecase.SyncItemsUseCase
import app.vibration.VibratorService
import auth.AuthRepository
import auth.register.EmailLoginViewModel as EmailEntryViewModel
import climb.grades.GradeTable
import feedback.ClipboardFeedback
import feedback.LoadLoggedUserUseCase
import feedback.SetAuthTokenUseCase
import telemetry.AnalyticsTracker
import quanolor.ui.TopDetailViewModel

/**
 * Returns the object built by cr.b_2.b. defineModule is the only step in the block and receives
 * the block's receiver as its module, so every registration below is made on that one object.
 */
fun createModule(): vq.a_2 {
    return cr.b_2.b {
        defineModule(this)
    }
}

/**
 * Every entry follows the same steps: make the builder, wrap it with rq.b_2 together with the
 * class it answers for, a kind and two fixed values, pass the wrapper to module.g, then pass it to
 * rq.e_2. Only Singleton-kind entries also go to module.j, and only when module.e() is true. To
 * add a class, change the class literal, the builder, and the wrapper/kind pair (tq.f_2 with
 * singleton, or tq.a_2 with factoryKind) together.
 */
private fun defineModule(module: vq.a_2) {
    // A plain lambda is the builder for vo.c_2. The Function2 classes at the end of the file fill
    // the same slot of rq.b_2 because they take the same two argument types.
    val jsonDefinition = { scope: ar.a_2, params: xq.a_2 -> createJson(scope, params) }
    val qualifiers = zq.c_2.e
    // singleton and factoryKind are the only two kinds used. In every entry here the kind given to
    // rq.b_2 matches the wrapper around it.
    val singleton = rq.d_2.Singleton
    val jsonFactory = tq.f_2(
        rq.b_2(qualifiers.a(), vo.c_2::class, null, jsonDefinition, singleton, ik.v_2.n())
    )
    module.g(jsonFactory)
    if (module.e()) {
        module.j(jsonFactory)
    }
    // Unlike the entries after it, this result of rq.e_2 is not passed on to wq.a_2.a.
    rq.e_2(module, jsonFactory)

    // The builder class names do not describe what they produce. SingleStateHolder builds
    // DateFormats, SingleRegistry builds NotificationBus, SingleCounter builds GradeTable,
    // SingleSource builds ClipboardService and SingleSink builds ToastService, so identify each by
    // its type argument.
    val dateFormatsDefinition = SingleStateHolder()
    val dateFormatsFactory = tq.f_2(
        rq.b_2(qualifiers.a(), DateFormats::class, null, dateFormatsDefinition, singleton, ik.v_2.n())
    )
    module.g(dateFormatsFactory)
    if (module.e()) {
        module.j(dateFormatsFactory)
    }
    wq.a_2.a(rq.e_2(module, dateFormatsFactory), null)

    // Two builders below ask for NotificationBus: NotificationViewModelDefinition and
    // BadResponseHandlerDefinition.
    val notificationBusDefinition = SingleRegistry()
    val notificationBusFactory = tq.f_2(
        rq.b_2(qualifiers.a(), NotificationBus::class, null, notificationBusDefinition, singleton, ik.v_2.n())
    )
    module.g(notificationBusFactory)
    if (module.e()) {
        module.j(notificationBusFactory)
    }
    wq.a_2.a(rq.e_2(module, notificationBusFactory), null)

    // In this file, GradeTable is requested only by the TopDetailViewModel builder.
    val gradeTableDefinition = SingleCounter()
    val gradeTableFactory = tq.f_2(
        rq.b_2(qualifiers.a(), GradeTable::class, null, gradeTableDefinition, singleton, ik.v_2.n())
    )
    module.g(gradeTableFactory)
    if (module.e()) {
        module.j(gradeTableFactory)
    }
    wq.a_2.a(rq.e_2(module, gradeTableFactory), null)

    // ClipboardService and the ToastService entry after it are both requested by
    // ClipboardFeedbackDefinition.
    val clipboardServiceDefinition = SingleSource()
    val clipboardServiceFactory = tq.f_2(
        rq.b_2(qualifiers.a(), ClipboardService::class, null, clipboardServiceDefinition, singleton, ik.v_2.n())
    )
    module.g(clipboardServiceFactory)
    if (module.e()) {
        module.j(clipboardServiceFactory)
    }
    wq.a_2.a(rq.e_2(module, clipboardServiceFactory), null)

    val toastServiceDefinition = SingleSink()
    val toastServiceFactory = tq.f_2(
        rq.b_2(qualifiers.a(), ToastService::class, null, toastServiceDefinition, singleton, ik.v_2.n())
    )
    module.g(toastServiceFactory)
    if (module.e()) {
        module.j(toastServiceFactory)
    }
    wq.a_2.a(rq.e_2(module, toastServiceFactory), null)

    // From here on, each entry is wrapped by tq.a_2 with factoryKind and skips the
    // module.e()/module.j step that the Singleton entries take.
    val pageSyncerDefinition = PageSyncerDefinition()
    val factoryKind = rq.d_2.Factory
    val pageSyncerFactory = tq.a_2(
        rq.b_2(qualifiers.a(), PageSyncer::class, null, pageSyncerDefinition, factoryKind, ik.v_2.n())
    )
    module.g(pageSyncerFactory)
    wq.a_2.a(rq.e_2(module, pageSyncerFactory), null)

    val clipboardFeedbackDefinition = ClipboardFeedbackDefinition()
    val clipboardFeedbackFactory = tq.a_2(
        rq.b_2(qualifiers.a(), ClipboardFeedback::class, null, clipboardFeedbackDefinition, factoryKind, ik.v_2.n())
    )
    module.g(clipboardFeedbackFactory)
    wq.a_2.a(rq.e_2(module, clipboardFeedbackFactory), null)

    val avatarEditDefinition = AvatarEditViewModelDefinition()
    val avatarEditFactory = tq.a_2(
        rq.b_2(qualifiers.a(), AvatarEditViewModel::class, null, avatarEditDefinition, factoryKind, ik.v_2.n())
    )
    module.g(avatarEditFactory)
    wq.a_2.a(rq.e_2(module, avatarEditFactory), null)

    val notificationViewModelDefinition = NotificationViewModelDefinition()
    val notificationViewModelFactory = tq.a_2(
        rq.b_2(qualifiers.a(), NotificationViewModel::class, null, notificationViewModelDefinition, factoryKind, ik.v_2.n())
    )
    module.g(notificationViewModelFactory)
    wq.a_2.a(rq.e_2(module, notificationViewModelFactory), null)

    // BadResponseHandler is the most shared entry. Six builders ask for it: PageSyncer,
    // DtoSyncHandler, LoadItemsUseCase, SyncItemsUseCase and both email view models.
    val badResponseHandlerDefinition = BadResponseHandlerDefinition()
    val badResponseHandlerFactory = tq.a_2(
        rq.b_2(qualifiers.a(), BadResponseHandler::class, null, badResponseHandlerDefinition, factoryKind, ik.v_2.n())
    )
    module.g(badResponseHandlerFactory)
    wq.a_2.a(rq.e_2(module, badResponseHandlerFactory), null)

    val dateFormatProviderDefinition = DateFormatProviderDefinition()
    val dateFormatProviderFactory = tq.a_2(
        rq.b_2(qualifiers.a(), DateFormatProvider::class, null, dateFormatProviderDefinition, factoryKind, ik.v_2.n())
    )
    module.g(dateFormatProviderFactory)
    wq.a_2.a(rq.e_2(module, dateFormatProviderFactory), null)

    val dtoSyncHandlerDefinition = DtoSyncHandlerDefinition()
    val dtoSyncHandlerFactory = tq.a_2(
        rq.b_2(qualifiers.a(), DtoSyncHandler::class, null, dtoSyncHandlerDefinition, factoryKind, ik.v_2.n())
    )
    module.g(dtoSyncHandlerFactory)
    wq.a_2.a(rq.e_2(module, dtoSyncHandlerFactory), null)

    val loadItemsDefinition = LoadItemsUseCaseDefinition()
    val loadItemsFactory = tq.a_2(
        rq.b_2(qualifiers.a(), LoadItemsUseCase::class, null, loadItemsDefinition, factoryKind, ik.v_2.n())
    )
    module.g(loadItemsFactory)
    wq.a_2.a(rq.e_2(module, loadItemsFactory), null)

    val syncItemsDefinition = SyncItemsUseCaseDefinition()
    val syncItemsFactory = tq.a_2(
        rq.b_2(qualifiers.a(), SyncItemsUseCase::class, null, syncItemsDefinition, factoryKind, ik.v_2.n())
    )
    module.g(syncItemsFactory)
    wq.a_2.a(rq.e_2(module, syncItemsFactory), null)

    // AuthRepository is requested by both the EmailEntryViewModel and EmailCodeViewModel builders.
    val authRepositoryDefinition = AuthRepositoryDefinition()
    val authRepositoryFactory = tq.a_2(
        rq.b_2(qualifiers.a(), AuthRepository::class, null, authRepositoryDefinition, factoryKind, ik.v_2.n())
    )
    module.g(authRepositoryFactory)
    wq.a_2.a(rq.e_2(module, authRepositoryFactory), null)

    val addCountryDefinition = AddCountryViewModelDefinition()
    val addCountryFactory = tq.a_2(
        rq.b_2(qualifiers.a(), AddCountryViewModel::class, null, addCountryDefinition, factoryKind, ik.v_2.n())
    )
    module.g(addCountryFactory)
    wq.a_2.a(rq.e_2(module, addCountryFactory), null)

    // The TopDetailViewModel builder makes fifteen lookups, the most of any builder in this file.
    val topDetailDefinition = TopDetailViewModelDefinition()
    val topDetailFactory = tq.a_2(
        rq.b_2(qualifiers.a(), TopDetailViewModel::class, null, topDetailDefinition, factoryKind, ik.v_2.n())
    )
    module.g(topDetailFactory)
    wq.a_2.a(rq.e_2(module, topDetailFactory), null)

    val emailEntryDefinition = EmailEntryViewModelDefinition()
    val emailEntryFactory = tq.a_2(
        rq.b_2(qualifiers.a(), EmailEntryViewModel::class, null, emailEntryDefinition, factoryKind, ik.v_2.n())
    )
    module.g(emailEntryFactory)
    wq.a_2.a(rq.e_2(module, emailEntryFactory), null)

    val emailCodeDefinition = EmailCodeViewModelDefinition()
    val emailCodeFactory = tq.a_2(
        rq.b_2(qualifiers.a(), EmailCodeViewModel::class, null, emailCodeDefinition, factoryKind, ik.v_2.n())
    )
    module.g(emailCodeFactory)
    wq.a_2.a(rq.e_2(module, emailCodeFactory), null)

    // Several types resolved below are not defined in this function, including ApiService,
    // VibratorService, InsertUnifiedDtoUseCase, LogoutUseCase, Uri and the sync
    // types. They have to be resolvable from the scope when the matching create runs.
    module.f(
        telemetry.createModule(),
        ServiceModule.createModule(),
        createNetworkModule(),
        app.di.modules.appModule()
    )
}

/**
 * Builds the vo.c_2 value without reading scope or params, so it depends on no other entry
 * registered here.
 */
private fun createJson(scope: ar.a_2, params: xq.a_2): vo.c_2 {
    return vo.w_2.b {
        // g(true) is applied to the builder's receiver before the serializers module is attached.
        g(true)

        // serializers module built from the app's own serializers
        val builder = xo.f_2()
        // f is called on the builder only after g has received the module, and j receives f's
        // result, not the builder itself.
        builder.g(SerializersModuleFactory.createSerializersModule())
        j(builder.f())
    }
}

/**
 * Builder for DateFormats. It has no dependencies: create ignores both arguments and calls the
 * no-argument constructor.
 */
class SingleStateHolder : Function2<ar.a_2, xq.a_2, DateFormats> {
    fun create(scope: ar.a_2, params: xq.a_2): DateFormats {
        return DateFormats()
    }

    /**
     * invoke is the Function2 entry point. It forwards both arguments unchanged to create, so
     * create holds all the logic and can also be called directly. Every builder below repeats this
     * pattern.
     */
    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): DateFormats {
        return create(p1, p2)
    }
}


/**
 * Builder for NotificationBus. It has no lookups and uses the no-argument constructor.
 */
class SingleRegistry : Function2<ar.a_2, xq.a_2, NotificationBus> {
    fun create(scope: ar.a_2, params: xq.a_2): NotificationBus {
        return NotificationBus()
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): NotificationBus {
        return create(p1, p2)
    }
}


/**
 * Builder for GradeTable. It has no lookups and uses the no-argument constructor.
 */
class SingleCounter : Function2<ar.a_2, xq.a_2, GradeTable> {
    fun create(scope: ar.a_2, params: xq.a_2): GradeTable {
        return GradeTable()
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): GradeTable {
        return create(p1, p2)
    }
}


/**
 * Builder for ClipboardService. It has no lookups and uses the no-argument constructor.
 */
class SingleSource : Function2<ar.a_2, xq.a_2, ClipboardService> {
    fun create(scope: ar.a_2, params: xq.a_2): ClipboardService {
        return ClipboardService()
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): ClipboardService {
        return create(p1, p2)
    }
}


/**
 * Builder for ToastService. It has no lookups and uses the no-argument constructor.
 */
class SingleSink : Function2<ar.a_2, xq.a_2, ToastService> {
    fun create(scope: ar.a_2, params: xq.a_2): ToastService {
        return ToastService()
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): ToastService {
        return create(p1, p2)
    }
}


/**
 * Looks up three types in the order BadResponseHandler, InsertUnifiedDtoUseCase, ApiService,
 * matching PageSyncer's positional parameters. SyncItemsUseCase and DtoSyncHandler take the same
 * three types in other orders, so lines copied between these builders must follow each
 * constructor's order.
 */
class PageSyncerDefinition : Function2<ar.a_2, xq.a_2, PageSyncer> {
    fun create(scope: ar.a_2, params: xq.a_2): PageSyncer {
        // If the scope answers null or an object of another class, this cast throws, so the
        // failure happens while PageSyncer is being built rather than later.
        val badResponseHandler = scope.c(BadResponseHandler::class, null, null) as BadResponseHandler
        val insertUnifiedDto = scope.c(InsertUnifiedDtoUseCase::class, null, null) as InsertUnifiedDtoUseCase
        val apiService = scope.c(ApiService::class, null, null) as ApiService
        return PageSyncer(badResponseHandler, insertUnifiedDto, apiService)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): PageSyncer {
        return create(p1, p2)
    }
}


/**
 * Combines the ClipboardService and ToastService entries registered above with VibratorService,
 * which has no entry in defineModule.
 */
class ClipboardFeedbackDefinition : Function2<ar.a_2, xq.a_2, ClipboardFeedback> {
    fun create(scope: ar.a_2, params: xq.a_2): ClipboardFeedback {
        val clipboardService = scope.c(ClipboardService::class, null, null) as ClipboardService
        val toastService = scope.c(ToastService::class, null, null) as ToastService
        val vibratorService = scope.c(VibratorService::class, null, null) as VibratorService
        return ClipboardFeedback(clipboardService, toastService, vibratorService)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): ClipboardFeedback {
        return create(p1, p2)
    }
}


/**
 * Through its PageSyncer lookup, this builder depends on PageSyncerDefinition. That builder asks
 * for BadResponseHandler, whose builder in turn asks for NotificationBus and LogoutUseCase.
 */
class AvatarEditViewModelDefinition : Function2<ar.a_2, xq.a_2, AvatarEditViewModel> {
    fun create(scope: ar.a_2, params: xq.a_2): AvatarEditViewModel {
        // The Uri is taken from the scope like any other dependency. It is not
        // registered in this function.
        val uri = scope.c(Uri::class, null, null) as Uri
        // GetImageBitmapUseCase is the import alias of app.sync.ImageBitmapLoader, so
        // ImageBitmapLoader is the class looked up.
        val getImageBitmap = scope.c(GetImageBitmapUseCase::class, null, null) as GetImageBitmapUseCase
        val vibratorService = scope.c(VibratorService::class, null, null) as VibratorService
        val pageSyncer = scope.c(PageSyncer::class, null, null) as PageSyncer
        return AvatarEditViewModel(uri, getImageBitmap, vibratorService, pageSyncer)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): AvatarEditViewModel {
        return create(p1, p2)
    }
}


/**
 * Asks for the same NotificationBus class as BadResponseHandlerDefinition, and passes it as the
 * only constructor argument.
 */
class NotificationViewModelDefinition : Function2<ar.a_2, xq.a_2, NotificationViewModel> {
    fun create(scope: ar.a_2, params: xq.a_2): NotificationViewModel {
        val notificationBus = scope.c(NotificationBus::class, null, null) as NotificationBus
        return NotificationViewModel(notificationBus)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): NotificationViewModel {
        return create(p1, p2)
    }
}


/**
 * Pairs the NotificationBus entry registered above with LogoutUseCase, which has no entry in
 * defineModule.
 */
class BadResponseHandlerDefinition : Function2<ar.a_2, xq.a_2, BadResponseHandler> {
    fun create(scope: ar.a_2, params: xq.a_2): BadResponseHandler {
        val notificationBus = scope.c(NotificationBus::class, null, null) as NotificationBus
        val logoutUseCase = scope.c(LogoutUseCase::class, null, null) as LogoutUseCase
        return BadResponseHandler(notificationBus, logoutUseCase)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): BadResponseHandler {
        return create(p1, p2)
    }
}


/**
 * Passes the DateFormats entry, registered near the top of defineModule, to DateFormatProvider's
 * constructor.
 */
class DateFormatProviderDefinition : Function2<ar.a_2, xq.a_2, DateFormatProvider> {
    fun create(scope: ar.a_2, params: xq.a_2): DateFormatProvider {
        val dateFormats = scope.c(DateFormats::class, null, null) as DateFormats
        return DateFormatProvider(dateFormats)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): DateFormatProvider {
        return create(p1, p2)
    }
}


/**
 * Same three types as PageSyncerDefinition, but looked up and passed in the order ApiService,
 * InsertUnifiedDtoUseCase, BadResponseHandler.
 */
class DtoSyncHandlerDefinition : Function2<ar.a_2, xq.a_2, DtoSyncHandler> {
    fun create(scope: ar.a_2, params: xq.a_2): DtoSyncHandler {
        val apiService = scope.c(ApiService::class, null, null) as ApiService
        val insertUnifiedDto = scope.c(InsertUnifiedDtoUseCase::class, null, null) as InsertUnifiedDtoUseCase
        val badResponseHandler = scope.c(BadResponseHandler::class, null, null) as BadResponseHandler
        return DtoSyncHandler(apiService, insertUnifiedDto, badResponseHandler)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): DtoSyncHandler {
        return create(p1, p2)
    }
}


/**
 * Takes two arguments, ApiService then BadResponseHandler. AddCountryViewModelDefinition asks for
 * the result.
 */
class LoadItemsUseCaseDefinition : Function2<ar.a_2, xq.a_2, LoadItemsUseCase> {
    fun create(scope: ar.a_2, params: xq.a_2): LoadItemsUseCase {
        val apiService = scope.c(ApiService::class, null, null) as ApiService
        val badResponseHandler = scope.c(BadResponseHandler::class, null, null) as BadResponseHandler
        return LoadItemsUseCase(apiService, badResponseHandler)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): LoadItemsUseCase {
        return create(p1, p2)
    }
}


/**
 * Takes the order ApiService, BadResponseHandler, InsertUnifiedDtoUseCase, which is a third
 * ordering of the types that PageSyncer and DtoSyncHandler also use.
 */
class SyncItemsUseCaseDefinition : Function2<ar.a_2, xq.a_2, SyncItemsUseCase> {
    fun create(scope: ar.a_2, params: xq.a_2): SyncItemsUseCase {
        val apiService = scope.c(ApiService::class, null, null) as ApiService
        val badResponseHandler = scope.c(BadResponseHandler::class, null, null) as BadResponseHandler
        val insertUnifiedDto = scope.c(InsertUnifiedDtoUseCase::class, null, null) as InsertUnifiedDtoUseCase
        return SyncItemsUseCase(apiService, badResponseHandler, insertUnifiedDto)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): SyncItemsUseCase {
        return create(p1, p2)
    }
}


/**
 * Of its four lookups, only ApiService and InsertUnifiedDtoUseCase also appear in other builders.
 * SetAuthTokenUseCase and LoadLoggedUserUseCase are imported from the feedback package and have no
 * entry here.
 */
class AuthRepositoryDefinition : Function2<ar.a_2, xq.a_2, AuthRepository> {
    fun create(scope: ar.a_2, params: xq.a_2): AuthRepository {
        val apiService = scope.c(ApiService::class, null, null) as ApiService
        val setAuthToken = scope.c(SetAuthTokenUseCase::class, null, null) as SetAuthTokenUseCase
        val loadLoggedUser = scope.c(LoadLoggedUserUseCase::class, null, null) as LoadLoggedUserUseCase
        val insertUnifiedDto = scope.c(InsertUnifiedDtoUseCase::class, null, null) as InsertUnifiedDtoUseCase
        return AuthRepository(apiService, setAuthToken, loadLoggedUser, insertUnifiedDto)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): AuthRepository {
        return create(p1, p2)
    }
}


/**
 * LoadItemsUseCase and SyncItemsUseCase are both registered above, and each of their builders asks
 * for ApiService and BadResponseHandler again. GetSuggestedCountryCodesUseCase and VibratorService
 * have no entry in defineModule.
 */
class AddCountryViewModelDefinition : Function2<ar.a_2, xq.a_2, AddCountryViewModel> {
    fun create(scope: ar.a_2, params: xq.a_2): AddCountryViewModel {
        val loadItems = scope.c(LoadItemsUseCase::class, null, null) as LoadItemsUseCase
        val syncItems = scope.c(SyncItemsUseCase::class, null, null) as SyncItemsUseCase
        val getSuggestedCountryCodes =
            scope.c(GetSuggestedCountryCodesUseCase::class, null, null) as GetSuggestedCountryCodesUseCase
        val vibratorService = scope.c(VibratorService::class, null, null) as VibratorService
        return AddCountryViewModel(loadItems, syncItems, getSuggestedCountryCodes, vibratorService)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): AddCountryViewModel {
        return create(p1, p2)
    }
}


class TopDetailViewModelDefinition : Function2<ar.a_2, xq.a_2, TopDetailViewModel> {
    fun create(scope: ar.a_2, params: xq.a_2): TopDetailViewModel {
        // The id is whatever the scope returns for Int::class; params is not consulted. A null
        // answer makes the cast throw before any other lookup runs.
        val id = scope.c(Int::class, null, null) as Int
        val analyticsTracker = scope.c(AnalyticsTracker::class, null, null) as AnalyticsTracker
        val vibratorService = scope.c(VibratorService::class, null, null) as VibratorService
        // DeepLinks is the import alias of ps.WebLinks.
        val deepLinks = scope.c(DeepLinks::class, null, null) as DeepLinks
        // GradeSync, SectorSync, TopSync, HallSync, RouteSync, CountrySync, UserSync, FavoriteSync
        // and SyncState are import aliases. Each lookup uses the app.sync2 class named in its
        // import line, so GradeSync resolves GetTopByIdFlowUseCase and SyncState resolves
        // LoadTopIfNeededUseCase.
        val gradeSync = scope.c(GradeSync::class, null, null) as GradeSync
        val sectorSync = scope.c(SectorSync::class, null, null) as SectorSync
        val topSync = scope.c(TopSync::class, null, null) as TopSync
        val hallSync = scope.c(HallSync::class, null, null) as HallSync
        val routeSync = scope.c(RouteSync::class, null, null) as RouteSync
        val countrySync = scope.c(CountrySync::class, null, null) as CountrySync
        val userSync = scope.c(UserSync::class, null, null) as UserSync
        val dtoSyncHandler = scope.c(DtoSyncHandler::class, null, null) as DtoSyncHandler
        val favoriteSync = scope.c(FavoriteSync::class, null, null) as FavoriteSync
        val syncState = scope.c(SyncState::class, null, null) as SyncState
        val gradeTable = scope.c(GradeTable::class, null, null) as GradeTable
        // All fifteen values are passed by position. Because the alias names differ from the real
        // classes, check any reordering against the import lines and TopDetailViewModel's
        // parameter list.
        return TopDetailViewModel(
            id, analyticsTracker, vibratorService, deepLinks, gradeSync, sectorSync, topSync,
            hallSync, routeSync, countrySync, userSync, dtoSyncHandler, favoriteSync, syncState, gradeTable
        )
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): TopDetailViewModel {
        return create(p1, p2)
    }
}


/**
 * EmailEntryViewModel is the import alias of auth.register.EmailLoginViewModel. Its nested
 * ScenarioArg is looked up from the scope like any other dependency.
 */
class EmailEntryViewModelDefinition : Function2<ar.a_2, xq.a_2, EmailEntryViewModel> {
    fun create(scope: ar.a_2, params: xq.a_2): EmailEntryViewModel {
        // A null or mismatched ScenarioArg answer makes this cast throw before AuthRepository is
        // looked up.
        val scenarioArg = scope.c(EmailEntryViewModel.ScenarioArg::class, null, null) as EmailEntryViewModel.ScenarioArg
        val authRepository = scope.c(AuthRepository::class, null, null) as AuthRepository
        val badResponseHandler = scope.c(BadResponseHandler::class, null, null) as BadResponseHandler
        return EmailEntryViewModel(scenarioArg, authRepository, badResponseHandler)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): EmailEntryViewModel {
        return create(p1, p2)
    }
}


/**
 * Same shape as EmailEntryViewModelDefinition: a nested Arg from the scope, then AuthRepository
 * and BadResponseHandler, passed in that order.
 */
class EmailCodeViewModelDefinition : Function2<ar.a_2, xq.a_2, EmailCodeViewModel> {
    fun create(scope: ar.a_2, params: xq.a_2): EmailCodeViewModel {
        val arg = scope.c(EmailCodeViewModel.Arg::class, null, null) as EmailCodeViewModel.Arg
        val authRepository = scope.c(AuthRepository::class, null, null) as AuthRepository
        val badResponseHandler = scope.c(BadResponseHandler::class, null, null) as BadResponseHandler
        return EmailCodeViewModel(arg, authRepository, badResponseHandler)
    }

    override fun invoke(
        p1: ar.a_2,
        p2: xq.a_2
    ): EmailCodeViewModel {
        return create(p1, p2)
    }
}
