/*
 * Maps each camera UI state from uiStateHolder into callbacks: any non-Idle state calls onActive
 * and reports true, while Idle reports false.
 */
package app.checkin.describe

import app.camera.CustomCameraState
import app.camera.UiStateHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ValidationCollector(
    private val scope: CoroutineScope,
    private val uiStateHolder: UiStateHolder,
    private val onActive: () -> Unit,
    private val onResult: (Boolean) -> Unit
) {
    class ValidationResultHandler(
        private val onActive: () -> Unit,
        private val onResult: (Boolean) -> Unit
    ) : suspend (CustomCameraState) -> Unit {
        override suspend fun invoke(value: CustomCameraState) {
            // onActive runs before onResult, and it runs again for every non-Idle emission.
            if (value != CustomCameraState.Idle) {
                onActive()
            }
            onResult(value != CustomCameraState.Idle)
        }
    }

    fun collect() {
        val mergedFlow: Flow<CustomCameraState> =
            uiStateHolder.state.onEach(ValidationResultHandler(onActive, onResult))
        // The Job is dropped, so collection lasts until scope ends, and each collect call adds
        // another collector.
        mergedFlow.launchIn(scope)
    }
}
