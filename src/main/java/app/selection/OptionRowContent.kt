/*
 * Holds the arguments of one ReminderOptionsUi.OptionRow call and draws that row, with its icon,
 * label and switch, when invoked.
 */
package app.selection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class OptionRowContent(
    private val option: Registry,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        ReminderOptionsUi.OptionRow(option, enabled, modifier)
    }
}
