/*
 * When invoked, passes its index as text, e.g. 7 → "7", to callback.
 */
package app.feed

class IndexClickAction(
    private val callback: (String) -> Unit,
    val index: Int
) : () -> Unit {
    override fun invoke(): Unit = callback("$index")
}
