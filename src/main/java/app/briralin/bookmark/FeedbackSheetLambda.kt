/*
 * Wraps a call to ItemLabel in a callable object, passing the stored option, modifier, visibility
 * and dismiss callback through unchanged.
 */
package app.briralin.bookmark

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class FeedbackSheetLambda(
    val option: FeedbackOption,
    val modifier: Modifier,
    val visible: Boolean,
    val onDismiss: () -> Unit
) {
    @Composable
    operator fun invoke() {
        ItemLabel(option, modifier, visible, onDismiss)
    }
}
