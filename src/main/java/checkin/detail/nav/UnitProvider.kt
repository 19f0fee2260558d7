/*
 * A singleton zero-argument function whose invocation does nothing and returns Unit.
 */
package checkin.detail.nav

object UnitProvider : () -> Unit {
    override fun invoke() = Unit
}
