package app.reflect.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.friendcode.dialog.ActionCallback
import org.lanmenia.telviren.R

/**
 * Asks before deleting: shown while [controller] is visible; Delete runs [viewModel] (the delete action), then
 * [onConfirm]; Cancel and a dismiss run [onDismiss].
 */
@Composable
internal fun showDialog(
    controller: ActionCallback,
    modifier: Modifier,
    title: String,
    subTitle: String,
    viewModel: (() -> Unit)?,
    onConfirm: () -> Any?,
    onDismiss: () -> Any?,
) {
    app.friendcode.dialog.showDialog(
        controller = controller,
        modifier = modifier,
        message = subTitle,
        description = null,
        negativeButtonText = stringResource(R.string.cancel),
        positiveButtonText = stringResource(R.string.delete),
        title = title,
        onNegativeButtonClick = { onDismiss() },
        onPositiveButtonClick = {
            viewModel?.invoke()
            onConfirm()
        },
        onDismissRequest = { onDismiss() },
    )
}
