/*
 * Adapts a MutableState into an onValueChange callback that stores every new TextFieldValue,
 * selection included.
 */
package alsavan

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

internal class StateSetterLambda(
    private val state: MutableState<TextFieldValue>
) : Function1<TextFieldValue, Unit> {
    override operator fun invoke(value: TextFieldValue) {
        state.value = value
    }
}
