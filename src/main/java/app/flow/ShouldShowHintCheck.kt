/*
 * Returns true only when nothing is loading and the text holds a non-whitespace character; for
 * example, "  " gives false.
 */
package app.flow

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class ShouldShowHintCheck(
    private val textState: MutableState<TextFieldValue>,
    private val isLoading: MutableState<Boolean>,
) : () -> Boolean {
    override fun invoke(): Boolean = !isLoading.value && !textState.value.text.isBlank()
}
