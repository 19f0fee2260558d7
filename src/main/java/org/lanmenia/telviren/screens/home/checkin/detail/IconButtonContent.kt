/*
 * Shows a back-arrow icon button. A tap first calls triggerHapticFeedback with the enabled flag,
 * then calls the state's onBackClick, so the feedback fires before the back callback runs.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import android.content.Context
import androidx.compose.runtime.Composable
import app.ui.buttons.IconTextButton
import app.util.triggerHapticFeedback
import org.lanmenia.telviren.R

class IconButtonContent(
    private val appContext: Context,
    private val enabled: Boolean,
    private val uiState: CheckInDetailUiState
) {

    @Composable
    fun Content(){
        IconTextButton(iconRes = R.drawable.arrow_back) {
            appContext.triggerHapticFeedback(enabled)
            uiState.onBackClick()
        }
    }
}
