/*
 * Holds a definition registry, a module loader, a scope registry, an instance registry and a
 * swappable logger, each built with a reference to this graph. Module lists go through
 * ModuleSetBuilder, then into the definition registry and the module loader, in that order.
 */
package app.graph

import app.definition.DefinitionRegistry
import app.definition.ModuleLoader
import app.definition.ScopeRegistry
import app.format.DurationFormat
import app.logging.Logger
import app.logging.PrintLogger
import app.module.ModuleSetBuilder
import registry.InstanceRegistry
import kotlin.time.TimeSource

class AppGraph {
    @PublishedApi
    internal val jobTracker = ModuleLoader(this)

    @PublishedApi
    internal val registry = DefinitionRegistry(this)

    private val scopes = ScopeRegistry(this)

    private val properties = InstanceRegistry(this)

    var logger: Logger = PrintLogger()

    fun createEagerInstances() {
        logger.debug("Create eager instances ...")
        val eagerStart = TimeSource.Monotonic.markNow()
        registry.createEagerInstances()
        val elapsed = eagerStart.elapsedNow()
        logger.debug("Created eager instances in ${DurationFormat.toMillis(elapsed)} ms")
    }

    /**
     * The resolve flag goes only to the definition registry. Eager instances are created right
     * after loading only when scoped is true.
     */
    fun loadModules(modules: List<Any>, resolve: Boolean = true, scoped: Boolean = false) {
        val moduleSet = ModuleSetBuilder.build(modules)
        registry.load(moduleSet, resolve)
        jobTracker.load(moduleSet)

        if (scoped) {
            createEagerInstances()
        }
    }
}
