/*
 * After every global layout, treats the gap between the root view's height and the bottom of the
 * visible frame as the keyboard. It publishes either its height in dp or Hidden.
 */
package app.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density

class KeyboardVisibilityListener(
    private val view: View,
    private val keyboardState: MutableState<KeyboardState>,
    private val density: Density
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val rect = Rect()
        view.getWindowVisibleDisplayFrame(rect)

        val rootView = view.rootView
        val screenHeight = rootView.height
        val keyboardHeightPx = screenHeight - rect.bottom

        // A gap over 15% of the root height counts as a keyboard. With a 2000 px root, bottom 1200
        // gives 800 > 300 and Visible, while bottom 1900 gives 100 and Hidden.
        val isKeyboardVisible = keyboardHeightPx > screenHeight * 0.15

        keyboardState.value = if (isKeyboardVisible) {
            val keyboardHeightDp = with(density) { keyboardHeightPx.toDp() }
            KeyboardState.Visible(keyboardHeightDp)
        } else {
            KeyboardState.Hidden
        }
    }
}
