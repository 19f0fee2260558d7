/*
 * Adapts a plain composable to a call that receives a ColumnScope, ignoring the scope and simply
 * running the content.
 */
package app.ui.bottomsheet

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable

private class SheetContentSlot(private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        content()
    }
}
