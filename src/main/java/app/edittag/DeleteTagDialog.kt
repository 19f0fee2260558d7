/*
 * Shows a confirm-or-cancel modal for deleting the tag named in a DeleteTagState snapshot.
 * Confirming calls onConfirm only when a tag name is present, then calls onDismissDialog in every
 * case, so a nameless state just closes the dialog.
 */
package app.edittag

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.dialog.ModalDialog
import app.friendcode.dialog.rememberActionCallback as defaultActionCallback
import org.lanmenia.telviren.R

@Composable
fun DeleteTagDialog(
    state: DeleteTagState,
    modifier: Modifier = Modifier,
    onConfirm: () -> Unit,
    onDismissDialog: () -> Unit,
) {
    val ceState = defaultActionCallback()
    // Keeps the dialog's visibility in sync with the state
    LaunchedEffect(state) {
        // DeleteTagState is a data class, so this effect reruns only when some field value
        // changes, not on every recomposition.
        if (state.display) ceState.show() else ceState.hide()
    }
    ModalDialog(
        state = ceState,
        modifier = modifier,
        title = stringResource(R.string.tag_delete_confirm, state.tagName ?: ""),
        confirmLabel = stringResource(R.string.btn_delete),
        dismissLabel = stringResource(R.string.btn_cancel),
        helpLabel = stringResource(R.string.tag_delete_description),
        onConfirm = {
            if (state.tagName != null) {
                onConfirm()
            }
            onDismissDialog()
        },
        onDismiss = onDismissDialog,
    )
}
