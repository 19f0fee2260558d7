/*
 * Calls onToggle with the opposite of the value captured at construction.
 */
package app.player

class ToggleVideoAction(
    val onToggle: (Boolean) -> Unit,
    val value: Boolean,
) : () -> Unit {
    override fun invoke() {
        onToggle(!value)
    }
}
