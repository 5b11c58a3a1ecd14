/*
 * Holds the single started app graph. start creates a builder, registers it and then runs the
 * declaration and eager creation, all under a lock on this object. get returns the graph or throws
 * if start was never called.
 */
package app.di.bootstrap

import app.graph.AppGraph
import app.graph.AppGraphBuilder
import org.koin.core.error.KoinApplicationAlreadyStartedException

object KoinRegistry : AppRegistry {
    private var currentApp: AppGraph? = null
    private var currentAppConfig: AppGraphBuilder? = null

    private fun registerApp(builder: AppGraphBuilder) {
        // A second start throws, so the first graph stays registered.
        if (currentApp != null) {
            throw KoinApplicationAlreadyStartedException("A Koin Application has already been started")
        }
        currentAppConfig = builder
        currentApp = builder.graph
    }

    override fun start(appDeclaration: AppGraphBuilder.() -> Unit): AppGraphBuilder {
        return synchronized(this) {
            val builder = AppGraphBuilder.create()
            // Registered before the declaration runs, so get already works from inside it.
            registerApp(builder)
            appDeclaration.invoke(builder)
            builder.createEagerInstances()
            builder
        }
    }

    override fun get(): AppGraph = checkNotNull(currentApp) { "KoinApplication has not been started" }
}
