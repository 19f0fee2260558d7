/*
 * Serves as a DisposableEffect body that watches layouts for keyboard changes. Each invoke
 * registers a new KeyboardVisibilityListener that writes into [keyboardState], and disposal
 * removes that same instance.
 */
package app.util

import android.view.View
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

class KeyboardListenerEffect(
    private val view: View,
    private val keyboardState: MutableState<KeyboardState>,
    private val density: Density
) : (DisposableEffectScope) -> DisposableEffectResult {
    override fun invoke(scope: DisposableEffectScope): DisposableEffectResult {
        val listener = KeyboardVisibilityListener(view, keyboardState, density)
        view.viewTreeObserver.addOnGlobalLayoutListener(listener)

        return scope.onDispose {
            view.viewTreeObserver.removeOnGlobalLayoutListener(listener)
        }
    }
}
