/*
 * Submits the text field's content through onSubmit and hides the soft keyboard first when a
 * controller is present; the text is read when invoked.
 */
package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.input.TextFieldValue

class SubmitTextAction(
    private val keyboardController: SoftwareKeyboardController?,
    private val callbacks: ScreenCallbacks,
    private val textState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        keyboardController?.hide()
        callbacks.onSubmit(textState.value.text)
    }
}
