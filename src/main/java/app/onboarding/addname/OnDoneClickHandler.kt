/*
 * When invoked, passes the plain text of the held text field value, with annotations dropped, to
 * the state's onDone callback.
 */
package app.onboarding.addname

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class OnDoneClickHandler(
    private val uiState: AddNameUiState,
    private val pendingPickedImage: MutableState<TextFieldValue>
) : () -> Unit {
    override fun invoke() {
        uiState.onDone(pendingPickedImage.value.annotatedString.text)
    }
}
