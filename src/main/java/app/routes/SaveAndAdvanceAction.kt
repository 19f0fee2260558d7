/*
 * Commits the typed text of the current page into the caption list, then moves the pager forward,
 * or on the last page passes the whole list to onNavDetail.
 */
package app.routes

import app.screens.toolbox.GratefulMomentData
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// --------------------------------------------------------------------- //
//  Action to save the caption at the current index and advance the pager //
// --------------------------------------------------------------------- //
class SaveAndAdvanceAction(
    private val caption: GratefulMomentData?,
    private val s: GratefulEditUiState,
    private val captionTextsState: MutableState<List<TextFieldValue>>,
    private val pagerState: MutableIntState,
    private val captionsState: MutableState<List<GratefulMomentData>>
) : Function0<Unit> {
    override fun invoke() {
        // Does nothing when no caption was given; the saved entry is a copy of this constructor
        // caption with new text, not of the list item at the index.
        caption?.let {
            val anImage = captionTextsState.value.getOrNull(pagerState.intValue)
            val file = anImage?.annotatedString?.text ?: ""
            val copy: GratefulMomentData = caption.copy(
                caption = file
            )
            val mutableList = captionsState.value.toMutableList()
            mutableList[pagerState.intValue] = copy
            captionsState.value = mutableList
            // E.g. with three captions, index 1 advances to 2, while index 2 navigates.
            if (pagerState.intValue < captionsState.value.lastIndex) {
                pagerState.intValue = pagerState.intValue + 1
            } else {
                s.onNavDetail(captionsState.value)
            }
        }
    }
}
