package feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.briralin.bookmark.BriraLinContentLambda
import app.briralin.bookmark.RateStrategyToolUiState
import app.friendcode.dialog.rememberActionCallback
import app.friendcode.dialog.showDialog
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.ui.bottomsheet.BottomSheetController
import app.ui.bottomsheet.BottomSheetHelper
import app.ui.buttons.Button
import org.lanmenia.telviren.R

/**
 * The sheet a "not helpful" rating opens (while [controller] shows it): what could be better, a
 * suggestion by email to the tools team (BriraLinContentLambda's button; no email app: a dialog
 * says so), and done. Done or dismissing the sheet runs the state's onDoneClick.
 */
@Composable
fun RateFeedbackSheet(controller: BottomSheetController, uiState: RateStrategyToolUiState) {
    val onDone: () -> Unit = uiState.onDoneClick
    val context = LocalContext.current
    val emailFailed = rememberActionCallback()
    val suggestionShown = remember { mutableStateOf(true) }
    BottomSheetHelper.BottomSheet(controller = controller, onDismiss = onDone) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(LocalAppDimensions.current.screenPadding),
            verticalArrangement = Arrangement.spacedBy(LocalAppDimensions.current.sectionSpacing),
        ) {
            Text(
                text = stringResource(R.string.reflect_feedback_title),
                color = LocalAppColorPalette.current.textPrimary,
                style = LocalTypography.current.title,
            )
            BriraLinContentLambda(suggestionShown, context, emailFailed, uiState)()
            Button(
                text = stringResource(R.string.done),
                onClick = {
                    controller.hide()
                    onDone()
                },
            )
        }
    }
    showDialog(
        controller = emailFailed,
        message = stringResource(R.string.choose_mail),
        description = null,
        positiveButtonText = stringResource(R.string.close),
        onPositiveButtonClick = emailFailed::dismiss,
        onDismissRequest = emailFailed::dismiss,
    )
}
