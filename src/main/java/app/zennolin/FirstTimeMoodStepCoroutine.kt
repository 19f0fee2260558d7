/*
 * When enabled, sets the step flag, waits 100 ms, then advances the view model with null.
 */
package app.zennolin

import androidx.compose.runtime.MutableState
import app.stepper.LocationPickerViewModel
import kotlinx.coroutines.delay

suspend fun FirstTimeMoodStepCoroutine(
    enabled: Boolean,
    step: MutableState<Boolean>,
    viewModel: LocationPickerViewModel
) {
    if (!enabled) return
    step.value = true
    delay(100L)
    viewModel.advance(null)
}
