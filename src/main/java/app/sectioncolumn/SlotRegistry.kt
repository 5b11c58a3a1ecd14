/*
 * Stores composable slots and their keys in two parallel lists, where index i in one matches index
 * i in the other.
 */
package app.sectioncolumn

import androidx.compose.runtime.Composable

/**
 * Registry for storing composable slots together with their keys.
 */
class SlotRegistry {
    private val keys = mutableListOf<Any?>()
    private val contents = mutableListOf<@Composable (Any?) -> Unit>()

    fun getContents(): List<@Composable (Any?) -> Unit> = contents

    fun getKeys(): List<Any?> = keys

    /**
     * Appending to both lists keeps the indices aligned. Null and duplicate keys are accepted.
     */
    fun add(key: Any? = null, content: @Composable (Any?) -> Unit) {
        keys.add(key)
        contents.add(content)
    }
}
