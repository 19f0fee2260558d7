/*
 * Chooses between pausing and the stop action, based on a condition fixed when the object is
 * built.
 */
package app.player

internal class ConditionalAction(
    val condition: Boolean,
    val onTrue: PausePlayerAction,
    val onFalse: PlayerStopAction,
) : () -> Unit {
    /**
     * The condition is captured at construction and never re-read, so a changed state needs a new
     * instance.
     */
    override fun invoke() {
        if (condition) {
            onTrue()
        } else {
            onFalse()
        }
    }
}
