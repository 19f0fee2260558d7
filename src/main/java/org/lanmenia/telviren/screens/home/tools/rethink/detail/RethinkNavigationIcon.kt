/*
 * Toolbar navigation icon that, depending on showHideButton, either hides the content and rewinds
 * the pager or closes the screen.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.ui.buttons.IconTextButton as ToolbarIconButton
import kotlinx.coroutines.CoroutineScope

@Composable
fun RethinkNavigationIcon(
    showHideButton: Boolean,
    onClose: () -> Unit,
    scope: CoroutineScope,
    visibleState: MutableState<Boolean>,
    listState: androidx.compose.foundation.pager.PagerState,
) {
    if (showHideButton) {
        ToolbarIconButton(2131232194, onClick = HideOnClickAction(scope, visibleState, listState))
    } else {
        // Remembered against onClose, so the same action object is kept while onClose is
        // unchanged; the hide action is rebuilt on each composition.
        val onClick = remember(onClose) { OnCloseAction(onClose) }
        ToolbarIconButton(2131232045, onClick = onClick)
    }
}
