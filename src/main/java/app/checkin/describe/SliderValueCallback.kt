/*
 * Sends a chosen integer, together with the currently selected ActivitySource read at call time,
 * to onValueChange, then hides the bottom sheet.
 */
package app.checkin.describe

import androidx.compose.runtime.MutableState
import app.ui.bottomsheet.BottomSheetController

class SliderValueCallback(
    private val onValueChange: (Int, ActivitySource) -> Unit,
    private val holder: BottomSheetController,
    private val selected: MutableState<ActivitySource>,
) : (Int) -> Unit {
    override fun invoke(value: Int) {
        onValueChange(value, selected.value)
        holder.hide()
    }
}
