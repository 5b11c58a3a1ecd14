/*
 * Passes f() plus clazz to h on mod.c(), then calls b().k with a key built from the class,
 * qualifier and scope.
 */
package app.moduleutil

import bl.d_2
import app.koin.e_2

fun e_2.bindClass(clazz: d_2) = apply {
    val mod = a()

    mod.c().h(mod.c().f() + clazz)

    val q = mod.c().d()
    val sc = mod.c().e()
    // Mapping key: "<class name>:<qualifier value>:<scope qualifier>"
    val key = "${dr.a_2.a(clazz)}:${q?.value ?: ""}:${sc}"

    b().k(key, mod)
}
