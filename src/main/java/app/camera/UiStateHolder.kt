/*
 * Holds a CustomCameraState in a MutableStateFlow for collectors; updateState swaps in the whole
 * new state.
 */
package app.camera

import kotlinx.coroutines.flow.update

class UiStateHolder(initialState: CustomCameraState) {
    private val _state = kotlinx.coroutines.flow.MutableStateFlow(initialState)
    val state: kotlinx.coroutines.flow.MutableStateFlow<CustomCameraState> = _state
    fun updateState(state: CustomCameraState) {
        _state.update { state }
    }
}
