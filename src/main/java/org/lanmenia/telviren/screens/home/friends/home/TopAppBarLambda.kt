package org.lanmenia.telviren.screens.home.friends.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import app.theme.LocalAppColorPalette

@Composable
private fun RowScope.TopAppBarActions(
    uiState: FriendHomeUiState,
) {
    // Read from the composition local, so the button colour follows the current theme palette.
    val colors = LocalAppColorPalette.current
    IconTextButton(
        icon = R.drawable.ic_add_profile,
        color = colors.accentStart,
        onClick = uiState.onAddFriendClick,
    )
}
