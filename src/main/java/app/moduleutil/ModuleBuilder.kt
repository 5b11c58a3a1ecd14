/*
 * Creates an a_2 from enabled, runs moduleDeclaration on it and returns it.
 */
package app.moduleutil

import vq.a_2

fun build(enabled: Boolean = false, moduleDeclaration: (a_2) -> Unit) =
    a_2(enabled).apply {
        moduleDeclaration.invoke(this)
    }
