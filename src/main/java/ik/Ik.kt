package ik

/** Kotlin's collections: n is emptyList(). */
object v_2 {
    fun <T> n(): List<T> = emptyList()
}
