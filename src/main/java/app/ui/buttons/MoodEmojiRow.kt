package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The mark at the start of a selectable row: the first commit's IconChip, filled and dotted while [selected];
 * a tap calls [onClick] (the row decides what a tap changes).
 */
@Composable
fun MoodEmojiRow(modifier: Modifier, selected: Boolean, onClick: () -> Unit) {
    IconChip(modifier = modifier, selected = selected, onClick = onClick)
}
