/*
 * Declares the two ways to fill a lazy list: a counted batch whose key, span and content type are
 * derived from each index, or a single item.
 */
package layout

interface LazyListBuilder {

    fun addItems(
        count: Int,
        key: ((Int) -> Any)? = null,
        span: ((Any?, Int) -> Any?)? = null,
        contentType: (Int) -> Any? = { null },
        content: (Any?, Int, Any?, Int) -> Unit,
    )

    fun addItem(
        key: Any? = null,
        span: ((Any?) -> Any?)? = null,
        contentType: Any? = null,
        content: (Any?, Any?, Int) -> Unit,
    )
    
}
