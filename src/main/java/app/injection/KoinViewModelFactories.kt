package app.injection

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.context.GlobalContext
import org.koin.viewmodel.factory.KoinViewModelFactory

/**
 * Default view model factory of the Hilt-style bases (InjectedActivity, InjectedFragment), in the
 * place of Hilt's DefaultViewModelFactories: a view model that the app's Koin graph defines is made
 * there, with the owner's SavedStateHandle at hand; any other goes to [delegate], the owner's own
 * default factory.
 */
@OptIn(KoinInternalApi::class)
internal class KoinViewModelFactories(private val delegate: ViewModelProvider.Factory) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val koin = GlobalContext.get()
        if (!isDefined(modelClass)) {
            return delegate.create(modelClass, extras)
        }
        return KoinViewModelFactory(modelClass.kotlin, koin.scopeRegistry.rootScope).create(modelClass.kotlin, extras)
    }

    private fun isDefined(modelClass: Class<*>): Boolean {
        val kClass = modelClass.kotlin
        return GlobalContext.get().instanceRegistry.instances.values.any {
            it.beanDefinition.primaryType == kClass || kClass in it.beanDefinition.secondaryTypes
        }
    }
}
