/*
 * A third do-nothing function object, filling another action argument.
 */
package app.telviren.lambdas

object NoOpActionThird : () -> Unit {
    override fun invoke() {}
}
