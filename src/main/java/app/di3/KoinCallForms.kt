package app.di3

import kotlin.reflect.KClass
import kotlinx.serialization.json.JsonBuilder
import kotlinx.serialization.modules.SerializersModule
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.instance.InstanceFactory
import org.koin.core.instance.SingleInstanceFactory
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

// Member call forms of the served Koin and Json builder used by AppModule.kt (see the packages
// ar, cr, ik, rq, tq, vo, vq, wq, xo, xq and zq).

/** Module.indexPrimaryType. */
@OptIn(KoinInternalApi::class)
internal fun Module.g(instanceFactory: InstanceFactory<*>) = indexPrimaryType(instanceFactory)

/** Module._createdAtStart (published for Koin's inline DSL, read here the same way). */
@Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
@OptIn(KoinInternalApi::class)
internal fun Module.e(): Boolean = _createdAtStart

/** Module.prepareForCreationAtStart. */
@OptIn(KoinInternalApi::class)
internal fun Module.j(instanceFactory: SingleInstanceFactory<*>) = prepareForCreationAtStart(instanceFactory)

/** Module.includes. */
internal fun Module.f(vararg modules: Module) = includes(*modules)

/** Scope.get by class. */
internal fun Scope.c(clazz: KClass<*>, qualifier: Qualifier?, parameters: ParametersDefinition?): Any? =
    get<Any?>(clazz, qualifier, parameters)

/** JsonBuilder.ignoreUnknownKeys. */
internal fun JsonBuilder.g(ignoreUnknownKeys: Boolean) {
    this.ignoreUnknownKeys = ignoreUnknownKeys
}

/** JsonBuilder.serializersModule. */
internal fun JsonBuilder.j(serializersModule: SerializersModule) {
    this.serializersModule = serializersModule
}
