package rq

/** Koin's BeanDefinition. */
typealias b_2<T> = org.koin.core.definition.BeanDefinition<T>

/** Koin's definition Kind (Singleton, Factory, Scoped). */
typealias d_2 = org.koin.core.definition.Kind

/** Koin's KoinDefinition (a module with one instance factory). */
typealias e_2<R> = org.koin.core.definition.KoinDefinition<R>
