package app.mood.compose

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult

// Records whether the laid-out text spans more than one line
class ResultCountListener(private val state: MutableState<Boolean>): (TextLayoutResult)->Unit {
    override fun invoke(result: TextLayoutResult) {
        result.let{
            // True only when the text wraps to two or more lines. A single line gives false.
            state.value= (it.multiParagraph.lineCount>1)
        }
    }
}
