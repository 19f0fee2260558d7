/*
 * Draws a rounded card holding a single-line, centred, numeric text field. Each edit updates both
 * the raw text in textState and the parsed number in minuteState, so the caller can read the
 * integer without parsing it again. The focusRequester is attached to the field so the caller can
 * move focus to it.
 */
package app.checkin.edit

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import app.theme.AppDimensions
import app.theme.AppTypography as AppTextStyles
import app.theme.LocalAppColorPalette

@Composable
fun TaskCardContent(
    focusRequester: FocusRequester,
    textState: MutableState<TextFieldValue>,
    minuteState: MutableIntState
) {
    Card(
        modifier = Modifier
            .padding(
                horizontal = AppDimensions.current.contentPadding,
                vertical = AppDimensions.current.verticalPadding
            )
            .fillMaxWidth(),
        shape = RoundedCornerShape(AppDimensions.current.cardCornerRadius),
        colors = CardDefaults.cardColors(
            containerColor = LocalAppColorPalette.current.cardBackground
        )
    ) {
        BasicTextField(
            value = textState.value,
            onValueChange = { newValue ->
                textState.value = newValue
                minuteState.intValue = newValue.text.toIntOrNull() ?: 0
            },
            modifier = Modifier
                .padding(vertical = AppDimensions.current.spacing)
                .focusRequester(focusRequester),
            textStyle = AppTextStyles.current.bodyRegular.copy(
                color = LocalAppColorPalette.current.onAccent,
                fontSize = STEPS_FONT_SIZE,
                textAlign = TextAlign.Center
            ),
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            ),
            singleLine = true,
            cursorBrush = SolidColor(LocalAppColorPalette.current.onAccent)
        )
    }
}
