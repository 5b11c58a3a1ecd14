/*
 * Pairs a migration version number with the action that performs it.
 */
package app.migration

class Migration(val version: Int, val block: () -> Unit)
