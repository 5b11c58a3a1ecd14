/*
 * Starts the app graph through KoinPlatform's default registry.
 */
package app.di.bootstrap

import app.graph.AppGraphBuilder
import platform.KoinPlatform

fun start(appDeclaration: AppGraphBuilder.() -> Unit): AppGraphBuilder {
    return KoinPlatform.defaultRegistry().start(appDeclaration)
}
