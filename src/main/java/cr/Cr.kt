/*
 * Passes module building straight through to Koin, so both arguments keep Koin's meaning.
 */
package cr

import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

/** Koin's ModuleDSL: b is module { }. */
object b_2 {
    /**
     * With createdAtStart left false, singles are built only when first requested.
     */
    fun b(createdAtStart: Boolean = false, moduleDeclaration: ModuleDeclaration): Module =
        module(createdAtStart, moduleDeclaration)
}
