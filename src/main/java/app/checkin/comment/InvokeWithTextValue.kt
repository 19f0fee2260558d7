/*
 * Callback that hands the text field's current contents to onSaveDescription.
 */
package app.checkin.comment

import app.checkin.comment.EditCommentUiState as EditCommentCallbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

class InvokeWithTextValue(
    val viewModel: EditCommentCallbacks,
    val textState: MutableState<TextFieldValue>,
) : () -> Unit {
    override fun invoke() {
        // Reads textState when called, not when constructed, so the latest typed text is what gets
        // passed.
        viewModel.onSaveDescription(textState.value.text)
    }
}
