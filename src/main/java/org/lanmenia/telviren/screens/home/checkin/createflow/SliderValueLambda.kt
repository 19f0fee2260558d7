/*
 * Slider callback that hides the visible flag, then passes the new float value to the flow state
 * as audio progress.
 */
package org.lanmenia.telviren.screens.home.checkin.createflow

import androidx.compose.runtime.MutableState

class SliderValueLambda(
    private val flowState: IxmeRenUiState,
    private val visible: MutableState<Boolean>
) : Function1<Float, Unit> {
    override fun invoke(floatValue: Float) {
        // The flag is cleared on every change, even when the value repeats.
        visible.value = false

        flowState.onUpdateAudioProgress(floatValue)
    }
}
