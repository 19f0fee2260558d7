package app.mood2

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.friendcode.dialog.ActionCallback

/** A dialog holding [content], shown while [state] is visible; dismissing it hides the state. */
@Composable
fun AppDialog(state: ActionCallback, properties: DialogProperties = DialogProperties(), content: @Composable () -> Unit) {
    val visible by state.visible.collectAsState()
    if (visible) {
        Dialog(onDismissRequest = { state.dismiss() }, properties = properties, content = content)
    }
}
