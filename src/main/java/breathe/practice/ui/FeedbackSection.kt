/*
 * Composable feedback block shown after a practice: a centred italic prompt naming the practice, a
 * spacer, then one of two controls. The showLoading flag picks the control. When true, the block
 * shows a full-width button that runs the SendFeedbackEmailAction. When false, it shows a
 * StrategyList whose clicks go to the FeedbackOptionHandler. Both handlers are callable objects,
 * so they are passed straight in as click lambdas, and all state changes happen inside them.
 */
package breathe.practice.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import app.briralin.bookmark.StrategyList
import app.theme.AppDimensions
import app.theme.AppTypography
import app.theme.LocalAppColorPalette
import app.ui.components.SectionSpacer
import org.lanmenia.telviren.R
import app.briralin.bookmark.SpacingMedium

@Composable
fun FeedbackSection(
    practiceName: String,
    modifier: Modifier,
    showLoading: Boolean,
    feedbackHandler: FeedbackOptionHandler,
    emailHandler: SendFeedbackEmailAction,
) = Column(
    modifier = modifier,
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.CenterHorizontally
) {
    // The practice name fills the format argument of the description string, so the prompt changes
    // with each practice.
    Text(
        text = stringResource(R.string.summary_feedback_desc, practiceName),
        modifier = Modifier.padding(top = AppDimensions.current.itemSpacing),
        style = AppTypography.current.displayMedium,
        color = LocalAppColorPalette.current.accentEnd,
        fontStyle = FontStyle.Italic,
        fontWeight = FontWeight.SemiBold,
        textAlign = TextAlign.Center,
    )

    SectionSpacer()
    // Exactly one control renders per composition, so toggling showLoading swaps the button and
    // the list.
    if (showLoading) {
        Box(
            modifier = Modifier
                .padding(horizontal = AppDimensions.current.screenPadding)
                .fillMaxWidth()
                .height(SpacingMedium),
            contentAlignment = Alignment.TopStart,
        ) {
            // Fully qualified to use the app's own Button rather than the material3 one. It only
            // overrides content colour, taking the palette background.
            app.ui.buttons.Button(
                text = stringResource(R.string.action_send_email),
                onClick = emailHandler,
                modifier = Modifier.fillMaxWidth(),
                colors = ButtonDefaults.buttonColors(
                    contentColor = LocalAppColorPalette.current.background
                )
            )
        }
    } else {
        // Height is fixed to SpacingMedium, the same as the button's box, so swapping the controls
        // keeps the block the same height.
        StrategyList(
            modifier = Modifier.height(SpacingMedium),
            onClick = feedbackHandler,
        )
    }
}
