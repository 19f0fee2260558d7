/*
 * Shows a modal bottom sheet with a thank-you title and a Done button whenever the given
 * FeedbackSheetState is open. Both ways out, a tap on Done and the sheet's own dismiss request, go
 * through one close lambda. That lambda closes the state first and then calls onDismiss.
 */
package sheets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.AppTheme
import app.ui.buttons.Button
import org.lanmenia.telviren.R
import review.FeedbackSheetState

/** The sheet at the end of a tool: a thank-you and done; closing it in any way runs onDismiss. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FeedbackSheet(state: FeedbackSheetState, onDismiss: () -> Unit) {
    // When the state is not open, nothing is composed, not even the sheet.
    if (!state.isOpen) return
    // The order is always the same: state.close() runs first, then onDismiss.
    val close = {
        state.close()
        onDismiss()
    }
    ModalBottomSheet(onDismissRequest = close, containerColor = AppTheme.colors.cardBackground) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(AppTheme.dimens.screenPadding),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.sectionSpacing),
        ) {
            Text(text = stringResource(R.string.reflect_feedback_title), color = AppTheme.colors.textPrimary, style = AppTheme.typography.title)
            Button(text = stringResource(R.string.done), onClick = close, modifier = Modifier.fillMaxWidth())
        }
    }
}
