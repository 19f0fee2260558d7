package app.quotes2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

/**
 * Stores the new field value and passes its text on to [CreateQuoteUiState.onSetAuthor].
 */
class TextStateUpdater(
    val value_state: MutableState<TextFieldValue>,
    val callbacks: CreateQuoteUiState
) : Lambda<Unit>(1), (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        // Stored before the callback, so value_state already holds the edit when onSetAuthor runs.
        value_state.value = value
        callbacks.onSetAuthor.invoke(value.annotatedString.text)
    }

}
