/*
 * Renders an add-icon button whose click depends on the tracking mode: in EDIT it hands the
 * caption list to onNavDetail, otherwise it calls onNavBack.
 */
package app.routes

import androidx.compose.runtime.Composable
import app.screens.toolbox.GratefulMomentData
import app.toolitem.ContentTrackingAction
import app.ui.buttons.IconTextButton
import androidx.compose.runtime.MutableState
import org.lanmenia.telviren.R

@Composable
fun ActionButtonContent(
    editState: GratefulEditUiState,
    modeState: MutableState<ContentTrackingAction>,
    captionsState: MutableState<List<GratefulMomentData>>
) {
    IconTextButton(
        iconRes = R.drawable.add_24px,
        onClick = {
            if (modeState.value == ContentTrackingAction.EDIT) {
            // Passes the list as it stands at click time, not at composition.
            editState.onNavDetail(captionsState.value)
            } else {
                editState.onNavBack()
            }
    }
    )
}
