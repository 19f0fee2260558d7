/*
 * A singleton zero-argument function that returns true each time it is invoked.
 */
package checkin.detail.nav

object TrueProvider : () -> kotlin.Boolean {
    override fun invoke() = true
}
