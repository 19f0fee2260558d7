/*
 * Top bar actions for the Rethink detail screen: an optional bookmark button, then either a back
 * button or an audio toggle. Bookmark and audio clicks go to the UI state, and the back button
 * calls onClose. The bookmark icon follows bookmarkedState, and the audio toggle follows
 * audioEnabledState.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

import androidx.compose.material3.IconButtonDefaults
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.ui.buttons.IconTextButton as ToolbarIconButton
import app.theme.LocalAppColorPalette as LocalAppColors
import app.theme.LocalAppDimensions as LocalDimensions

@Composable
internal fun RowScope.RethinkTopBarActions(
    showBookmark: Boolean,
    showClose: Boolean,
    onClose: () -> Unit,
    bookmarkedState: State<Boolean>,
    uiState: RethinkDetailUiState,
    audioEnabledState: State<Boolean?>,
) {
    if (showBookmark) {
        // The icon is read from bookmarkedState, so it swaps as soon as that state flips.
        val icon = if (bookmarkedState.value) 2131232052 else 2131232050
        val contentDescription = stringResource(2131821653)
        // The button container uses the primary color at 10% alpha.
        val colors = IconButtonDefaults.iconButtonColors(containerColor = LocalAppColors.current.primary.copy(alpha = 0.1f))
        ToolbarIconButton(
            icon,
            Modifier.padding(LocalDimensions.current.spacingSmall),
            contentDescription = contentDescription,
            colors = colors,
            onClick = BookmarkClickAction(uiState),
        )
    }
    // The back button and the audio toggle never show together; showClose picks one of them.
    if (showClose) {
        val onClick = remember(onClose) { OnBackAction(onClose) }
        ToolbarIconButton(2131232075, onClick = onClick)
    } else {
        // Nothing shows while the audio state is null; the click sends the opposite of the enabled
        // value captured in this composition.
        audioEnabledState.value?.let { enabled ->
            ToolbarIconButton(
                if (enabled) 2131232043 else 2131232042,
                onClick = ToggleAudioAction(uiState, enabled),
            )
        }
    }
}
