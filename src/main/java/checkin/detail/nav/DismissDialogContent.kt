/*
 * Stores the dismiss dialog's modifier and callbacks so DismissDialog can be rendered later as a
 * no-argument composable.
 */
package checkin.detail.nav

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal class DismissDialogContent(
    private val modifier: Modifier,
    private val shouldDisplay: () -> Boolean,
    private val onDismiss: () -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // These are positional and in a different order than the constructor, matching
        // DismissDialog's parameter order.
        DismissDialog(shouldDisplay, onDismiss, modifier)
    }

}
