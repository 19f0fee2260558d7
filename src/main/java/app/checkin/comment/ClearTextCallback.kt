/*
 * Callback that passes an empty string as the description to onSaveDescription.
 */
package app.checkin.comment

import app.checkin.comment.EditCommentUiState as EditCommentCallbacks

class ClearTextCallback(
    val viewModel: EditCommentCallbacks,
) : () -> Unit {
    override fun invoke() {
        viewModel.onSaveDescription("")
    }
}
