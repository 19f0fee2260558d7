/*
 * Holds the arguments of one ReminderOptionsUi.OptionCard call as fields, and draws that card from
 * the stored values each time it is invoked.
 */
package app.selection

import androidx.compose.runtime.Composable

internal class OptionCardRestart(
    private val title: String,
    private val subtitle: String?,
    private val value: Int?,
    private val options: List<Registry>,
    private val selectedOption: Registry,
    private val onOptionSelected: ((Registry) -> Unit)?,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        ReminderOptionsUi.OptionCard(title, subtitle, value, options, selectedOption, onOptionSelected)
    }
}
