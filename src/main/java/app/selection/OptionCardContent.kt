/*
 * Draws the body of an option card inside the card's column as a padded titled selection list. Its
 * switch state comes from the enabled flag, and row choices report through onOptionSelected.
 */
package app.selection

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class OptionCardContent(
    private val label: String,
    private val enabled: Boolean,
    private val value: Int?,
    private val selectedOption: Registry,
    private val options: List<Registry>,
    private val subtitle: String?,
    private val onOptionSelected: ((Registry) -> Unit)?,
    private val changed: Int,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        // Uses the same item padding and text spacing values that ReminderOptionsUi defines for
        // its cards.
        val modifier = Modifier.padding(horizontal = ReminderOptionsUi.ItemPadding, vertical = ReminderOptionsUi.TextSpacing)
        val optionsList = options
        // The switch goes through OptionToggleCallback, which turns on or off into a concrete
        // option of this list, while picking a row calls onOptionSelected directly.
        TitledSelectionList(
            title = label,
            checked = enabled,
            modifier = modifier,
            iconRes = value,
            selected = selectedOption,
            items = optionsList,
            subtitle = subtitle,
            onUpdateState = OptionToggleCallback(optionsList, onOptionSelected),
            onSelect = onOptionSelected,
        )
    }
}
