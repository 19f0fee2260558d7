/*
 * Renders a single text field whose font size adapts so the text fits within a line limit,
 * together with a holder that exposes one state flow under two names. The field keeps its own
 * TextFieldValue and resets it only when the caller passes a new string. Each layout pass feeds
 * back into the style state: the text is shrunk or enlarged by a factor of 0.7 until the line
 * count fits. Drawing is held back while that adjustment is still running.
 */
package app.expandabletext

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

import app.theme.LocalAppDimensions

/**
 * Lower bound for shrinking when the caller passes no minFontSize.
 */
val DefaultMinFontSize = 16.sp

/**
 * The caller's fontSize is the upper bound for growing and also the starting size. The text is
 * edited internally, and each change is reported through onValueChange.
 */
@Composable
fun TextField(
    textStyle: TextStyle,
    modifier: Modifier,
    value: String = "",
    enabled: Boolean = true,
    minFontSize: TextUnit = DefaultMinFontSize,
    maxLines: Int = 1,
    interactionSource: MutableInteractionSource = MutableInteractionSource(),
    cursorBrush: Brush,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    onValueChange: (TextFieldValue) -> Unit,
    onTextLayout: ((TextLayoutResult) -> Unit)? = null,
    placeholder: (@Composable (Modifier) -> Unit)? = null,
) {
    // Recomputed only when textStyle changes; it caps how far a shrunk font may grow back.
    val maxFontSize = remember(textStyle) { textStyle.fontSize }
    // A new value from the caller that differs from the current text resets the text and puts the
    // cursor at its end.
    val textFieldValue = remember { mutableStateOf(TextFieldValue(text = value, selection = TextRange(value.length, value.length))) }
    // Remembers the last caller value, so the reset below runs only when the caller actually
    // changes value, not on every recomposition.
    val lastValue = remember { mutableStateOf(value) }
    if (lastValue.value != value) {
        lastValue.value = value
        // If the caller echoes the text the field already holds, the user's current selection is
        // kept.
        if (textFieldValue.value.text != value) {
            textFieldValue.value = TextFieldValue(text = value, selection = TextRange(value.length, value.length))
        }
    }

    // Remembered without a key, so later textStyle changes reach it only through the empty-text
    // branch below.
    val resizedTextStyle = remember { mutableStateOf(textStyle.copy(fontSize = textStyle.fontSize)) }
    val readyToDraw = remember { mutableStateOf(false) }
    val textGrowing = remember { mutableStateOf(true) }

    BasicTextField(
        // Content stays hidden while the font size is still being adjusted
        modifier = modifier.drawWithContent {
            // Skipping drawContent hides the intermediate sizes that layout passes produce while
            // shrinking.
            if (readyToDraw.value) drawContent()
        },
        value = textFieldValue.value,
        textStyle = resizedTextStyle.value,
        onValueChange = {
            textGrowing.value = value.length < it.text.length
            textFieldValue.value = it
            onValueChange(it)
        },
        // Shrinks or grows the font step by step until the text fits within maxLines
        onTextLayout = { result ->
            onTextLayout?.invoke(result)
            var fontSize = resizedTextStyle.value.fontSize
            val growing = textGrowing.value
            val lineCount = result.lineCount
            val reachedMaxLines = lineCount == maxLines
            if (growing) {
                // Example: at 32sp with too many lines, this becomes 22.4sp, then 15.68sp on the
                // next pass, which is clamped to 16sp.
                fontSize *= 0.7f
                if (fontSize < minFontSize) fontSize = minFontSize
            } else if (reachedMaxLines) {
                // Dividing by the same factor moves back up one step, e.g. 16sp to about 22.86sp,
                // clamped at maxFontSize.
                fontSize /= 0.7f
                if (fontSize > maxFontSize) fontSize = maxFontSize
            }
            val lineHeight = (fontSize.value * 1.25f).sp
            val shouldShrink = lineCount > maxLines && resizedTextStyle.value.fontSize > minFontSize
            val shouldGrow = !textGrowing.value && resizedTextStyle.value.fontSize < maxFontSize
            if (result.layoutInput.text.text.isEmpty()) {
                // Empty text restores the caller's size and alignment, so the next input starts
                // from full size.
                resizedTextStyle.value = resizedTextStyle.value.copy(
                    fontSize = textStyle.fontSize,
                    textAlign = textStyle.textAlign
                )
                readyToDraw.value = true
            } else if (!shouldShrink && !shouldGrow) {
                // No step is needed, so the current layout is final and can be shown.
                readyToDraw.value = true
            } else {
                // The line height is set to 1.25 times the new size, e.g. 20sp for 16sp. This
                // style change triggers another layout pass, which runs this callback again.
                resizedTextStyle.value = resizedTextStyle.value.copy(
                    fontSize = fontSize,
                    lineHeight = lineHeight
                )
                // While the text is getting longer it stays hidden until a later pass needs no
                // step; while shrinking back it shows each step immediately.
                readyToDraw.value = !textGrowing.value
            }
        },
        enabled = enabled,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        interactionSource = interactionSource,
        cursorBrush = cursorBrush,
        decorationBox = @Composable { innerTextField ->
            if (textFieldValue.value.text.isEmpty()) {
                // The placeholder and the padding around the inner field apply only while the
                // field is empty.
                Box {
                    placeholder?.invoke(Modifier.align(Alignment.CenterStart))
                    Box(modifier = Modifier.padding(LocalAppDimensions.current.defaultPadding)) {
                        innerTextField()
                    }
                }
            } else {
                // Once text exists, the inner field is drawn bare with no placeholder.
                innerTextField()
            }
        }
    )
}
