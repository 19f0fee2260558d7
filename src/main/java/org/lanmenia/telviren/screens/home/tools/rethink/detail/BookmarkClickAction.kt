/*
 * Click action that forwards to the UI state's bookmark click handler.
 */
package org.lanmenia.telviren.screens.home.tools.rethink.detail

class BookmarkClickAction(
    private val state: RethinkDetailUiState,
) : () -> Unit {
    override fun invoke() {
        state.onBookmarkClick()
    }
}
