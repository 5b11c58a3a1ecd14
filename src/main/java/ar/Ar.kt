package ar

/** Koin's Scope (its get is called as c, see app/di3/KoinCallForms.kt). */
typealias a_2 = org.koin.core.scope.Scope
