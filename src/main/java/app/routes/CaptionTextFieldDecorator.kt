/*
 * Wraps a caption text field's inner content so that, when the caption for the current pager page
 * is empty or whitespace, a half-transparent hint string is drawn at its start. The page index and
 * the caption texts come from shared state, so the hint appears or disappears as either changes.
 */
package app.routes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.theme.LocalAppDimensions as appDimensions
import androidx.compose.ui.draw.alpha
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.input.TextFieldValue
import org.lanmenia.telviren.R
import androidx.compose.ui.text.style.TextAlign

// --------------------------------------------------------------------- //
//  Decorator for the caption text field                                  //
// --------------------------------------------------------------------- //
class CaptionTextFieldDecorator(private val captionTextsState: MutableState<List<TextFieldValue>>,
                                        private val pagerState: MutableIntState) {
    @Composable
    operator fun  invoke(innerTextField: @Composable () -> Unit){
        // A pager index past the end of the list yields null, which falls back to an empty string
        // and so shows the hint.
        val file = captionTextsState.value.getOrNull(pagerState.intValue)?.annotatedString?.text
        val text = file?: ""
        if (text.isBlank()) {
            Box(contentAlignment = Alignment.TopStart) {
                Text(
                    text = stringResource(R.string.known_authors),
                    textAlign = TextAlign.Center,
                    color = LocalAppColorPalette.current.accentEnd,
                    style = LocalTypography.current.displayLarge,
                    modifier = Modifier.align(Alignment.CenterStart).alpha(0.5f)
                )
                // The inner field gets a fixed height from the theme dimensions while the hint
                // overlaps it.
                Box(modifier = Modifier.height(appDimensions.current.textFieldHeight)) {
                    innerTextField()
                }
            }
        } else {
            // With text present, the field is drawn bare, with no hint and no height box.
            innerTextField()
        }
    }
}
