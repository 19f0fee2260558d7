package app.routes

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import app.theme.LocalAppColorPalette
import app.theme.LocalTypography
import app.theme.appDimensions
import Ed.z_2
import J0.Text
import M0.MutableIntState
import M0.MutableState
import M1.TextFieldValue
import org.lanmenia.telviren.R
import R1.TextAlign

// --------------------------------------------------------------------- //
//  Decorator for the caption text field                                  //
// --------------------------------------------------------------------- //
class CaptionTextFieldDecorator(private val captionTextsState: MutableState<List<TextFieldValue>>,
                                        private val pagerState: MutableIntState) {
    @Composable
    operator fun  invoke(innerTextField: @Composable () -> Unit){
        // A missing entry at the current page is treated as empty text, so the placeholder shows.
        val file = captionTextsState.value.getOrNull(pagerState.intValue)?.annotatedString?.text
        val text = file?: ""
        // Whitespace-only text also counts as blank and keeps the placeholder visible.
        if (text.isBlank()) {
            Box(contentAlignment = Alignment.TopStart) {
                Text(
                    text = stringResource(R.string.known_authors),
                    textAlign = TextAlign.Center,
                    color = LocalAppColorPalette.current.accentEnd,
                    style = LocalTypography.current.displayLarge,
                    modifier = z_2.e(Modifier.align(Alignment.CenterStart), 0.5f)
                )
                // The inner field sits in a fixed-height box, so it keeps its height while only
                // the placeholder is visible.
                Box(modifier = Modifier.height(appDimensions.current.textFieldHeight)) {
                    innerTextField()
                }
            }
        } else {
            innerTextField()
        }
    }
}
