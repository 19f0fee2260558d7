/*
 * Shows a dropdown menu of check-in actions whose visibility is read from shouldDisplay on every
 * recomposition. Picking an entry passes its CheckInAction to onClickAction, and a dismiss request
 * calls onDismiss.
 */
package app.flow

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.theme.AppDimensions
import app.theme.LocalAppColorPalette

@Composable
fun showConditionalDialog(
    modifier: Modifier = Modifier,
    shouldDisplay: () -> Boolean,
    onClickAction: (CheckInAction) -> Unit,
    onDismiss: () -> Unit
) {

    // Remembered, so Registry.actions is read once when this enters composition, not again on each
    // recomposition.
    val configuration = remember { Registry.actions }

    DropdownMenu(
        expanded = shouldDisplay(),
        onDismissRequest = onDismiss,
        modifier = modifier,
        shape = RoundedCornerShape(AppDimensions.appDimensions.current.cornerRadius),
        containerColor = LocalAppColorPalette.current.getSurfaceA(),
    ) {
        ActionMenuContent(configuration, onClickAction)
    }
}
