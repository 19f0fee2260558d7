package app.dialog

import androidx.compose.runtime.Composable
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.rememberActionCallback

/** The remembered show/hide state of a screen's dialog or confirmation sheet, starting hidden. */
object DialogStateFactory {
    @Composable
    fun rememberDialogState(): ActionCallback = rememberActionCallback()

    @Composable
    fun rememberSheetState(): ActionCallback = rememberActionCallback()
}
