/*
 * Draws a text field's decoration box: a faded hint from a string resource is drawn ahead of the
 * inner field whenever the given text state is empty.
 */
package app.quotes2

import androidx.compose.material3.Text
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import app.theme.AppColorPalette
import app.theme.AppTypography as AppTextStyles
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography

/**
 * Decoration around the inner text field: shows a faded hint while the text is empty.
 */
@Composable
fun PlaceholderContent(
    content_state: MutableState<String>,
    innerTextField: @Composable () -> Unit,
) {
            // Only an empty string shows the hint. Text made only of spaces counts as non-empty
            // and hides it.
            if (content_state.value.length == 0) {
                val hintModifier = Modifier.alpha(0.3f)
                val placeholderText = stringResource(2131821841)
                val hintStyle = LocalAppTypography.current.hint
                Text(placeholderText, hintModifier, LocalAppColorPalette.current.textPrimary, style = hintStyle)
            }
            // The inner field is drawn after the hint in every case, so both appear while the text
            // is empty.
            innerTextField()
}
