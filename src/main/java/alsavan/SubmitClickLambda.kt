/*
 * Click handler that reads the field's text when clicked and passes it, without the selection, to
 * the onSaveClick callback.
 */
package alsavan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class SubmitClickLambda(
    private val callbacks: CyvaToAddNameUiState,
    private val state: MutableState<TextFieldValue>
) : Function0<Unit> {
    override operator fun invoke() {
        callbacks.onSaveClick(state.value.text)
    }
}
