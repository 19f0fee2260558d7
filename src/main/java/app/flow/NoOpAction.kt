/*
 * A no-argument action that does nothing; the mood card preview passes it as onDismiss.
 */
package app.flow

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
