/*
 * Accepts a string callback argument and ignores it.
 */
package app.editimage

object NoOpStringHandler : (String) -> Unit {
    override fun invoke(it: String) = Unit
}
