package app.routes

import M0.MutableIntState
import M0.MutableState
import M1.TextFieldValue

// --------------------------------------------------------------------- //
//  Action to update a text at a specific index                          //
// --------------------------------------------------------------------- //
class UpdateEntryAction(private val captionTextsState: MutableState<List<TextFieldValue>>,
                                private val pagerState: MutableIntState) :  Function1<TextFieldValue, Unit> {
    override fun invoke(value: TextFieldValue) {
        // The list is replaced rather than mutated so observers see the change. An index with no
        // text entry throws.
        captionTextsState.value =
            captionTextsState.value.toMutableList().also { it[pagerState.intValue] = value }
    }
}
