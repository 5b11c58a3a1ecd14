/*
 * Builds view models by resolving them from a dependency scope instead of calling a constructor.
 * Each create call wraps the parameter producer and the creation extras in one holder, then passes
 * that holder to scope.get.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import app.di.params.DefinitionParameters
import app.di.params.ExtrasHolder
import app.di.scope.Scope
import app.named.Qualifier
import kotlin.reflect.KClass

class ScopedViewModelFactory(
    private val kClass: KClass<*>,
    private val scope: Scope,
    private val qualifier: Qualifier?,
    private val parametersProducer: (() -> DefinitionParameters)?,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // One holder is built per request and handed out by the parameters lambda
        val parameters = ExtrasHolder(parametersProducer, extras)
        // modelClass is ignored; the type comes from kClass, and the erased cast to T goes
        // unchecked here.
        return scope.get<ViewModel>(kClass, qualifier) { parameters } as T
    }
}
