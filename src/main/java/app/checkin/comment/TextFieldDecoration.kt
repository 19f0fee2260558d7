/*
 * Decoration box for the comment field. It draws a faint, centered placeholder when the field is
 * empty and validation is still Empty, then always draws the inner field.
 */
package app.checkin.comment

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.util.ValidationState

class TextFieldDecoration(
    val state: MutableState<TextFieldValue>,
    val validation: MutableState<ValidationState>,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // Placeholder shown while nothing has been typed yet
        if (state.value.text.isEmpty() && validation.value == ValidationState.Empty) {
            Text(
                text = stringResource(2131820790),
                modifier = Modifier.fillMaxWidth(),
                color = LocalAppColorPalette.current.secondaryBg.copy(alpha = 0.25f),
                textAlign = TextAlign.Center,
                style = LocalTypography.current.bodyRegular,
            )
        }
        // Runs unconditionally and last, so the editable text is drawn above the placeholder;
        // without this call there would be no field to type into.
        innerTextField()
    }
}
