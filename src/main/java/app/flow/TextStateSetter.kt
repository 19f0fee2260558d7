/*
 * Writes a new text field value into the shared state; the parameter shadows the field, so the
 * field is reached through this.
 */
package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextStateSetter(
    private val textState: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(textState: TextFieldValue) {
        this.textState.value = textState
    }
}
