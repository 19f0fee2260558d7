package app.ui.bottomsheet

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

/**
 * Controller for a bottom sheet with visibility management.
 * Allows showing and hiding the sheet.
 *
 * Usage (show):
 *   appBottomSheetController.show()
 *
 * Usage (hide):
 *   appBottomSheetController.hide()
 *
 * Then pass it to BottomSheetHelper:
 *   BottomSheetHelper.BottomSheet(controller = appBottomSheetController) {
 *     // Content here
 *   }
 */
@OptIn(ExperimentalMaterial3Api::class)
class BottomSheetController {
    // Shared flow for visibility state
    private val _visibilityFlow = MutableSharedFlow<Boolean>(
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    val visibilityFlow: SharedFlow<Boolean> = _visibilityFlow.asSharedFlow()

    // Store coroutine scope for launching suspend functions
    lateinit var coroutineScope: CoroutineScope

    // Store sheet state for controlling it
    lateinit var sheetState: SheetState

    /**
     * Shows the bottom sheet.
     */
    fun show() {
        // One buffer slot with DROP_OLDEST means tryEmit never fails; with no replay, a show()
        // made before BottomSheet collects is lost.
        _visibilityFlow.tryEmit(true)
    }

    /**
     * Hides the bottom sheet with animation.
     * Calls sheetState.hide() to trigger smooth dismissal animation.
     */
    fun hide() {
        // BottomSheet must have composed first to set coroutineScope and sheetState, otherwise
        // these lateinit reads throw.
        coroutineScope.launch {
            sheetState.hide()
            // Emitted only after the hide animation completes, so the sheet leaves composition
            // once it is off screen.
            _visibilityFlow.emit(false)
        }
    }
}
