/*
 * Holds a shared composable lambda that emits no UI when invoked.
 */
package obvavia

import androidx.compose.runtime.Composable

object ObvaViaComposables {
    // Empty composable content.
    val composableBlock: @Composable () -> Unit = {}
}
