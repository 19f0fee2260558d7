/*
 * onValueChange handler that stores each new TextFieldValue, including its selection and
 * composition, into the shared state.
 */
package app.checkin.comment

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class UpdateStateOnChange(
    val state: MutableState<TextFieldValue>,
) : (TextFieldValue) -> Unit {
    override fun invoke(input: TextFieldValue) {
        state.value = input
    }
}
