/*
 * Saves the current page's typed text into its caption and then switches the pager to the
 * requested index.
 */
package app.routes

import app.screens.toolbox.GratefulMomentData
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// --------------------------------------------------------------------- //
//  Action to save the current caption and select a page by index        //
// --------------------------------------------------------------------- //
class SelectIndexAction(private val captionsState: MutableState<List<GratefulMomentData>>,
                                private val pagerState: MutableIntState,
                                private val captionTextsState: MutableState<List<TextFieldValue>>) : Function1<Int, Unit> {
    override fun invoke(intValue: Int) {
        // If the current index has no caption, nothing is saved and the index is left unchanged;
        // the requested index itself is not range-checked.
        captionsState.value.getOrNull(pagerState.intValue)?.let { old ->
            val anImage = captionTextsState.value.getOrNull(pagerState.intValue)
            val file = anImage?.annotatedString?.text ?: ""
            val updated = old.copy(caption = file)
            val list = captionsState.value.toMutableList()
            list[pagerState.intValue] = updated
            captionsState.value = list
            // The save happens before the switch so it writes under the old index.
            pagerState.intValue = intValue
        }
    }
}
