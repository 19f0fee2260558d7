/*
 * Gives haptic feedback, hides the sheet, then runs the action stored in the current dialog state.
 */
package org.lanmenia.telviren.screens.settings.developer

import android.content.Context
import androidx.compose.runtime.MutableState
import app.ui.bottomsheet.BottomSheetController
import app.util.triggerHapticFeedback

internal class ToggleWellBeingSurveyAction(
    private val stateHolder: MutableState<DeveloperDialogState>,
    private val context: Context,
    private val settingsHandler: BottomSheetController,
    private val enabled: Boolean
) : Function0<Unit> {
    override fun invoke() {
        triggerHapticFeedback(context, enabled)
        settingsHandler.hide()
        // The state is read at invoke time, so this runs whatever action was stored last, such as
        // one set by SetDialogStateAction.
        stateHolder.value.action()
    }
}
