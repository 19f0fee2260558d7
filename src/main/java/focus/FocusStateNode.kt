/*
 * Remembers the last focus state it received and invokes focusStateListener only when an event
 * carries a different state. The lateinit listener must be set before the first event, or reading
 * it throws.
 */
package focus

import androidx.compose.ui.d_2.c_2

/** Forwards focus state changes to [focusStateListener]. */
class FocusStateNode(@Suppress("UNUSED_PARAMETER") marker: Int) : c_2(), FocusEventNode {

    lateinit var focusStateListener: (FocusState) -> Unit

    var focusState: FocusStateImpl? = null

    override fun onFocusEvent(newState: FocusStateImpl) {
        if (focusState != newState) {
            focusState = newState
            focusStateListener(newState)
        }
    }
}
