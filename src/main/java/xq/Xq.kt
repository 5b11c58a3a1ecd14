package xq

/** Koin's ParametersHolder. */
typealias a_2 = org.koin.core.parameter.ParametersHolder
