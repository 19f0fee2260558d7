package app.ui.buttons

import androidx.compose.runtime.MutableState

// Kind 0 runs the wrapped callback; any other kind sets the wrapped boolean state to true.
class ClickAction(private val target: Any, private val kind: Int) : () -> Unit {
    /**
     * A target that does not match its kind throws ClassCastException when invoked, not when
     * constructed.
     */
    override fun invoke() {
        when (kind) {
            0 -> (target as () -> Unit)()
            else -> (target as MutableState<Boolean>).value = true
        }
    }
}
