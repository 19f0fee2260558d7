/*
 * Reads the shared text field value on each call, and pairs with TextStateSetter for the mood
 * prompt.
 */
package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class TextStateGetter(
    private val textState: MutableState<TextFieldValue>,
) : () -> TextFieldValue {
    override fun invoke(): TextFieldValue = textState.value
}
