/*
 * Serves as the decoration box for a text field bound to a shared TextFieldValue state, laying a
 * faded placeholder in front of the field itself.
 */
package alsavan

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import org.lanmenia.telviren.R
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography as LocalAppTypography

internal class PlaceholderTextFieldLambda(
    private val state: MutableState<TextFieldValue>
) {
    @Composable
    operator fun invoke(innerTextField: @Composable () -> Unit) {
        // Placeholder is only shown while the field is blank
        if (state.value.text.isBlank()) {
            // isBlank also counts whitespace, so text made only of spaces still shows the
            // placeholder, drawn at 30% opacity.
            Text(
                modifier = Modifier.alpha(0.3f),
                text = stringResource(id = R.string.what_are_you_looking_to_let_go_of_away),
                color = LocalAppColorPalette.current.onSurface,
                style = LocalAppTypography.current.displayLarge
            )
        }
        // The inner field is emitted whether or not the placeholder shows, so typing into the
        // empty field still works.
        innerTextField()
    }
}
