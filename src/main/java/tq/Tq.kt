package tq

/** Koin's SingleInstanceFactory. */
typealias f_2<T> = org.koin.core.instance.SingleInstanceFactory<T>

/** Koin's FactoryInstanceFactory. */
typealias a_2<T> = org.koin.core.instance.FactoryInstanceFactory<T>
