/*
 * Captures every argument of BottomSheetHelper.BottomSheet in fields, so invoking the object later
 * as a composable redraws the same sheet with the same controller, state, styling, dismiss
 * callback and content.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@OptIn(ExperimentalMaterial3Api::class)
private class SheetRecomposeLambda(
    private val controller: BottomSheetController,
    private val modifier: Modifier,
    private val sheetState: SheetState,
    private val containerColor: Color,
    private val shape: RoundedCornerShape,
    private val contentColor: Color,
    private val onDismiss: (() -> Unit)?,
    private val content: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Each call re-runs BottomSheet, which reassigns the controller's sheetState and
        // coroutineScope before it reads the visibility flow.
        BottomSheetHelper.BottomSheet(
            controller = controller,
            modifier = modifier,
            sheetState = sheetState,
            containerColor = containerColor,
            shape = shape,
            contentColor = contentColor,
            onDismiss = onDismiss,
            content = content
        )
    }
}
