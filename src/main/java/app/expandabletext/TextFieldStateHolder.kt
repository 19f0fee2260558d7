package app.expandabletext

import kotlinx.coroutines.flow.MutableStateFlow

class TextFieldStateHolder(initialState: TextFieldState) {
    private val _state = MutableStateFlow(initialState)
    /**
     * Exposes the mutable flow itself, so readers can also write it.
     */
    @JvmField
    val state = _state

    /** The same flow, under the name ExpandableText updates it by. */
    @JvmField
    val stateFlow = _state
}
