/*
 * Implements f_2 by wrapping another f_2, so one instance can report a different serial name while
 * every other answer comes from the wrapped instance.
 */
package model.annotations

import model.annotations.f_2

// Delegates everything except the serial name to the wrapped descriptor
internal class DelegatingDescriptor(
    private val serialName: String,
    private val original: f_2,
) : f_2 {
    /**
     * This is the only member not forwarded: it returns the constructor's serialName and never
     * calls original.a().
     */
    override fun a(): String = serialName

    override fun c(): Boolean = original.c()

    override fun d(name: String): Int = original.d(name)

    override fun e(): Int = original.e()

    override fun f(index: Int): String = original.f(index)

    override fun g(index: Int): List<Annotation> = original.g(index)

    override fun getAnnotations(): List<Annotation> = original.getAnnotations()

    override fun h(): SerialKind = original.h()

    override fun i(index: Int): f_2 = original.i(index)

    override fun isInline(): Boolean = original.isInline()

    override fun j(index: Int): Boolean = original.j(index)
}
