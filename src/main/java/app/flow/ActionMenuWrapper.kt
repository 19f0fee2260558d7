/*
 * Shows every Registry entry in a dropdown menu whose visibility is read from enabledProvider; a
 * null modifier falls back to a plain Modifier, and dismissal goes to onDismiss.
 */
package app.flow

import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.events.Registry

@Composable
fun ActionMenuWrapper(
    modifier: Modifier?,
    enabledProvider: () -> Boolean,
    onItemClick: (Registry) -> Unit,
    onDismiss: () -> Unit) {

    DropdownMenu(
        expanded = enabledProvider(),
        onDismissRequest = onDismiss,
        modifier = modifier ?: Modifier,
    ) {
        ActionMenuContent(Registry.entries, onItemClick)
    }
}
