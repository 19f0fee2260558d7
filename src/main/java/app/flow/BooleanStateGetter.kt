/*
 * Exposes a Boolean state as a getter that reads its value on each call.
 */
package app.flow

import androidx.compose.runtime.MutableState

class BooleanStateGetter(
    private val state: MutableState<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = state.value
}
