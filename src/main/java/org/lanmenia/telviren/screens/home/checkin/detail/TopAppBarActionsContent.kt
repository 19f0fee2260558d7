/*
 * Adds an icon button with the delete2 drawable to a RowScope. A tap calls triggerHapticFeedback
 * with the enabled flag, then calls dismiss on the ActionCallback.
 */
package org.lanmenia.telviren.screens.home.checkin.detail

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.buttons.IconTextButton
import app.friendcode.dialog.ActionCallback
import app.util.triggerHapticFeedback
import org.lanmenia.telviren.R

class TopAppBarActionsContent(
    private val appContext: Context,
    private val enabled: Boolean,
    private val onAction: ActionCallback
) {

    @Composable
    fun RowScope.Content(){
        IconTextButton(iconRes = R.drawable.delete2) {
            appContext.triggerHapticFeedback(enabled)
            onAction.dismiss()
        }
    }
}
