package app.quotes2

import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.internal.Lambda

/**
 * Passes the edited quote text on to [CreateQuoteUiState.onSetQuoteText].
 */
class ContentChangeForwarder(
    val callbacks: CreateQuoteUiState
) : Lambda<Unit>(1), (TextFieldValue) -> Unit {

    override fun invoke(value: TextFieldValue) {
        // Only value.a.a is passed on; the rest of value is dropped here.
        callbacks.onSetQuoteText.invoke(value.annotatedString.text)
    }

}
