/*
 * Forwards the current text of the shared text field to onSetAction, reading it at call time.
 */
package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ArticleOpenAction(
    private val callbacks: ScreenCallbacks,
    private val textState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        callbacks.onSetAction(textState.value.text)
    }
}
