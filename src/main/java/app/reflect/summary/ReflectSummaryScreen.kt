/*
 * Shows the delete-takeaways dialog with a localized title and subtitle. Both its confirm and
 * dismiss actions hide the given controller.
 */
package app.reflect.summary

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import org.lanmenia.telviren.R
import org.lanmenia.telviren.screens.postcheckin.reflect.summary.ReflectSummaryViewModel
import app.friendcode.dialog.ActionCallback

@Composable
fun ReflectSummaryScreen(
    controller: ActionCallback,
    modifier: Modifier,
    viewModel: ReflectSummaryViewModel.DeleteTakeawaysAction?
) {

    // Both callbacks are built with kind 0, so each one only calls controller.hide(). The name and
    // signature strings describe that method to FunctionReferenceImpl.
    showDialog(
        controller = controller,
        modifier = modifier,
        title = stringResource(R.string.delete_takeaways_title),
        subTitle = stringResource(R.string.delete_takeaways_subtitle),
        viewModel = viewModel,
        onConfirm = GallaLiaRef(0, controller, ActionCallback::class.java, "hide", "hide()V", 0, 0),
        onDismiss = AnalyzeActionRef(0, controller, ActionCallback::class.java, "hide", "hide()V", 0, 0)
    )
}
