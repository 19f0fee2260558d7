package app.ui.selection

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import app.ui.buttons.SelectionIndicator as RoundIndicator

/**
 * The round selection mark of a list row (app.checkin.share.FriendCard): filled with [selectedColor] when
 * [isSelected], else a ring of [borderColor]. It is app.ui.buttons.SelectionIndicator.
 */
@Composable
fun SelectionIndicator(isSelected: Boolean, selectedColor: Color, borderColor: Color, size: Dp) {
    RoundIndicator(checked = isSelected, checkedColor = selectedColor, uncheckedColor = borderColor, size = size)
}
