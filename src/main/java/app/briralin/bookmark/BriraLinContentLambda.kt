/*
 * Renders the rating area of the rate-tool screen. While the shared flag is false it shows the
 * strategy list. Choosing NOT_HELPFUL sets the flag, so the next recomposition shows one
 * full-width button that opens a feedback email instead. The caller owns the flag, so its value
 * persists across calls to invoke.
 */
package app.briralin.bookmark

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.share.sendFeedbackEmail
import app.theme.LocalAppDimensions as appDimensions
import app.theme.LocalAppColorPalette
import app.ui.buttons.Button
import app.friendcode.dialog.ActionCallback
import org.lanmenia.telviren.R

internal class BriraLinContentLambda(
    val showFeedbackFlag: MutableState<Boolean>,
    val context: Context,
    val target: ActionCallback,
    val uiState: RateStrategyToolUiState
) {
    @Composable
    operator fun invoke() {
        // Reading the MutableState here makes the composable recompose when the flag flips.
        if(showFeedbackFlag.value) {
            Box(
                modifier = Modifier
                    .padding(horizontal = appDimensions.current.screenPadding)
                    .widthIn(min = CardWidth.dp)
                    .fillMaxWidth(),
                contentAlignment = Alignment.TopStart
            ) {
                Button(
                    text = stringResource(R.string.send_suggestion_button),
                    onClick = {
                        context.sendFeedbackEmail(
                            email = "tools@app.example") {
                            // The lambda handed to sendFeedbackEmail asks the action callback to
                            // show itself.
                            target.show()
                        }
                    },
                    modifier = Modifier.fillMaxWidth(),
                    colors = ButtonDefaults.buttonColors(
                        contentColor = LocalAppColorPalette.current.background
                    )
                )
            }
        } else {
            StrategyList(
                onClick = {
                        feedbackOption ->
                    if(feedbackOption == FeedbackOption.NOT_HELPFUL) {
                        // The flag is set before the rating is forwarded. Every option,
                        // NOT_HELPFUL included, still reaches onRateClick.
                        showFeedbackFlag.value = true
                    }
                    uiState.onRateClick.invoke(feedbackOption)
                }
            )
        }
    }
}
