package app.selection

import androidx.compose.runtime.MutableState

/**
 * A click that puts [value] into [state] (the weather sheet's weather-kind choice). [kind] names the
 * body as the compiled lambda group did; every kind sets the state.
 */
class SetStateLambda(
    private val kind: Int,
    private val value: Any?,
    private val state: MutableState<*>,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        (state as MutableState<Any?>).value = value
    }
}
