package feedback

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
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
 * The sheet a "not helpful" rating opens (while [controller] shows it): what could be better, and
 * done. Done or dismissing the sheet runs [onDone].
 */
@Composable
fun RateFeedbackSheet(controller: BottomSheetController, onDone: () -> Unit) {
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
            Button(
                text = stringResource(R.string.done),
                onClick = {
                    controller.hide()
                    onDone()
                },
            )
        }
    }
}
