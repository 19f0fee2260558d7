/*
 * Runs one of two actions picked by kind, on untyped arguments whose meaning depends on kind. With
 * kind 0, textState is an optional callback, text a coroutine scope and onSubmit a pager state;
 * with any other kind, text is the new string, textState the field state and onSubmit a string
 * callback.
 */
package app.toolitem

import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class FlowActionLambda(
    private val textState: Any?,
    private val text: Any,
    private val onSubmit: Any,
    private val kind: Int,
) : () -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke() {
        when (kind) {
            0 -> {
                // Use the caller's action when given, otherwise move the pager to the third page
                val onNext = textState as (() -> Unit)?
                if (onNext != null) {
                    onNext.invoke()
                } else {
                    (text as CoroutineScope).launch(block = PagerSecondPageScrollCoroutine(onSubmit as PagerState))
                }
            }
            else -> {
                val value = text as String
                // The cursor lands at the end: for "abc", length 3 gives the collapsed selection
                // TextRange(3, 3), and the field is updated before onSubmit sees the value.
                val length = value.length
                (textState as MutableState<TextFieldValue>).value = TextFieldValue(value, TextRange(length, length))
                (onSubmit as (String) -> Unit).invoke(value)
            }
        }
    }
}
