// Call forms of the served Koin and kotlinx.serialization that app/di3/AppModule.kt is written in:
// each name stands for the real library type or function, nothing more.
package vq

/** Koin's Module. */
typealias a_2 = org.koin.core.module.Module
