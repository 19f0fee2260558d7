package dialog

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import app.friendcode.dialog.showDialog
import org.lanmenia.telviren.R

/** A message ([description]) with one button that only closes it (the survey's error notice). */
@Composable
fun DialogWithNone(state: ActionCallback, description: String, onDismiss: () -> Unit) {
    showDialog(
        controller = state,
        message = description,
        description = null,
        positiveButtonText = stringResource(R.string.ok),
        onPositiveButtonClick = onDismiss,
        onDismissRequest = onDismiss,
    )
}
