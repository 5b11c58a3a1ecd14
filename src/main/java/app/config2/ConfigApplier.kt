package app.config2

import app.koin.Config
import app.koin.KoinDefinition
import app.scope.ScopedDefinition

// Runs the given options on the definition's config and refreshes whatever the options changed.
fun KoinDefinition.applyConfig(config: (Config.() -> Unit)?): KoinDefinition {
    // Nothing runs and nothing is re-indexed when no options are given; the same definition is
    // returned either way.
    config?.let {
        val c = module.config
        // Captured before the options run, so qualifier re-indexing happens only when the options
        // actually change it.
        val initialQualifier = c.qualifier
        it.invoke(c)
        if (c.qualifier != initialQualifier) {
            factory.indexQualifier(module)
        }
        if (c.boundTypes.isNotEmpty()) {
            factory.indexTypes(module)
        }
        if (c.isEager && module is ScopedDefinition) {
            factory.prepareEager(module as ScopedDefinition)
        }
    }
    return this
}
