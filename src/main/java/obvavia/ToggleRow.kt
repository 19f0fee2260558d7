/*
 * Shows one titled toggle for the journaling option. ToggleRow holds no state: it passes the
 * caller's checked value and handler straight to TitledSelectionList, so the toggle only changes
 * when the caller updates checked.
 */
package obvavia

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.selection.TitledSelectionList
import app.theme.LocalAppDimensions as appDimensions
import org.lanmenia.telviren.R

@Composable
fun ToggleRow(
    checked: Boolean,
    modifier: Modifier = Modifier,
    handler: (Boolean) -> Unit
) {
    val dimens = appDimensions.current
    Column(
        modifier = modifier
            .padding(horizontal = dimens.contentHorizontalPadding)
            .fillMaxSize()
    ) {
        // The column pads only horizontally, so this spacer is the only gap above the list.
        Spacer(Modifier.height(dimens.itemSpacing))
        TitledSelectionList(
            title = stringResource(R.string.check_in_options_journaling_title),
            checked = checked,
            onUpdateState = handler,
        )
    }
}
