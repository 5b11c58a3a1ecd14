/*
 * Holds one optional onClose AppDeclaration, null when none is given.
 */
package app.koin

import app.declaration.AppDeclaration

data class Callbacks(
    val onClose: AppDeclaration? = null,
)
