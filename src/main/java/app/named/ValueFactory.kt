/*
 * Creates a NamedValue from a name; equal names give equal values.
 */
package app.named

object ValueFactory {
    fun of(name: String) = NamedValue(name)
}
