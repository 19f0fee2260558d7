/*
 * Shows the mood-tips instruction modal centred on a full-screen box, with the header from
 * BottomSheetStyles.
 */
package app.bottomsheet

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.lorbezo.ToolInstructionModal
import org.lanmenia.telviren.R

@Composable
fun InstructionDialog(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
    displaySheet: Boolean,
) {
    // The box fills the screen so the modal's Alignment.Center places it in the middle of the
    // screen.
    Box(modifier = modifier.fillMaxSize()) {
        // The caller's displaySheet is passed as showDialog, and a dismiss is reported through
        // onDismiss.
        ToolInstructionModal(
            modalHeader = stringResource(R.string.mood_tips),
            headerContent = BottomSheetStyles.defaultStyle,
            bottomContent = stringResource(R.string.example_mood_tip),
            showDialog = displaySheet,
            modifier = Modifier.align(Alignment.Center),
            onDismissRequest = onDismiss,
        )
    }
}
