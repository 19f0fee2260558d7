/*
 * Calls onToggle with the opposite of the value captured at construction.
 */
package app.player

class ToggleSoundAction(
    val onToggle: (Boolean) -> Unit,
    val value: Boolean,
) : () -> Unit {
    override fun invoke() {
        onToggle(!value)
    }
}
