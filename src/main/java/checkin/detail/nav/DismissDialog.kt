/*
 * Shows a modal centered in a full-size box, with its title and button text taken from string
 * resources and the button click running onDismiss.
 */
package checkin.detail.nav

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.lorbezo.LorbeZoModal
import org.lanmenia.telviren.R

@Composable
internal fun DismissDialog(
    shouldDisplay: () -> Boolean,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Box(modifier = modifier.fillMaxSize()) {
        // shouldDisplay is read on each composition and only feeds allowOpenSettings. The modal
        // itself is drawn whenever this composable runs.
        LorbeZoModal(
            title = stringResource(R.string.components_header_footer_dismiss_title),
            icon = ToolInstructionComposables.toolInstructionModal,
            buttonText = stringResource(R.string.components_dismiss),
            allowOpenSettings = shouldDisplay(),
            modifier = Modifier.align(Alignment.Center),
            onClick = onDismiss,
        )
    }
}
