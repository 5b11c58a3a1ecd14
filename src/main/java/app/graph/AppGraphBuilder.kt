/*
 * Wraps one AppGraph behind a private constructor reached through Factory.create. It loads modules
 * into that graph, timing the load and logging the definition count when the logger level is INFO
 * or lower.
 */
package app.graph

import app.format.DurationFormat
import app.logging.LogLevel
import kotlin.time.TimeSource

class AppGraphBuilder private constructor() {
    @PublishedApi
    internal val graph = AppGraph()

    private var eagerInstances = true

    private fun loadModulesInto(modules: List<Any>) {
        // The builder's eagerInstances flag is passed as the resolve argument, and scoped is fixed
        // at false, so loading here never creates eager instances itself.
        graph.loadModules(modules, eagerInstances, false)
    }

    fun createEagerInstances() {
        graph.createEagerInstances()
    }

    fun loadModules(modules: List<Any>): AppGraphBuilder {
        if (graph.logger.level <= LogLevel.INFO) {
            val start = TimeSource.Monotonic.markNow()
            loadModulesInto(modules)
            val time = start.elapsedNow()
            val size = graph.registry.count()
            graph.logger.log(LogLevel.INFO, "Started $size definitions in ${DurationFormat.toMillis(time)} ms")
        } else {
            loadModulesInto(modules)
        }

        return this
    }

    companion object Factory {
        fun create(): AppGraphBuilder = AppGraphBuilder()
    }
}
