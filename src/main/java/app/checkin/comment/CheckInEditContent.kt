/*
 * Lays out the comment editor as a full-width box below the top inset, holding one centered text
 * field pinned to the box's bottom edge. The text lives in the caller-owned textState:
 * UpdateStateOnChange writes it on each edit, and TextFieldDecoration reads it to decide whether
 * to show the placeholder. The field's opacity follows the progress animation, and the given
 * FocusRequester lets the caller move focus into the field.
 */
package app.checkin.comment

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColorPalette
import app.theme.LocalAppDimensions
import app.theme.LocalTypography
import app.util.ValidationState
import org.lanmenia.telviren.data.local.entity.CheckInAndDetails

class CheckInEditContent(
    val progress: Animatable<Float, AnimationVector1D>,
    val scrollState: FocusRequester,
    val details: CheckInAndDetails,
    val textState: MutableState<TextFieldValue>,
    val validationState: MutableState<ValidationState>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Only the top inset is applied, and the height fraction is taken after it: with 800 of
        // height and 40 of top padding, the box gets 0.45 × 760 = 342.
        Box(
            modifier = Modifier
                .padding(top = paddingValues.calculateTopPadding())
                .fillMaxWidth()
                .fillMaxHeight(0.45f),
        ) {
            // Text field fades in with the animated progress and uses the mood colors for its cursor
            BasicTextField(
                value = textState.value,
                onValueChange = remember(textState) { UpdateStateOnChange(textState) },
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .alpha(progress.value)
                    .padding(
                        horizontal = LocalAppDimensions.current.contentPadding +
                            LocalAppDimensions.current.extraPadding,
                    )
                    .focusRequester(scrollState),
                textStyle = LocalTypography.current.bodyRegular.copy(
                    color = LocalAppColorPalette.current.secondaryBg,
                    textAlign = TextAlign.Center,
                ),
                keyboardOptions = KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
                cursorBrush = Brush.verticalGradient(details.mood.moodCategory.colors),
                // a class standing for a composable lambda is called, not passed (AbstractMethodError at run time)
                decorationBox = { TextFieldDecoration(textState, validationState)(it) },
            )
        }
    }
}
