/*
 * Replaces the text value at the current pager index with a new one, storing a fresh list so
 * observers of the state see a change.
 */
package app.routes

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue

// --------------------------------------------------------------------- //
//  Action to update a text at a specific index                          //
// --------------------------------------------------------------------- //
class UpdateEntryAction(private val captionTextsState: MutableState<List<TextFieldValue>>,
                                private val pagerState: MutableIntState) :  Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        // An index outside the list makes the set throw IndexOutOfBoundsException; nothing is
        // appended.
        captionTextsState.value =
            captionTextsState.value.toMutableList().also { it[pagerState.intValue] = value }
    }
}
