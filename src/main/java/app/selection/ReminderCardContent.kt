/*
 * Stores the arguments for one TitledActionButton and renders it on invoke, passing the label as
 * its text and the value as its string resource id.
 */
package app.selection

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class ReminderCardContent(
    private val label: String,
    private val enabled: Boolean,
    private val modifier: Modifier,
    private val color: Long,
    private val value: Int?,
    private val onValueChange: (Boolean) -> Unit,
    private val onAction: () -> Unit,
    private val changed: Int,
) {
    @Composable
    operator fun invoke() {
        // Both callbacks are passed through unwrapped, and this class keeps no state beyond its
        // constructor values.
        TitledActionButton(
            text = label,
            enabled = enabled,
            modifier = modifier,
            color = color,
            valueStringId = value,
            onValueChange = onValueChange,
            onAction = onAction,
        )
    }
}
