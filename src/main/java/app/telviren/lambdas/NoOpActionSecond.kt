/*
 * A second do-nothing function object, shaped like NoOpAction.
 */
package app.telviren.lambdas

object NoOpActionSecond : () -> Unit {
    override fun invoke() {}
}
