package org.lanmenia.telviren.screens.home.checkin.detail.edit.comment

/** Saves the edited note (EditCommentUiState.onSaveDescription). */
fun interface OnSaveDescriptionFunction {
    operator fun invoke(comment: String)
}

/** Leaves the note editor (EditCommentUiState.onBackClick). */
fun interface PopBackStackFunction {
    operator fun invoke()
}
