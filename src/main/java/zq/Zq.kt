package zq

import org.koin.core.qualifier.Qualifier
import org.koin.core.registry.ScopeRegistry

/** Koin's ScopeRegistry: e is its companion, e.a() the root scope qualifier. */
object c_2 {
    val e = Companion

    object Companion {
        @Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
        fun a(): Qualifier = ScopeRegistry.rootScopeQualifier
    }
}
