/*
 * Wraps a click callback in an object that forwards each call.
 */
package app.share

internal class ClickDelegate(
    private val onClick: () -> Unit,
) : () -> Unit {
    override fun invoke(): Unit { onClick.invoke() }
}
