/*
 * Steps a text style down a fixed sequence whenever a layout reports visual overflow, stores the
 * new style in shared state and reports it to an optional listener.
 */
package app.quotes.nav

import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle

internal class TextLayoutUpdater(
    private val firstValue: TextStyle,
    private val secondValue: TextStyle,
    private val thirdValue: TextStyle,
    private val fourthValue: TextStyle,
    private val onValueChange: ((TextStyle) -> Unit)?,
    private val state: MutableState<TextStyle>,
) : Function1<TextLayoutResult, Unit> {
    override operator fun invoke(textLayoutResult: TextLayoutResult) {
        // Without overflow nothing changes. For example, overflow from secondValue gives
        // thirdValue, and overflow from fourthValue stays at fourthValue.
        if (textLayoutResult.hasVisualOverflow) {
            // Step to the next style in the sequence; any other value falls back to the last one.
            val updated =
                when (state.value) {
                    firstValue -> secondValue
                    secondValue -> thirdValue
                    else -> fourthValue
                }

            state.value = updated
            // The listener receives the value after the state write and is skipped when it is
            // null.
            onValueChange?.invoke(state.value)
        }
    }
}
