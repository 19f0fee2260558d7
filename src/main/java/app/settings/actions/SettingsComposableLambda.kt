/*
 * Wraps one of two composable calls as a @Composable () -> Unit, picked by switchIndex from two
 * untyped values that are cast on every invocation. Index 0 shows SettingsAccountDialog with its
 * callback and action, and any other index draws ToolHeader with a modifier and a dismiss action.
 */
package app.settings.actions

import androidx.compose.runtime.Composable
import app.friendcode.dialog.ActionCallback
import app.screens.toolbox.DismissToolSheetAction
import app.screens.toolbox.ToolHeader
import androidx.compose.ui.Modifier
import org.lanmenia.telviren.screens.settings.account.ConfirmDialogAction

/** Bound reference for settings composableLambda. */
internal class SettingsComposableLambda(
    private val switchIndex: Int,
    private val target: Any,
    private val parameter: Any,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        when (switchIndex) {
            0 -> {
                val openDialog = target as ActionCallback<ConfirmDialogAction>
                val showDialog = parameter as ConfirmDialogAction
                SettingsAccountDialog(openDialog, showDialog)
            }
            else -> {
                val modifier = target as Modifier
                val dismissSheet = parameter as DismissToolSheetAction
                ToolHeader(modifier, dismissSheet)
            }
        }
    }
}
