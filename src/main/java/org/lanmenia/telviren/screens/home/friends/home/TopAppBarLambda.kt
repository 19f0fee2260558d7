/*
 * Fills the top app bar's action row with one icon button tinted with the palette's accentStart
 * colour. Its onClick is the onAddFriendClick callback itself, so no haptic feedback is added
 * here.
 */
package org.lanmenia.telviren.screens.home.friends.home

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import app.ui.buttons.IconTextButton
import org.lanmenia.telviren.R
import app.theme.LocalAppColorPalette

@Composable
fun RowScope.TopAppBarActions(
    uiState: FriendHomeUiState,
) {
    val colors = LocalAppColorPalette.current
    IconTextButton(
        iconRes = R.drawable.ic_add_profile,
        tint = colors.accentStart,
        onClick = uiState.onAddFriendClick,
    )
}
