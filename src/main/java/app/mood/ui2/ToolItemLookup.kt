/*
 * Reads the element at index, which throws when out of range, then returns NullLambda's null.
 */
package app.mood.ui2

class ToolItemLookup(
    private val nullLambda: NullLambda,
    private val items: List<*>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = items[index].let { nullLambda(it) }
}
