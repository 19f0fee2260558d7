/*
 * Holds one stored composable lambda that emits nothing and, when its changed bits mark inputs
 * unchanged while the composer is skipping, skips its group.
 */
package app.accessibility

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

object AccessibilityComposables {
    // Composable content that renders nothing
    val content = composableLambdaInstance(
        key = -1656096902,
        tracked = false
    ) { composer: Composer, changed: Int ->
        if (changed and 0b1011 == 0b0010 && composer.skipping) {
            composer.skipToGroupEnd()
        }
    }
}
