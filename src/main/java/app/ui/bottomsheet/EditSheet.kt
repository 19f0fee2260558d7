package app.ui.bottomsheet

import androidx.compose.runtime.Composable

/** The confirm sheet of an editor, shown and hidden through [controller]. */
@Composable
fun EditSheet(controller: BottomSheetController, content: @Composable () -> Unit) {
    BottomSheetHelper.BottomSheet(controller = controller, content = content)
}
