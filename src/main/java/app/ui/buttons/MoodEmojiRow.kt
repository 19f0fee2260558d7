package app.ui.buttons

import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColorPalette

/**
 * The check mark at the start of a selectable row: checked while [selected]; a tap calls [onClick]
 * (the row decides what a tap changes).
 */
@Composable
fun MoodEmojiRow(modifier: Modifier, selected: Boolean, onClick: () -> Unit) {
    Checkbox(
        checked = selected,
        onCheckedChange = { onClick() },
        modifier = modifier,
        colors = CheckboxDefaults.colors(
            checkedColor = LocalAppColorPalette.current.accentStart,
            uncheckedColor = LocalAppColorPalette.current.secondaryText,
        ),
    )
}
